// Stand-in for Minecraft's Mth: clamping and flooring.
package net.minecraft.util;

public class Mth {
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int m_14143_(float v) { return (int) Math.floor(v); }
}
