// Stand-in for GeckoLib's GeoItemRenderer: reads the item's geo and animations, ticks its controllers and records each draw.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer implements GeoRenderer<T> {
    public record Draw(BakedGeoModel model, boolean textureFound, RenderType renderType) {}

    public final List<Draw> draws = new ArrayList<>();
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    public GeoItemRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        T animatable = (T) stack.m_41720_();
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(animatable));
        JsonObject animations = model.getAnimations(model.getAnimationResource(animatable));
        // Always the manager for Long.MAX_VALUE, which GeckoLib uses only for a stack with no id
        // tag, so here every stack of the item shares one set of controllers.
        for (AnimationController<T> c : animatable.getAnimatableInstanceCache().<T>getManagerForId(Long.MAX_VALUE).getAnimationControllers().values()) {
            // The partial tick is always 0 here, unlike GeckoLib, which passes the frame's partial
            // tick.
            c.process(animatable.getTick(stack), 0);
            RawAnimation raw = c.getCurrentRawAnimation();
            if (raw != null) for (RawAnimation.Stage s : raw.stages)
                if (!animations.has(s.animationName())) throw new IllegalStateException("No animation " + s.animationName() + " in " + model.getAnimationResource(animatable));
        }
        ResourceLocation texture = model.getTextureResource(animatable);
        RenderType renderType = getRenderType(animatable, texture, bufferSource, 0);
        VertexConsumer buffer = bufferSource.m_6299_(renderType);
        record(baked, texture, renderType);
        for (GeoRenderLayer<T> layer : renderLayers)
            layer.render(poseStack, animatable, baked, renderType, bufferSource, buffer, 0, packedLight, packedOverlay);
    }

    @Override
    public void reRender(BakedGeoModel model, PoseStack poseStack, MultiBufferSource bufferSource, T animatable, RenderType renderType,
                         VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only records the draw; GeckoLib re-renders the model's vertices here.
        record(model, renderType.texture, renderType);
    }

    private void record(BakedGeoModel baked, ResourceLocation texture, RenderType renderType) {
        boolean found = GeoItemRenderer.class.getClassLoader().getResource(GeoModel.assetPath(texture)) != null;
        draws.add(new Draw(baked, found, renderType));
    }
}
