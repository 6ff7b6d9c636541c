// Stand-in for GeckoLib's AnimationController: runs its handler each tick; STOPPED until an animation is set.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    public enum State { RUNNING, STOPPED }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    private State state = State.STOPPED;
    private RawAnimation animation;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }

    public State getAnimationState() { return state; }

    public RawAnimation getCurrentRawAnimation() { return animation; }

    public void setAnimation(RawAnimation raw) {
        animation = raw;
        // Goes straight to RUNNING here, ignoring transitionTicks; GeckoLib passes through
        // TRANSITIONING first, and on null it stops but keeps the previous animation.
        state = raw == null ? State.STOPPED : State.RUNNING;
    }

    public void stop() { state = State.STOPPED; }

    public PlayState process(double tick, float partialTick) {
        PlayState result = handler.handle(new AnimationState<>(animatable, this, partialTick));
        if (result == PlayState.STOP) stop();
        return result;
    }
}
