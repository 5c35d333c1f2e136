// Plain stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Step sound only; Minecraft's also has volume, pitch.
 */
public record SoundType(SoundEvent stepSound) {
    public static final SoundType STONE = new SoundType(SoundEvents.STONE_STEP);
    public static final SoundType LADDER = new SoundType(SoundEvents.LADDER_STEP);

    public SoundEvent m_56776_() {
        return stepSound;
    }

    public SoundEvent getStepSound() {
        return m_56776_();
    }
}
