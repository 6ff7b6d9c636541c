// Stand-in for Minecraft's EquipmentSlot: the two hands and the head slot.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0), OFFHAND(1), HEAD(3);
    private final int index;

    EquipmentSlot(int index) { this.index = index; }
    public int m_20749_() { return index; }
}
