/*
 * Checks the thunder sun event on the client. `seed` fixes the level's random source, `tickAt`
 * sets the day time and runs one client tick, and `flares` counts the flare sounds played so far.
 * `assertSky` renders the sky once and reads the last sun texture and size recorded.
 * `SunEventHandler.isThunderSun` is shared static state, so it is reset before and after each
 * test, as is `Config.FLARE`.
 */
package com.tellalia.goodworker;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.tellalia.goodworker.handler.SunEventHandler;
import com.tellalia.goodworker.sound.RegistrySounds;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import org.joml.Matrix4f;
import org.junit.jupiter.api.*;
import standin.Game;
import standin.Launcher;

class ThunderSunTest {
    static final ResourceLocation THUNDER = new ResourceLocation("goodworker", "textures/environment/thunder_sun.png");
    static final long DAY = 24000;
    final Minecraft mc = Minecraft.m_91087_();

    @BeforeAll
    static void boot() { Launcher.boot(); }

    @BeforeEach
    void world() { Game.start(); SunEventHandler.isThunderSun = false; }

    @AfterEach
    void restore() { Config.FLARE.set(true); SunEventHandler.isThunderSun = false; }

    // Seeds whose first nextInt(13) rolls are 0,6,1 (14) and 0,0,3 (9): 0 is a hit.
    void seed(long s) { mc.f_91073_.f_46441_ = RandomSource.m_216335_(s); }

    /**
     * The handler reacts on the client tick, so setting the time alone does nothing until this
     * tick runs.
     */
    void tickAt(long t) { mc.f_91073_.setDayTime(t); Game.clientTick(); }

    /**
     * Counts every flare sound played so far, so tests compare against a count taken before they
     * act.
     */
    long flares() { return mc.m_91106_().played.stream().filter(s -> ((SimpleSoundInstance) s).event == RegistrySounds.FLARE.get()).count(); }

    /**
     * Only the last entry of each recorded list belongs to this render call.
     */
    void assertSky(ResourceLocation texture, float size) {
        new LevelRenderer().m_202423_(new PoseStack(), new Matrix4f(), 0, new Camera(), false, () -> {});
        assertEquals(texture, RenderSystem.textures.get(RenderSystem.textures.size() - 1));
        assertEquals(size, RenderSystem.sunSizes.get(RenderSystem.sunSizes.size() - 1));
    }

    @Test
    void sunriseHitFlaresOnceAndDrawsTheSmallThunderSun() {
        // The plain sun is drawn at size 30 while no thunder sun is active.
        assertSky(LevelRenderer.f_109455_, 30);
        seed(14);
        long flares = flares();
        int stops = mc.m_91397_().stops;
        // With seed 14, the roll at tick 23100 is 0, a hit; the tick at 23200 on the same day
        // rolls no more, so only one flare plays.
        tickAt(100 * DAY + 23100);
        tickAt(100 * DAY + 23200);
        assertEquals(flares + 1, flares());
        assertEquals(stops + 1, mc.m_91397_().stops);
        assertSky(THUNDER, 15);

        // With flares off, the sky goes back to the plain sun, and a new hit on the next day adds
        // no sound.
        Config.FLARE.set(false);
        assertSky(LevelRenderer.f_109455_, 30);
        seed(14);
        tickAt(101 * DAY + 23100);
        assertEquals(flares + 1, flares());
    }

    @Test
    void rollHappensOncePerDayInsideTheSunriseWindow() {
        seed(14);
        long flares = flares();
        // Times 23000 to 23999 form the roll window. A hit lasts into the next day until that
        // day's window opens and rolls again; there seed 14's second roll, 6, misses.
        boolean[] expect = {false, true, true, true, true, false};
        long[] times = {200 * DAY + 22999, 200 * DAY + 23000, 200 * DAY + 23999, 201 * DAY, 201 * DAY + 22999, 201 * DAY + 23000};
        for (int i = 0; i < times.length; i++) {
            tickAt(times[i]);
            assertEquals(expect[i], SunEventHandler.isThunderSun, "time " + times[i]);
        }
        assertEquals(flares + 1, flares());
        assertSky(LevelRenderer.f_109455_, 30);
        // Seed 9 rolls 0 at 23000, a hit; the tick at 23999 on the same day does not roll again,
        // so only one more flare plays.
        seed(9);
        tickAt(202 * DAY + 23000);
        tickAt(202 * DAY + 23999);
        assertTrue(SunEventHandler.isThunderSun);
        assertEquals(flares + 2, flares());
    }
}
