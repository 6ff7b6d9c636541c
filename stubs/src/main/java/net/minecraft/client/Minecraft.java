// Stand-in for Minecraft's Minecraft: the client singleton holding level, player, screen, hit result, window and sound state.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public HitResult f_91077_;
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();

    public static Minecraft m_91087_() { return INSTANCE; }
    public Window m_91268_() { return window; }
    public SoundManager m_91106_() { return soundManager; }
    public MusicManager m_91397_() { return musicManager; }
    // Client tasks queued while a screen initialises run once its init is over, as the game runs them after the frame.
    private List<Runnable> queued;
    public void execute(Runnable r) { if (queued != null) queued.add(r); else r.run(); }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen == null) return;
        List<Runnable> outer = queued, q = queued = new ArrayList<>();
        try { screen.m_6575_(this, window.m_85445_(), window.m_85446_()); } finally { queued = outer; }
        q.forEach(this::execute);
    }
}
