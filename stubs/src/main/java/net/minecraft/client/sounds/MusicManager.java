// Stand-in for Minecraft's MusicManager: counts requests to stop the music.
package net.minecraft.client.sounds;

public class MusicManager {
    public int stops;

    public void m_120186_() { stops++; }
}
