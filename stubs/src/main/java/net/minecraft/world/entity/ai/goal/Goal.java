// Plain stand-in for Minecraft's Goal. The selector calls the SRG names; by default they forward to the readable ones, so goals written either way run.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public boolean m_8036_() {
        return canUse();
    }

    public boolean canUse() {
        return false;
    }

    public boolean m_8045_() {
        return canContinueToUse();
    }

    public boolean canContinueToUse() {
        return m_8036_();
    }

    public void m_8056_() {
        start();
    }

    public void start() {
    }

    public void m_8037_() {
        tick();
    }

    public void tick() {
    }

    public void m_8041_() {
        stop();
    }

    public void stop() {
    }

    public void m_7021_(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public void setFlags(EnumSet<Flag> flags) {
        m_7021_(flags);
    }

    protected static int m_186073_(int ticks) {
        return (ticks + 1) / 2;
    }

    protected static int reducedTickDelay(int ticks) {
        return m_186073_(ticks);
    }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }
}
