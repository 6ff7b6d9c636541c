// Stand-in for Minecraft's Registries: the keys of the registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

public class Registries {
    public static final ResourceKey<net.minecraft.core.Registry<CreativeModeTab>> f_279569_ = ResourceKey.registryKey(new ResourceLocation("creative_mode_tab"));
}
