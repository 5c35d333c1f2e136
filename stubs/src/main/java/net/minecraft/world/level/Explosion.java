// Plain stand-in for Minecraft's Explosion: hurts living entities within twice its radius, less with distance, and removes the blocks within its radius when it may.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;
    private final boolean destroyBlocks;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean destroyBlocks) {
        this.level = level;
        this.source = source;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
        this.destroyBlocks = destroyBlocks;
    }

    public void explode() {
        double reach = radius * 2.0;
        for (Entity entity : level.getEntities()) {
            if (entity == source || !(entity instanceof LivingEntity living)) continue;
            double distance = Math.sqrt(entity.m_20182_().distanceToSqr(center));
            if (distance > reach) continue;
            double impact = 1.0 - distance / reach;
            Entity attacker = source instanceof LivingEntity ? source : null;
            // Damage falls off in a straight line, e.g. radius 3 at distance 3 gives 1 + 12 * 0.5
            // = 7; the game's falloff is quadratic, depends on exposure, and also pushes entities.
            living.m_6469_(level.damageSources().explosion(source, attacker), (float) (1.0 + 4.0 * radius * impact));
        }
        if (!destroyBlocks) return;
        int r = (int) Math.ceil(radius);
        BlockPos c = BlockPos.containing(center.x, center.y, center.z);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                        // Every block in the sphere becomes air whatever its blast resistance,
                        // unlike the game's random rays.
                        level.m_7731_(new BlockPos(c.m_123341_() + dx, c.m_123342_() + dy, c.m_123343_() + dz), Blocks.AIR.m_49966_(), 3);
                    }
                }
            }
        }
    }
}
