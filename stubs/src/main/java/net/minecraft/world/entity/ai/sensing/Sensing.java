// Plain stand-in for Minecraft's Sensing: line of sight from eye to eye, blocked by solid blocks.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /**
     * Recomputed on every call; Minecraft's Sensing caches each answer until its next tick.
     */
    public boolean m_148306_(Entity entity) {
        Vec3 from = mob.m_20299_(1.0F);
        Vec3 to = entity.m_20299_(1.0F);
        int steps = (int) Math.ceil(Math.sqrt(from.distanceToSqr(to)) * 10);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.containing(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t, from.z + (to.z - from.z) * t);
            if (mob.m_9236_().m_8055_(pos).blocksMotion()) return false;
        }
        return true;
    }
}
