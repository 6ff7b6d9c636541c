// Stand-in for Minecraft's StringRepresentable: an enum's serialized name and a lookup by name with a default.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();

    class EnumCodec<E extends Enum<E> & StringRepresentable> {
        final E[] values;

        public EnumCodec(E[] values) { this.values = values; }

        public E m_262792_(String name, E def) {
            for (E e : values) if (e.m_7912_().equals(name)) return e;
            return def;
        }
    }
}
