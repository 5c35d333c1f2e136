/*
 * Hands out one MobLevel per provider instance through the Forge capability system and writes it
 * to and reads it from a CompoundTag. Saving and loading both go to the same MobLevel that lookups
 * return, so the level a mob shows after a load is the one that was read.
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
 * Attached to every monster by RegisterEvent. It hands out one MobLevel per mob and saves it under
 * the mob's ForgeCaps.
 */
public class MobLevelProvider implements ICapabilitySerializable<CompoundTag> {
    public static final Capability<MobLevel> MOB_LEVEL_CAPABILITY = CapabilityManager.get(new CapabilityToken<MobLevel>() {});

    private final MobLevel mobLevel = new MobLevel();
    /**
     * Wraps the single field, so every lookup on the same mob reaches the same MobLevel instance.
     */
    private final LazyOptional<MobLevel> optional = LazyOptional.of(() -> mobLevel);

    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Gives the optional only when cap is MOB_LEVEL_CAPABILITY; any other capability gets an
        // empty optional, and side plays no part.
        return MOB_LEVEL_CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        mobLevel.saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        mobLevel.loadNBTData(nbt);
    }
}
