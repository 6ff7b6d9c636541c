/*
 * A GeckoLib item renderer for handheld worker items. It pairs HandheldWorkerItemModel with a
 * GlowLayer, so each item is drawn once with its base texture and again with its _glow texture.
 */
package com.tellalia.goodworker.item.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.tellalia.goodworker.item.HandheldWorkerItem;
import com.tellalia.goodworker.item.model.HandheldWorkerItemModel;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class HandheldWorkerItemRender extends GeoItemRenderer<HandheldWorkerItem> {

    public HandheldWorkerItemRender() {
        super(new HandheldWorkerItemModel());
        // 添加发光层
        this.addRenderLayer(new GlowLayer<>(this));
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // 调用父类渲染
        super.m_108829_(stack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
    }

    @Override
    public RenderType getRenderType(HandheldWorkerItem animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Only the base pass uses the render type built here from the item texture; GlowLayer
        // builds its own, so changing this leaves the glow pass as it is.
        return RenderType.m_110473_(texture);
    }

}
