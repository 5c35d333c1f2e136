// Plain stand-in for Minecraft's DamageSource: a kind, the direct entity and the entity behind it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity directEntity, Entity causingEntity) {
    public Entity m_7639_() {
        return causingEntity;
    }
}
