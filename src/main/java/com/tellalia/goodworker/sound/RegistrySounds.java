/*
 * Registers two sound events, miao and flare, in the goodworker namespace through a deferred
 * register. Each supplier builds its SoundEvent from a location with the same namespace and path
 * as its registry name, so the registered id and the event's own location match.
 */
package com.tellalia.goodworker.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RegistrySounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "goodworker");

    public static final RegistryObject<SoundEvent> MIAO =
            SOUND_EVENTS.register("miao", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("goodworker", "miao")));

    public static final RegistryObject<SoundEvent> FLARE =
            SOUND_EVENTS.register("flare", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("goodworker", "flare")));
}
