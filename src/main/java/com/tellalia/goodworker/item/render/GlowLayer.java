/*
 * Adds a second pass over a baked GeckoLib model that draws it again with a texture derived from
 * the model's normal texture. The glow path comes from the base texture path with .png swapped for
 * _glow.png. A render type and buffer are built for that texture, and the renderer's reRender
 * draws the same model into them with all four colour factors at 1.0.
 */
package com.tellalia.goodworker.item.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GlowLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public GlowLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // 获取发光贴图的 ResourceLocation
        ResourceLocation glowTexture = getGlowTexture(animatable);
        if (glowTexture == null) {
            return; // 如果没有发光贴图，直接返回
        }

        // 设置发光效果的渲染类型
        RenderType glowRenderType = RenderType.m_234338_(glowTexture); // 使用发光贴图设置渲染类型
        VertexConsumer glowBuffer = bufferSource.m_6299_(glowRenderType);

        // 使用渲染器来绘制发光效果
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glowRenderType, glowBuffer, partialTick, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
    }

    // 生成发光贴图的 ResourceLocation，基于原始纹理资源文件名
    private ResourceLocation getGlowTexture(T animatable) {
        // 获取模型原始的纹理资源
        ResourceLocation textureResource = getRenderer().getGeoModel().getTextureResource(animatable);
        // String.replace swaps every occurrence, so textures/item/handheld_table.png becomes
        // textures/item/handheld_table_glow.png; a path without .png comes back unchanged, and the
        // second pass would then reuse the base texture.
        String texturePath = textureResource.m_135815_();

        // 修改纹理路径为发光贴图路径，替换原文件名为“xxx_glow.png”
        String glowTexturePath = texturePath.replace(".png", "_glow.png");

        // 返回修改后的发光贴图路径
        return ResourceLocation.fromNamespaceAndPath(textureResource.m_135827_(), glowTexturePath);
    }
}
