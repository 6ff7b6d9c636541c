// Stand-in for Minecraft's HitResult: a ray's outcome (MISS when it hit nothing).
package net.minecraft.world.phys;

public class HitResult {
    public enum Type { MISS, BLOCK }

    public HitResult(Vec3 location, Type type) {}
}
