/*
 * Registers one shared provider with Jade for every LivingEntity. Its server side fills each
 * entity's data tag with the mob level, and its client side reads that tag to add a tooltip line.
 */
package dev.fenlelor.lhmobdifficultyincrease.linkage.jade;

import net.minecraft.world.entity.LivingEntity;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class MobLevelWailaPlugin implements IWailaPlugin {

    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerEntityDataProvider(MobLevelWailaPluginProvider.INSTANCE, LivingEntity.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // The same INSTANCE is registered on both sides, so the key it writes is the key it reads.
        registration.registerEntityComponent(MobLevelWailaPluginProvider.INSTANCE, LivingEntity.class);
    }
}
