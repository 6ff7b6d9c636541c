// Stand-in for Minecraft's StringTag: a string value, written quoted in SNBT.
package net.minecraft.nbt;

public class StringTag implements Tag {
    final String v;
    public StringTag(String v) { this.v = v; }
    public byte m_7060_() { return 8; }
    public StringTag m_6426_() { return this; }
    public boolean equals(Object o) { return o instanceof StringTag s && s.v.equals(v); }
    public int hashCode() { return v.hashCode(); }
    public String toString() { return quote(v); }
    static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
