/*
 * Starts the mod through Host and checks what loading produced: the registered projectile types,
 * the item and its tab, default config values, the client renderers for the three projectiles, and
 * how data-pack files reach the reload listeners and tags. Each test starts its own host. The
 * data-pack test writes its files before Host.start, because the pack is read when the host
 * starts, and it then deletes two files and reloads to show that what those files added is
 * dropped.
 */
package dev.fenlelor.lhmobdifficultyincrease;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenlelor.lhmobdifficultyincrease.ai.fish_hook.FishingHook;
import dev.fenlelor.lhmobdifficultyincrease.ai.fish_hook.FishingHookRenderer;
import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobAllWhitelistReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobCustomLevelReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobEntitiesEquipmentReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobEquipmentStageReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobWhitelistReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.entities.ThrownEntities;
import dev.fenlelor.lhmobdifficultyincrease.items.SynchronizerLevelItem;
import dev.fenlelor.lhmobdifficultyincrease.registry.ItemsRegistry;
import dev.fenlelor.lhmobdifficultyincrease.registry.TabsRegistry;
import dev.fenlelor.lhmobdifficultyincrease.tags.MobTags;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class LoadModTest {
    /** The registries hold the mod's entries, the tab lists the item, the config its defaults. */
    @Test
    void loadingRegistersEntriesTabAndDefaultConfig() {
        Host.start(null);
        // The list is compared in order, so this also fixes the order in which getEntries yields
        // the three types.
        assertEquals(List.of("fishing_hook", "spiting_silk", "wither_skull"), ThrownEntities.ENTITIES.getEntries().stream()
                .map(e -> ForgeRegistries.ENTITY_TYPES.getKey(e.get()).getPath()).toList());
        assertInstanceOf(SynchronizerLevelItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation(LHMobDifficultyIncrease.MODID, "synchronizer_level")));
        // Checks that the tab shows exactly one stack and that the stack holds the registered
        // item.
        assertEquals(List.of(ItemsRegistry.SYNCHRONIZER_LEVEL.get()), TabsRegistry.ITEMS.get().getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        assertEquals("LH Mob Difficulty Increase", TabsRegistry.ITEMS.get().getDisplayName().getString());
        assertEquals(20, LHMobDifficultyConfig.COMMON.BASE_KILL_QUANTITY.get());
        assertEquals(300, LHMobDifficultyConfig.COMMON.MAX_LEVEL.get());
        assertTrue(LHMobDifficultyConfig.COMMON.IS_SHOW_MOB_LEVEL.get());
    }

    /** A renderer for each of the three projectiles, the hook's with the bobber texture. */
    @Test
    void projectileRenderersAreRegistered() {
        Host host = Host.start(null);
        EntityRenderDispatcher dispatcher = Host.client().m_91290_();
        FishingHook hook = ThrownEntities.FISHING_HOOK.get().create(host.level());
        FishingHookRenderer renderer = assertInstanceOf(FishingHookRenderer.class, dispatcher.getRenderer(hook));
        // The texture location was built without a namespace, so it takes the default minecraft
        // namespace.
        assertEquals("minecraft:textures/entity/fishing_hook.png", renderer.m_5478_(hook).toString());
        assertInstanceOf(ThrownItemRenderer.class, dispatcher.getRenderer(ThrownEntities.SPITING_SILK.get().create(host.level())));
        assertInstanceOf(ThrownItemRenderer.class, dispatcher.getRenderer(ThrownEntities.WITHER_SKULL.get().create(host.level())));
    }

    /** A data pack's files reach the five listeners and the two tags; a removed file is dropped. */
    @Test
    void dataPackFillsListenersAndTagsAndReloadDropsRemovedFile(@TempDir Path pack) throws IOException {
        // The whitelist and all-whitelist files sit under an arbitrary namespace (demo), so only
        // the folder path after the namespace decides which listener reads them.
        write(pack, "data/demo/lh_mob/whitelist/pigs.json", "[\"minecraft:pig\"]");
        write(pack, "data/demo/lh_mob/all_whitelist/mods.json", "[\"othermod\"]");
        // For custom levels and per-entity equipment, the namespace folder plus the file name form
        // the entity key; minecraft and zombie.json give the key minecraft:zombie that is read
        // below.
        write(pack, "data/minecraft/lh_mob_custom_level/zombie.json", "{\"base\": 5, \"init\": 20, \"maxLevel\": 30}");
        write(pack, "data/minecraft/lh_mob_entities_equipment/husk.json", "[{\"stageLevel\": 0, \"probability\": 100}]");
        // A pack stage adds to the built-in stages: 5 with no pack become 6 here, and go back to 5
        // once the file is deleted.
        write(pack, "data/demo/lh_mob/default_equipment_stage/extra.json", "[{\"stageLevel\": 500, \"probability\": 100}]");
        write(pack, "data/lhmobdifficultyincrease/tags/entity_types/mob_ai_list.json", "{\"values\": [\"minecraft:pig\"]}");
        write(pack, "data/lhmobdifficultyincrease/tags/entity_types/mob_default_equipment_whitelist.json", "{\"values\": [\"minecraft:pig\"]}");
        Host host = Host.start(pack);
        assertEquals(List.of("minecraft:pig"), MobWhitelistReloadListener.MOB_WHITELIST);
        assertEquals(List.of("othermod"), MobAllWhitelistReloadListener.MOB_ALL_WHITELIST);
        assertEquals(30, MobCustomLevelReloadListener.MOB_CUSTOM_LEVEL_DATA_MAP.get("minecraft:zombie").get("maxLevel").getAsInt());
        assertEquals(1, MobEntitiesEquipmentReloadListener.MOB_ENTITIES_EQUIPMENT.get("minecraft:husk").size());
        assertEquals(6, MobEquipmentStageReloadListener.MOB_EQUIPMENT_STAGE.size());
        // The zombie stays in the tag next to the added pig, so the pack's tag file adds to the
        // mod's own list and does not replace it.
        assertTrue(EntityType.PIG.m_204039_(MobTags.MOB_AI_LIST) && EntityType.ZOMBIE.m_204039_(MobTags.MOB_AI_LIST));
        assertTrue(EntityType.PIG.m_204039_(MobTags.MOB_DEFAULT_EQUIPMENT_WHITELIST));

        Files.delete(pack.resolve("data/demo/lh_mob/default_equipment_stage/extra.json"));
        Files.delete(pack.resolve("data/demo/lh_mob/whitelist/pigs.json"));
        // A reload rereads the pack. The listeners then hold only what the remaining files give,
        // so the whitelist ends up empty and not still holding the pig.
        host.reload();
        assertEquals(5, MobEquipmentStageReloadListener.MOB_EQUIPMENT_STAGE.size());
        assertEquals(List.of(), MobWhitelistReloadListener.MOB_WHITELIST);
    }

    /**
     * Creates any missing parent folders first, then writes the text, replacing a file that is
     * already there.
     */
    private static void write(Path pack, String file, String text) throws IOException {
        Files.createDirectories(pack.resolve(file).getParent());
        Files.writeString(pack.resolve(file), text);
    }
}
