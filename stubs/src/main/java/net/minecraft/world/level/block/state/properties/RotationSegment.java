// Stand-in for Minecraft's RotationSegment: yaw in degrees to one of 16 segments.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.Mth;

public class RotationSegment {
    public static int m_247348_() { return 15; }
    public static int m_246374_(float degrees) { return Mth.m_14143_(degrees / 22.5F + 0.5F) & 15; }
}
