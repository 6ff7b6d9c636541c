// Stand-in for Blaze3D's RenderSystem: records shaders, colours, textures and sun sizes it is handed.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static final List<Object> shaders = new ArrayList<>();
    public static final List<ResourceLocation> textures = new ArrayList<>();
    public static final List<Float> sunSizes = new ArrayList<>();
    public static final float[] shaderColor = {1, 1, 1, 1};

    public static void setShader(Supplier<?> shader) { shaders.add(shader.get()); }
    public static void setShaderColor(float r, float g, float b, float a) { shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a; }
    public static void setShaderTexture(int unit, ResourceLocation texture) { textures.add(texture); }
}
