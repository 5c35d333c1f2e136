/*
 * Checks that a player's difficulty data and a monster's level data survive a save and load
 * through NBT. The test sets three player values, spawns a zombie next to that player and
 * serializes both entities. It then rebuilds each one from its tag alone and compares every value
 * with what was saved.
 */
package dev.fenlelor.lhmobdifficultyincrease.capability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import standin.Host;

class CapabilitySaveLoadTest {
    /** Players and monsters carry the mod's data, and it comes back whole from their saved NBT. */
    @Test
    void playerAndMobDataComeBackFromSavedNbt() {
        Host host = Host.start(null);
        ServerPlayer player = host.join("Alex", 0, 64, 0);
        PlayerDifficultyLevel difficulty = player.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).resolve().get();
        difficulty.setDifficultyLevel(42);
        difficulty.setKillQuantity(7.5);
        difficulty.setOccupationLevel(12);
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 3, 64, 0);
        // The zombie is spawned after the difficulty is set to 42, so it takes level 42. Its init
        // values are kept here to compare after loading.
        MobLevel mobLevel = zombie.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).resolve().get();
        CompoundTag savedPlayer = player.serializeNBT();
        CompoundTag savedZombie = zombie.serializeNBT();

        // A fresh player with the same m_20148_ value and name starts with default data, so the
        // asserts below can only pass if the NBT restores the values.
        ServerPlayer loadedPlayer = new ServerPlayer(host.level(), player.m_20148_(), "Alex");
        loadedPlayer.deserializeNBT(savedPlayer);
        PlayerDifficultyLevel loaded = loadedPlayer.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).resolve().get();
        assertEquals(42, loaded.getDifficultyLevel());
        assertEquals(7.5, loaded.getKillQuantity());
        assertEquals(12, loaded.getOccupationLevel());

        // host.load rebuilds a new zombie from the saved tag, so level 42 and the init stats must
        // come from NBT and not from the live zombie.
        MobLevel loadedMob = host.load(savedZombie).getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).resolve().get();
        assertEquals(42, loadedMob.getLevel());
        assertEquals(mobLevel.getInitHp(), loadedMob.getInitHp());
        assertEquals(mobLevel.getInitDamage(), loadedMob.getInitDamage());
        assertEquals(mobLevel.getInitMovementSpeed(), loadedMob.getInitMovementSpeed());
    }
}
