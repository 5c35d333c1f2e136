// Plain stand-in for Minecraft's RandomSource, over java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * A class here; in Minecraft, an interface.
 */
public class RandomSource {
    private final Random random = new Random();

    public static RandomSource create() {
        return new RandomSource();
    }

    public float m_188501_() {
        return random.nextFloat();
    }

    public float nextFloat() {
        return m_188501_();
    }

    public double nextGaussian() {
        return random.nextGaussian();
    }
}
