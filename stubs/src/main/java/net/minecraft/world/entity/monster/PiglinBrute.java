// Plain stand-in for Minecraft's PiglinBrute.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class PiglinBrute extends Monster {
    public PiglinBrute(EntityType<? extends PiglinBrute> type, Level level) {
        super(type, level);
        defineAttribute(Attributes.f_22276_, 50.0);
        defineAttribute(Attributes.f_22281_, 7.0);
        defineAttribute(Attributes.f_22279_, 0.35);
    }
}
