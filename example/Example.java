/*
 * Boots the mod through Host with an optional data-pack folder, prints what loading put into the
 * registries, the creative tab, the config and the five reload listeners, then plays one scene: a
 * player given difficulty 60 joins, a zombie spawns beside him and its level, stats, equipment and
 * goals are printed, he kills it, and his kill count, difficulty and one command's feedback are
 * printed. Host.start must come first, since every registry and listener read after it is filled
 * by loading. The difficulty is set before the zombie spawns so that the zombie takes it into its
 * level.
 */
package example;

import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobAllWhitelistReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobCustomLevelReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobEntitiesEquipmentReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobEquipmentStageReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobWhitelistReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.entities.ThrownEntities;
import dev.fenlelor.lhmobdifficultyincrease.registry.ItemsRegistry;
import dev.fenlelor.lhmobdifficultyincrease.registry.TabsRegistry;
import dev.fenlelor.lhmobdifficultyincrease.tags.MobTags;
import java.nio.file.Path;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.fml.ModLoadingContext;
import standin.Host;

/** Starts the mod in the stand-in host and prints what loaded. Optional argument: a data-pack folder. */
public class Example {
    public static void main(String[] args) {
        // A missing or blank argument means no pack: null goes to Host.start, and the pack part of
        // the first printed line is left out.
        Path pack = args.length > 0 && !args[0].isBlank() ? Path.of(args[0]) : null;
        Host host = Host.start(pack);
        System.out.println("mod: " + Host.modId() + (pack == null ? "" : ", data pack " + pack));
        // One line per registered projectile type; LoadModTest expects these to be fishing_hook,
        // spiting_silk and wither_skull, in that order.
        ThrownEntities.ENTITIES.getEntries().forEach(e -> System.out.println("entity type: " + e.getId()));
        System.out.println("item: " + ItemsRegistry.SYNCHRONIZER_LEVEL.getId());
        System.out.println("tab: " + TabsRegistry.ITEMS.get().getDisplayName().getString() + " " + TabsRegistry.ITEMS.get().getDisplayItems());
        // Walks every config registered with the mod loading context and prints each key of its
        // spec with the value it holds now.
        ModLoadingContext.get().getConfigs().forEach(c -> c.spec().getValues().forEach((k, v) -> System.out.println("config " + k + " = " + v.get())));
        System.out.println("whitelist: " + MobWhitelistReloadListener.MOB_WHITELIST);
        System.out.println("all whitelist: " + MobAllWhitelistReloadListener.MOB_ALL_WHITELIST);
        System.out.println("custom levels: " + MobCustomLevelReloadListener.MOB_CUSTOM_LEVEL_DATA_MAP);
        // Only the count of stages is printed; with no pack LoadModTest finds five here, and one
        // more for each stage a pack adds.
        System.out.println("equipment stages: " + MobEquipmentStageReloadListener.MOB_EQUIPMENT_STAGE.size());
        System.out.println("entity equipment: " + MobEntitiesEquipmentReloadListener.MOB_ENTITIES_EQUIPMENT.keySet());
        // Prints whether the zombie type is in the mob AI tag; LoadModTest shows it stays in that
        // tag even when a pack adds another mob to it.
        System.out.println("zombie in " + MobTags.MOB_AI_LIST.location() + ": " + EntityType.ZOMBIE.m_204039_(MobTags.MOB_AI_LIST));

        // A player of difficulty 60 joins and a zombie spawns next to him.
        host.floor(64, 16);
        ServerPlayer steve = host.join("Steve", 0, 64, 0);
        // resolve().get() throws if the capability is absent, so this relies on the provider being
        // attached to every player. The call must come before the spawn on the next line for the
        // zombie to take 60 into its level.
        steve.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).resolve().get().setDifficultyLevel(60);
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 3, 64, 0);
        System.out.println("zombie level " + zombie.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).resolve().get().getLevel()
                + ", max health " + zombie.getMaxHealth() + ", attack damage " + zombie.m_21051_(Attributes.f_22281_).getValue());
        for (EquipmentSlot slot : EquipmentSlot.values()) System.out.println("  " + slot + ": " + zombie.m_6844_(slot));
        zombie.f_21345_.getAvailableGoals().forEach(goal -> System.out.println("  goal " + goal.getClass().getSimpleName()));

        // He kills it.
        zombie.m_6469_(steve.m_269291_().playerAttack(steve), 1000);
        // Read again after the kill, so that the printed count and difficulty include whatever the
        // kill handling changed.
        PlayerDifficultyLevel difficulty = steve.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).resolve().get();
        System.out.println("Steve killed it: kill count " + difficulty.getKillQuantity() + ", difficulty " + difficulty.getDifficultyLevel());

        // He types a command.
        System.out.println("/lh_difficulty show_level -> " + host.command(steve, "/lh_difficulty show_level").getFeedback());
    }
}
