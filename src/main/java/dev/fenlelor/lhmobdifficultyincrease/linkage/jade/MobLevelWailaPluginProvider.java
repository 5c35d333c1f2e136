/*
 * Jade provider that carries a mob's level from the server to the client. appendServerData writes
 * the level into the synced tag under "Level", and appendTooltip shows a translated line only when
 * that key arrived. Entities without the mob-level capability, or with a level below 1, write
 * nothing and so get no line.
 */
package dev.fenlelor.lhmobdifficultyincrease.linkage.jade;

import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevelProvider;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum MobLevelWailaPluginProvider implements IEntityComponentProvider, IServerDataProvider<EntityAccessor> {
    INSTANCE;

    /**
     * Returned by getUid as this provider's identifier with Jade.
     */
    private static final ResourceLocation ID = new ResourceLocation("lhmobdifficultyincrease", "level");

    @Override
    public ResourceLocation getUid() {
        return ID;
    }

    @Override
    public void appendServerData(CompoundTag compoundTag, EntityAccessor entityAccessor) {
        Entity entity = entityAccessor.getEntity();

        boolean showLevel = entity.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).isPresent();

        if(!showLevel){
            return;
        }
        // get() relies on the presence check above; without it an absent capability would throw.
        int level = entity.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).resolve().get().getLevel();
        if(level < 1){
            return;
        }
        compoundTag.m_128405_("Level", level);
    }

    @Override
    public void appendTooltip(ITooltip iTooltip, EntityAccessor entityAccessor, IPluginConfig iPluginConfig) {
        // The key exists only when the server side wrote it, so unlevelled entities are skipped
        // here.
        if (entityAccessor.getServerData().m_128441_("Level")) {

            // The level is passed as the argument to the translated tooltip text.
            iTooltip.add(Component.m_237110_("jade.lhmobdifficultyincrease.tooltip",entityAccessor.getServerData().m_128451_("Level")));
        }
    }
}
