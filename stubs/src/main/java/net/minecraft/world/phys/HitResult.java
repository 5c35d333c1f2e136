// Plain stand-in for Minecraft's HitResult: where a path was stopped, and by what kind of thing.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 getLocation() {
        return location;
    }

    public abstract Type m_6662_();

    /** The squared distance from the hit location to the entity. */
    public double m_82448_(Entity entity) {
        return location.distanceToSqr(entity.m_20182_());
    }

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
