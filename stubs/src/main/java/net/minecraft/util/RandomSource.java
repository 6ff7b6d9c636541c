// Stand-in for Minecraft's RandomSource: a seedable random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random r;

    private RandomSource(Random r) { this.r = r; }
    public static RandomSource m_216335_(long seed) { return new RandomSource(new Random(seed)); }
    public static RandomSource m_216327_() { return new RandomSource(new Random()); }
    public int m_188503_(int bound) { return r.nextInt(bound); }
}
