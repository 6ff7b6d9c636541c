// Stand-in for Minecraft's LevelRenderer: the sky pass hands the sun texture and size to RenderSystem.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

public class LevelRenderer {
    public static final ResourceLocation f_109455_ = new ResourceLocation("minecraft", "textures/environment/sun.png");

    public void m_202423_(PoseStack pose, Matrix4f projection, float partialTick, Camera camera, boolean foggy, Runnable setupFog) {
        float f12 = 30.0F;
        RenderSystem.setShaderTexture(0, f_109455_);
        RenderSystem.sunSizes.add(f12);
    }
}
