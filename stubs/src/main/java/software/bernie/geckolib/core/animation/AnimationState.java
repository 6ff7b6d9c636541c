// Stand-in for GeckoLib's AnimationState: what a controller's handler is given each tick.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final AnimationController<T> controller;

    public AnimationState(T animatable, AnimationController<T> controller, float partialTick) {
        this.animatable = animatable;
        this.controller = controller;
    }

    public T getAnimatable() { return animatable; }

    public AnimationController<T> getController() { return controller; }
}
