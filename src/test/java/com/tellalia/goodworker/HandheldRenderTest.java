/*
 * Checks how each handheld worker item draws and animates on the client. `render` gets the item's
 * client extension, draws the stack once in the GUI context and returns the renderer with its
 * recorded draws. `controller` fetches the item's animation controller from the animatable cache
 * so the tests can read its state after a draw. `Launcher.boot` must run first so the registries
 * and client hooks exist.
 */
package com.tellalia.goodworker;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.tellalia.goodworker.item.HandheldWorkerItem;
import com.tellalia.goodworker.item.RegistryItems;
import java.util.List;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import standin.Launcher;

class HandheldRenderTest {
    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    /**
     * Draws the item once, so the controller and the renderer's draw list reflect that draw when
     * the caller reads them.
     */
    static GeoItemRenderer<?> render(HandheldWorkerItem item) {
        // A lambda can only write to an effectively final variable, so the one-element array holds
        // the extension that `initializeClient` hands back.
        IClientItemExtensions[] ext = new IClientItemExtensions[1];
        item.initializeClient(e -> ext[0] = e);
        BlockEntityWithoutLevelRenderer r = ext[0].getCustomRenderer();
        // Both calls must return the same renderer object, so any state it records survives
        // between renders of the same item.
        assertSame(r, ext[0].getCustomRenderer());
        r.m_108829_(new ItemStack(item), ItemDisplayContext.GUI, new PoseStack(), t -> null, 15728880, 0);
        return (GeoItemRenderer<?>) r;
    }

    static AnimationController<?> controller(HandheldWorkerItem item) {
        // The manager id `Long.MAX_VALUE` and the name "controller" must match what the item
        // registers, or the chained calls fail on a missing entry.
        return item.getAnimatableInstanceCache().getManagerForId(Long.MAX_VALUE).getAnimationControllers().get("controller");
    }

    @Test
    void eachHandheldItemDrawsBaseThenGlowAndLoopsIdle() {
        for (var o : List.of(RegistryItems.HANDHELD_TABLE, RegistryItems.HANDHELD_CRAFTING_TABLE, RegistryItems.HANDHELD_SMITHING_TABLE)) {
            HandheldWorkerItem item = (HandheldWorkerItem) o.get();
            String id = "goodworker:textures/item/" + o.getId().m_135815_();
            var d = render(item).draws;
            // Exactly two draws are expected for each item: a base pass, then a glow pass on the
            // same model.
            assertEquals(2, d.size(), id);
            assertEquals("goodworker:geo/" + o.getId().m_135815_() + ".geo.json", d.get(0).model().location.toString());
            assertFalse(d.get(0).model().bones.isEmpty());
            assertSame(d.get(0).model(), d.get(1).model());
            assertEquals("entity_cutout[" + id + ".png]", d.get(0).renderType().toString());
            // The glow pass takes the base texture path with a `_glow.png` suffix, for example
            // `goodworker:textures/item/handheld_table_glow.png`.
            assertEquals("emissive[" + id + "_glow.png]", d.get(1).renderType().toString());
            assertTrue(d.get(0).textureFound() && d.get(1).textureFound(), id);
            var c = controller(item);
            assertEquals(AnimationController.State.RUNNING, c.getAnimationState());
            // After one draw the controller runs a single looping stage named "animation".
            assertEquals(List.of(new RawAnimation.Stage("animation", true)), c.getCurrentRawAnimation().stages);
        }
    }

    @Test
    void idleIsSetOnlyWhileTheControllerIsStopped() {
        HandheldWorkerItem item = (HandheldWorkerItem) RegistryItems.HANDHELD_TABLE.get();
        render(item);
        AnimationController<?> c = controller(item);
        RawAnimation other = RawAnimation.begin().thenPlay("animation");
        // A non-looping animation is set by hand; the next draw must not replace it while the
        // controller is running.
        c.setAnimation(other);
        render(item);
        assertSame(other, c.getCurrentRawAnimation());
        // Once the controller is stopped, the next draw sets the looping idle again, which the
        // last assertion checks.
        c.stop();
        render(item);
        assertTrue(c.getCurrentRawAnimation().stages.get(0).loop());
    }
}
