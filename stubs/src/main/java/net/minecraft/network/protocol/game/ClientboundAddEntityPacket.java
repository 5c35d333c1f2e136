// Plain stand-in for Minecraft's ClientboundAddEntityPacket: what a client needs to make its copy.
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public record ClientboundAddEntityPacket(int id, UUID uuid, EntityType<?> type, double x, double y, double z,
                                         float xRot, float yRot, Vec3 deltaMovement) {
    /**
     * Angles and motion are kept exactly; Minecraft's packet packs angles into bytes and clamps
     * each motion axis to 3.9.
     */
    public ClientboundAddEntityPacket(Entity entity) {
        this(entity.m_19879_(), entity.m_20148_(), entity.m_6095_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                entity.getXRot(), entity.getYRot(), entity.m_20184_());
    }
}
