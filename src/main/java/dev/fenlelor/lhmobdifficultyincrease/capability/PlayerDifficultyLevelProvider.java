/*
 * Hands out one PlayerDifficultyLevel per provider instance through the Forge capability system
 * and writes it to and reads it from a CompoundTag. Lookups, saving and loading all work on the
 * same object, so a difficulty set through the capability (as Example and the tests do) is the one
 * that gets saved.
 */
package dev.fenlelor.lhmobdifficultyincrease.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Attached to every player by RegisterEvent. It hands out one PlayerDifficultyLevel per player and
 * saves it under the player's ForgeCaps.
 */
public class PlayerDifficultyLevelProvider implements ICapabilitySerializable<CompoundTag> {
    public static final Capability<PlayerDifficultyLevel> PLAYER_DIFFICULTY_LEVEL_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerDifficultyLevel>() {});

    private final PlayerDifficultyLevel playerDifficultyLevel = new PlayerDifficultyLevel();
    /**
     * Wraps the single field, so every lookup on the same player reaches the same
     * PlayerDifficultyLevel instance.
     */
    private final LazyOptional<PlayerDifficultyLevel> optional = LazyOptional.of(() -> playerDifficultyLevel);

    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Gives the optional only for PLAYER_DIFFICULTY_LEVEL_CAPABILITY; any other capability
        // gets an empty optional, and side plays no part.
        return PLAYER_DIFFICULTY_LEVEL_CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        playerDifficultyLevel.saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        playerDifficultyLevel.loadNBTData(nbt);
    }
}
