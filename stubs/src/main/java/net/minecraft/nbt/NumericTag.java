// Stand-in for Minecraft's numeric tags (byte 1, short 2, int 3, long 4, float 5, double 6) in one class, equal by type and value.
package net.minecraft.nbt;

public class NumericTag implements Tag {
    final byte id;
    final Number v;
    public NumericTag(int id, Number v) { this.id = (byte) id; this.v = v; }
    public byte m_7060_() { return id; }
    public NumericTag m_6426_() { return this; }
    public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.v.equals(v); }
    public int hashCode() { return v.hashCode() * 31 + id; }
    public String toString() { return v + "bs Lfd".substring(id - 1, id).trim(); }
}
