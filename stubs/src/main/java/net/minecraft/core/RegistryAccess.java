// Stand-in for Minecraft's RegistryAccess: only named as an argument (recipe results); registries live in ForgeRegistries.
package net.minecraft.core;

public interface RegistryAccess { }
