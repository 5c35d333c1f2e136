// Plain stand-in for Minecraft's Monster: a mob with attack damage that gives 5 experience.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        defineAttribute(Attributes.f_22281_, Attributes.f_22281_.getDefaultValue());
    }

    @Override
    protected int getExperienceReward() {
        return 5;
    }
}
