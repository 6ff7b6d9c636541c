/*
 * Decides on the client, once per in-game day at sunrise, whether the day is a thunder-sun day,
 * and plays the FLARE sound when it is. The roll, the played flag and the last day seen are static
 * fields shared across ticks. Only END-phase ticks with a loaded level and the FLARE option on are
 * handled.
 */
package com.tellalia.goodworker.handler;

import com.tellalia.goodworker.Config;
import com.tellalia.goodworker.sound.RegistrySounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goodworker", value = Dist.CLIENT)
public class SunEventHandler {

    /**
     * Keeps the last roll until the next sunrise roll replaces it, even outside the sunrise
     * window; nothing here resets it when the level changes.
     */
    public static boolean isThunderSun = false;
    private static boolean musicPlayed = false;
    /**
     * Starts at -1 so the first sunrise seen always rolls.
     */
    private static int lastDay = -1;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (!Config.FLARE.get()) return;
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        ClientLevel level = mc.f_91073_;
        long dayTime = level.m_46468_();
        // A day is 24000 ticks: dayTime 47500 gives day 1 with a remainder of 23500, which lies in
        // the sunrise window of ticks 23000 to 23999.
        int currentDay = (int) (dayTime / 24000L);
        boolean isSunrise = (dayTime % 24000L >= 23000 && dayTime % 24000L < 24000);

        // 每天日出时以 1/13 的概率决定是否为雷霆之日
        if (isSunrise && currentDay != lastDay) {
            // Comparing against lastDay makes the roll happen once per day, on the first sunrise
            // tick seen, and clearing musicPlayed lets a new thunder day play again.
            lastDay = currentDay;
            isThunderSun = level.f_46441_.m_188503_(13) == 0;
            musicPlayed = false;
        }

        // The sound starts at most once per roll and only inside the sunrise window.
        if (isThunderSun && !musicPlayed && isSunrise) {
            playFlareMusic(mc);
            musicPlayed = true;
        }
    }

    private static void playFlareMusic(Minecraft mc) {
        mc.m_91397_().m_120186_();
        mc.m_91106_().m_120367_(SimpleSoundInstance.m_119745_(RegistrySounds.FLARE.get()));
    }
}
