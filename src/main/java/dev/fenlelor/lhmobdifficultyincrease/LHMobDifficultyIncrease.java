/*
 * Mod entry point. The constructor runs once at mod load; it registers a common config spec, the
 * mob tags, the network channel, the thrown-entity register, and the item and creative-tab
 * registries on the mod event bus. It also subscribes to data-pack reloads on the Forge game bus.
 * On each reload, reloadListnerEvent adds five reload listeners, so their data is read again
 * whenever the server reloads its data.
 */
package dev.fenlelor.lhmobdifficultyincrease;

import com.mojang.logging.LogUtils;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobAllWhitelistReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobCustomLevelReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobEntitiesEquipmentReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobEquipmentStageReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobWhitelistReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.entities.ThrownEntities;
import dev.fenlelor.lhmobdifficultyincrease.packet.PlayerDifficultyLevelChannel;
import dev.fenlelor.lhmobdifficultyincrease.registry.ItemsRegistry;
import dev.fenlelor.lhmobdifficultyincrease.registry.TabsRegistry;
import dev.fenlelor.lhmobdifficultyincrease.tags.MobTags;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(LHMobDifficultyIncrease.MODID)
@Mod.EventBusSubscriber(modid = LHMobDifficultyIncrease.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class LHMobDifficultyIncrease {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "lhmobdifficultyincrease";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();

    public LHMobDifficultyIncrease() {

        // COMMON configs are loaded on both client and server, so the spec has to be registered
        // here, before the config files are read.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, LHMobDifficultyConfig.COMMON_SPEC);

        MobTags.register();
        PlayerDifficultyLevelChannel.register();
        ThrownEntities.ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());

        // AddReloadListenerEvent is posted on the game bus, not the mod bus, so the method
        // reference is attached to MinecraftForge.EVENT_BUS.
        MinecraftForge.EVENT_BUS.addListener(this::reloadListnerEvent);

        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        ItemsRegistry.register(bus);
        TabsRegistry.register(bus);

    }

    /**
     * Called on every data-pack reload, including world start. Each call builds new listener
     * instances rather than reusing earlier ones.
     */
    private void reloadListnerEvent(AddReloadListenerEvent event) {
        event.addListener(new MobCustomLevelReloadListener());
        event.addListener(new MobAllWhitelistReloadListener());
        event.addListener(new MobEquipmentStageReloadListener());
        event.addListener(new MobWhitelistReloadListener());
        event.addListener(new MobEntitiesEquipmentReloadListener());
    }



}
