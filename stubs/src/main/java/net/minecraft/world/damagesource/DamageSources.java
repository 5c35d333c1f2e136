// Plain stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Kinds are plain strings here; Minecraft uses damage-type registry entries.
 */
public class DamageSources {
    public DamageSource m_269390_(Entity causing, Entity attacker) {
        return new DamageSource("thrown", causing, attacker);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob, mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player, player);
    }

    public DamageSource arrow(Entity arrow, Entity owner) {
        return new DamageSource("arrow", arrow, owner);
    }

    public DamageSource explosion(Entity source, Entity attacker) {
        return new DamageSource("explosion", source, attacker);
    }
}
