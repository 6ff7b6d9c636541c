// Stand-in for Minecraft's LevelRenderer: the sky pass hands the sun texture and size to RenderSystem.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

public class LevelRenderer {
    public static final ResourceLocation SUN_LOCATION = new ResourceLocation("minecraft", "textures/environment/sun.png");

    public void renderSky(PoseStack pose, Matrix4f projection, float partialTick) {
        float f12 = 30.0F;
        RenderSystem.setShaderTexture(0, SUN_LOCATION);
        RenderSystem.sunSizes.add(f12);
    }
}
