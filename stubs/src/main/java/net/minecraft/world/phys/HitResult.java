// Stand-in for Minecraft's HitResult: where a ray ended (MISS when it hit nothing).
package net.minecraft.world.phys;

public class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    protected final Vec3 f_82445_;
    private final Type type;

    public HitResult(Vec3 location, Type type) { f_82445_ = location; this.type = type; }
    public Type m_6662_() { return type; }
    public Vec3 m_82450_() { return f_82445_; }
}
