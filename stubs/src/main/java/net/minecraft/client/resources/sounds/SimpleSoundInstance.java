// Stand-in for Minecraft's SimpleSoundInstance: a UI sound of one SoundEvent.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    public final SoundEvent event;

    private SimpleSoundInstance(SoundEvent event) { this.event = event; }

    public static SimpleSoundInstance m_119745_(SoundEvent event) { return new SimpleSoundInstance(event); }
}
