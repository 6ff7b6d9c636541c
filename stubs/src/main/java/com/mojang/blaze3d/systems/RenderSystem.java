// Stand-in for Blaze3D's RenderSystem: records the textures and sun sizes it is handed.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static final List<ResourceLocation> textures = new ArrayList<>();
    public static final List<Float> sunSizes = new ArrayList<>();

    public static void setShader(Supplier<?> shader) {}
    public static void setShaderColor(float r, float g, float b, float a) {}
    public static void setShaderTexture(int unit, ResourceLocation texture) { textures.add(texture); }
}
