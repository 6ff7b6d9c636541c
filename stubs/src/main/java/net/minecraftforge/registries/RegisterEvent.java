// Stand-in for Forge's RegisterEvent: fired on the mod bus once per registry; listeners add their entries.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) { this.registry = registry; }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registry.getRegistryKey(); }

    @SuppressWarnings("unchecked")
    public <T> T register(ResourceKey<? extends Registry<T>> key, ResourceLocation id, Supplier<? extends T> value) {
        // Returns the registered value, or null for another key; Forge's method returns nothing
        // and ignores other keys.
        return key.equals(getRegistryKey()) ? ((ForgeRegistry<T>) registry).register(id, value.get()) : null;
    }
}
