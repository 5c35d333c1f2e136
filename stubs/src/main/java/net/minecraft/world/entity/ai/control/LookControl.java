// Plain stand-in for Minecraft's LookControl: turns the mob toward what it was told to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;
    private Entity lookAt;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_148051_(Entity entity) {
        lookAt = entity;
    }

    public void tick() {
        if (lookAt != null) mob.lookAt(lookAt, 10.0F, 40.0F);
        lookAt = null;
    }
}
