// Plain stand-in for Minecraft's Zombie (also used for its husk and zombie villager types).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        defineAttribute(Attributes.f_22279_, 0.23);
        defineAttribute(Attributes.f_22281_, 3.0);
        defineAttribute(Attributes.f_22284_, 2.0);
    }
}
