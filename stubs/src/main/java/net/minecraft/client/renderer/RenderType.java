// Stand-in for Minecraft's RenderType: a named render type over one texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public final String name;
    public final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }

    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_cutout", texture); }
    public static RenderType m_234338_(ResourceLocation texture) { return new RenderType("emissive", texture); }
    public String toString() { return name + "[" + texture + "]"; }
}
