// Plain stand-in for Minecraft's ProjectileUtil: the first solid block or entity box on this tick's path.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(projectile.m_20184_());
        HitResult hit = clipBlocks(projectile, from, to);
        Vec3 end = hit.getLocation();
        double half = projectile.getBbWidth() / 2;
        Entity nearest = null;
        double nearestT = Double.MAX_VALUE;
        for (Entity entity : projectile.m_9236_().getEntities()) {
            if (entity == projectile || !filter.test(entity)) continue;
            // Boxes grow by half the projectile's width here, while Minecraft's entity search
            // grows each box by 0.3.
            double w = entity.getBbWidth() / 2 + half;
            double t = clipBox(from, end, entity.m_20185_() - w, entity.m_20186_() - half, entity.m_20189_() - w,
                    entity.m_20185_() + w, entity.m_20186_() + entity.m_20206_() + half, entity.m_20189_() + w);
            if (t < nearestT) {
                nearestT = t;
                nearest = entity;
            }
        }
        if (nearest == null) return hit;
        return new EntityHitResult(nearest, from.m_82549_(end.subtract(from).m_82490_(nearestT)));
    }

    /** Walks the path block by block; the hit is where it first enters a solid block, on the face it enters by. */
    private static HitResult clipBlocks(Entity projectile, Vec3 from, Vec3 to) {
        double[] start = {from.x, from.y, from.z};
        double[] delta = {to.x - from.x, to.y - from.y, to.z - from.z};
        int[] cell = new int[3];
        int[] dir = new int[3];
        double[] next = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(start[a]);
            dir[a] = delta[a] > 0 ? 1 : delta[a] < 0 ? -1 : 0;
            next[a] = dir[a] == 0 ? Double.MAX_VALUE : (dir[a] > 0 ? cell[a] + 1 - start[a] : start[a] - cell[a]) / Math.abs(delta[a]);
        }
        while (true) {
            int a = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            double t = next[a];
            if (t > 1) break;
            cell[a] += dir[a];
            next[a] += 1 / Math.abs(delta[a]);
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            // Any block that blocks motion counts as a full cube; Minecraft clips against the
            // block's actual collision shape, so slabs, fences and stairs differ.
            if (projectile.m_9236_().m_8055_(pos).blocksMotion()) {
                Direction face = a == 0 ? (dir[a] > 0 ? Direction.WEST : Direction.EAST)
                        : a == 1 ? (dir[a] > 0 ? Direction.DOWN : Direction.UP) : (dir[a] > 0 ? Direction.NORTH : Direction.SOUTH);
                return new BlockHitResult(from.m_82549_(to.subtract(from).m_82490_(t)), face, pos, false);
            }
        }
        return new BlockHitResult(to, Direction.UP, BlockPos.containing(to.x, to.y, to.z), true);
    }

    /** The fraction of the segment at which it enters the box, or MAX_VALUE when it misses. */
    private static double clipBox(Vec3 from, Vec3 to, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        double[] start = {from.x, from.y, from.z};
        double[] delta = {to.x - from.x, to.y - from.y, to.z - from.z};
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        double enter = 0;
        double exit = 1;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(delta[a]) < 1.0E-9) {
                if (start[a] < min[a] || start[a] > max[a]) return Double.MAX_VALUE;
                continue;
            }
            double t1 = (min[a] - start[a]) / delta[a];
            double t2 = (max[a] - start[a]) / delta[a];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? enter : Double.MAX_VALUE;
    }
}
