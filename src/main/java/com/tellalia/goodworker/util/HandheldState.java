/*
 * Holds a block id plus either a virtual flag or a concrete position (x, y, z and dimension), and
 * converts it to and from an NBT compound. Position fields are stored only when the state is not
 * virtual: the constructor ignores them, toNbt omits them and fromNbt skips them. As a result, a
 * virtual state read back by fromNbt has zero coordinates and a null dimension.
 */
package com.tellalia.goodworker.util;

import net.minecraft.nbt.CompoundTag;

public class HandheldState {
    private String blockId;
    private boolean isVirtual;
    private int x, y, z;
    private String dimension;

    // 无参构造函数（必须）
    public HandheldState() {}

    /**
     * For a virtual state the coordinate and dimension arguments are dropped, leaving x, y and z
     * at 0 and dimension null.
     */
    public HandheldState(String blockId, boolean isVirtual, int x, int y, int z, String dimension) {
        this.blockId = blockId;
        this.isVirtual = isVirtual;

        if (!isVirtual) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.dimension = dimension;
        }
    }

    // Getters & Setters
    public String getBlockId() { return blockId; }
    public void setBlockId(String blockId) { this.blockId = blockId; }

    public boolean isVirtual() { return isVirtual; }
    public void setVirtual(boolean virtual) { isVirtual = virtual; }

    public int getX() { return x; }
    public void setX(int x) { this.x = x; }

    public int getY() { return y; }
    public void setY(int y) { this.y = y; }

    public int getZ() { return z; }
    public void setZ(int z) { this.z = z; }

    public String getDimension() { return dimension; }
    public void setDimension(String dimension) { this.dimension = dimension; }

    // 序列化到 NBT
    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("blockId", blockId);
        tag.m_128379_("isVirtual", isVirtual);

        // Setters can still put coordinates on a virtual state, but they are not written here, so
        // they are lost after a round trip through fromNbt.
        if (!isVirtual) {
            tag.m_128405_("x", x);
            tag.m_128405_("y", y);
            tag.m_128405_("z", z);
            tag.m_128359_("dimension", dimension);
        }

        return tag;
    }

    // 从 NBT 反序列化
    public static HandheldState fromNbt(CompoundTag tag) {
        HandheldState state = new HandheldState();
        state.blockId = tag.m_128461_("blockId");
        state.isVirtual = tag.m_128471_("isVirtual");

        // The key names read here must match those written by toNbt, and the isVirtual test must
        // match too, or position data is silently skipped.
        if (!state.isVirtual) {
            state.x = tag.m_128451_("x");
            state.y = tag.m_128451_("y");
            state.z = tag.m_128451_("z");
            state.dimension = tag.m_128461_("dimension");
        }

        return state;
    }
}
