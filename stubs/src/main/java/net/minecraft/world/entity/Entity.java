// Stand-in for Minecraft's Entity: position, rotation, sneaking, distance and a block ray pick from the eyes.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private boolean shiftKeyDown;

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }
    public void m_284535_(Level level) { this.level = level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float r) { yRot = r; }
    public void m_146926_(float r) { xRot = r; }
    public void m_20260_(boolean b) { shiftKeyDown = b; }
    public boolean m_6144_() { return shiftKeyDown; }
    /**
     * Mirrors the shift key here; vanilla answers from the crouching pose instead.
     */
    public boolean m_6047_() { return shiftKeyDown; }
    /**
     * Fixed at 0 here, unlike vanilla, which derives eye height from the entity's size and pose,
     * so eyes sit at the feet.
     */
    public float m_20192_() { return 0; }
    public double m_20188_() { return y + m_20192_(); }
    public double m_20275_(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }

    public Vec3 m_20154_() {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /**
     * Samples the look ray every 1/500 block and ignores partialTicks and fluids, unlike vanilla's
     * exact clip against block shapes.
     */
    public HitResult m_19907_(double dist, float partialTicks, boolean fluids) {
        Vec3 eye = new Vec3(x, m_20188_(), z), look = m_20154_();
        BlockPos prev = BlockPos.m_274561_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
        for (int i = 0; i <= dist * 500; i++) {
            Vec3 p = eye.m_82549_(look.m_82490_(i / 500.0));
            BlockPos bp = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (!level.m_8055_(bp).m_60795_()) return new BlockHitResult(p, face(prev, bp), bp, i == 0);
            prev = bp;
        }
        return new HitResult(eye.m_82549_(look.m_82490_(dist)), HitResult.Type.MISS);
    }

    private static Direction face(BlockPos from, BlockPos at) {
        int dx = from.m_123341_() - at.m_123341_(), dy = from.m_123342_() - at.m_123342_(), dz = from.m_123343_() - at.m_123343_();
        return dy != 0 ? (dy > 0 ? Direction.UP : Direction.DOWN) : dx != 0 ? (dx > 0 ? Direction.EAST : Direction.WEST) : dz != 0 ? (dz > 0 ? Direction.SOUTH : Direction.NORTH) : Direction.UP;
    }
}
