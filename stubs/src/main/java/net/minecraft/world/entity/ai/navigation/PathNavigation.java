// Plain stand-in for Minecraft's PathNavigation: records where the mob was sent; it finds no paths.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 destination;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always returns true here, while Minecraft's navigation returns false when no path is found.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        destination = new Vec3(x, y, z);
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public boolean moveTo(Entity entity, double speed) {
        return m_5624_(entity, speed);
    }

    public void m_26573_() {
        destination = null;
    }

    public Vec3 getDestination() {
        return destination;
    }
}
