// Stand-in for Minecraft's Holder: a registered value that can be asked about its tags.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface Holder<T> {

    record Reference<T>(Registry<T> registry, T value) implements Holder<T> {
        public boolean m_203656_(TagKey<T> tag) { return registry.tagContains(tag, value); }
    }
}
