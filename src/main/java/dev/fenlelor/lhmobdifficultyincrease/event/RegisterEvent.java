/*
 * Registers the mod's two capability types and its command, and attaches one capability to each
 * new entity. Players get the difficulty-level provider, and mobs that LHTool.isMonster accepts
 * get the mob-level provider. Every other entity gets none, so capability lookups on it come back
 * empty.
 */
package dev.fenlelor.lhmobdifficultyincrease.event;

import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.command.GetPlayerDifficultyLevelCommand;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "lhmobdifficultyincrease",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class RegisterEvent {
    @SubscribeEvent
    public static void registerCapability(RegisterCapabilitiesEvent event){
        event.register(PlayerDifficultyLevelProvider.class);
        event.register(MobLevelProvider.class);
    }

    /**
     * Commands are re-registered each time Forge fires this event, which hands over a fresh
     * dispatcher.
     */
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        // 注册自定义指令
        GetPlayerDifficultyLevelCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void setUpEntityCapabilitiesEvent(AttachCapabilitiesEvent<Entity> event) {
        // A Player is not a Mob, so the two branches never overlap and an entity receives at most
        // one of the two capabilities.
        if (event.getObject() instanceof Player) {
            // Forge identifies attached capabilities by this key, so the two keys must differ and
            // stay unchanged for stored data to match up.
            event.addCapability(new ResourceLocation("lhmobdifficultyincrease","lh_difficulty"),new PlayerDifficultyLevelProvider());
        } else if (event.getObject() instanceof Mob && LHTool.isMonster((Mob) event.getObject())) {
            event.addCapability(new ResourceLocation("lhmobdifficultyincrease","lh_mob_level"),new MobLevelProvider());
        }
    }
}
