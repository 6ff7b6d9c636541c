// Stand-in for Minecraft's Component: chat text, literal or translated with the en_us lang files on the classpath.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(null, text, new Object[0]); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, null, new Object[0]); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, null, args); }

    static MutableComponent m_237119_() { return m_237113_(""); }
}
