// Stand-in for Minecraft's Tag: a value in an NBT tree (id, deep copy, SNBT text from toString).
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();
    Tag m_6426_();
}
