// Stand-in for Minecraft's CreativeModeTab: a titled tab whose items come from its display-items generator, in accept order.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    public final Component title;
    public final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) {
        title = b.title;
        generator = b.generator;
    }

    public static Builder builder() { return new Builder(); }

    /**
     * Gives the accepted items, not stacks, and reruns the generator on each call, unlike
     * Minecraft, which builds and keeps its display stacks.
     */
    public List<Item> displayItems() {
        List<Item> out = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), item -> out.add(item.m_5456_()));
        return out;
    }

    public record ItemDisplayParameters() {}

    public interface Output {
        void m_246326_(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator generator = (p, o) -> {};
        private final List<ResourceKey<CreativeModeTab>> tabsBefore = new ArrayList<>();

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
            tabsBefore.addAll(List.of(tabs));
            return this;
        }

        public Builder m_257941_(Component title) { this.title = title; return this; }

        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }

        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
