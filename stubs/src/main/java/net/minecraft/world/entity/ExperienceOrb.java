// Plain stand-in for Minecraft's ExperienceOrb: dropped experience, waiting to be picked up.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(EntityType.EXPERIENCE_ORB, level);
        m_6034_(x, y, z);
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Unlike Minecraft, this and the next method keep no value in tags.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
