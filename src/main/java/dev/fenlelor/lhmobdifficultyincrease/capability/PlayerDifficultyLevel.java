/*
 * Tracks a player's difficulty level, a kill counter and an occupation level, persisted to NBT and
 * exported as JSON. killMob adds to the counter and raises the difficulty once the counter reaches
 * a threshold. It also pulls the difficulty up toward stronger mobs that are killed. death lowers
 * the difficulty by a fraction, and increaseLevel adds levels only within the configured maximum.
 */
package dev.fenlelor.lhmobdifficultyincrease.capability;

import com.google.gson.JsonObject;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public class PlayerDifficultyLevel {
    private int difficultyLevel = 0;
    /**
     * A double, because kills can count for more than one when the occupation level is ahead.
     */
    private double killQuantity = 0;
    private int occupationLevel = 0;

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(int level) {
        difficultyLevel = level;
    }

    public double getKillQuantity() {
        return killQuantity;
    }

    public void setKillQuantity(double killQuantity) {
        this.killQuantity = killQuantity;
    }

    /**
     * Works from the originalLevel argument, not from the stored field. Example: 25 with a
     * reduction of 0.3 gives 25 − 7 = 18. Any result below 1, including one from an original of 0,
     * becomes 1.
     */
    public void death(double deathReduceDifficulty, int originalLevel) {
        int level = originalLevel - (int) (originalLevel * deathReduceDifficulty);
        difficultyLevel = Math.max(level, 1);
    }

    public void killMob(int maxKillQuantity, int maxLevel, int mobLevel) {
        // Integer division means a gap under 10 counts as 0, leaving the multiplier at 1. Example:
        // occupation 35, difficulty 10 and a magnification of 0.5 give an improve of 2 and a
        // weight of 2.0 per kill.
        if (occupationLevel > difficultyLevel) {
            int improve = (occupationLevel - difficultyLevel) / 10;
            double thresholdMultiplier = 1.0 + LHMobDifficultyConfig.COMMON.OCCUPATION_LEVEL_CHASE_MAGNIFICATION.get() * improve;
            killQuantity += 1 * thresholdMultiplier;
        } else {
            killQuantity += 1;
        }
        // Each crossing of the threshold gains only one level, and the counter restarts at 0
        // rather than carrying the excess. Below the maximum level the counter keeps growing.
        if (killQuantity >= maxKillQuantity && difficultyLevel < maxLevel) {
            difficultyLevel += 1;
            killQuantity = 0;
        }
        if (mobLevel > difficultyLevel) {
            // Pulls the level up toward a higher killed mob's level. Example: mob 30, difficulty
            // 10, divisor 5 gives +4. A mob at or below the difficulty changes nothing.
            difficultyLevel += (mobLevel - difficultyLevel) / LHMobDifficultyConfig.COMMON.OVERPASS_KILL_ENHANCEMENT.get();
        }
    }

    /**
     * The levels are added only if the whole increase fits. Example: difficulty 98, maximum 100
     * and an increase of 5 leave the level unchanged; there is no partial clamp.
     */
    public void increaseLevel(int increaseLevel) {
        if (difficultyLevel + increaseLevel <= LHMobDifficultyConfig.COMMON.MAX_LEVEL.get()) {
            difficultyLevel += increaseLevel;
        }
    }

    public int getOccupationLevel() {
        return occupationLevel;
    }

    public void setOccupationLevel(int occupationLevel) {
        this.occupationLevel = occupationLevel;
    }

    /**
     * Uses unprefixed keys. loadNBTData must read the same three names.
     */
    public void saveNBTData(CompoundTag compoundTag) {
        compoundTag.m_128405_("difficultyLevel", difficultyLevel);
        compoundTag.m_128347_("killQuantity", killQuantity);
        compoundTag.m_128405_("occupationLevel", occupationLevel);
    }

    public void loadNBTData(CompoundTag compoundTag) {
        difficultyLevel = compoundTag.m_128451_("difficultyLevel");
        killQuantity = compoundTag.m_128459_("killQuantity");
        occupationLevel = compoundTag.m_128451_("occupationLevel");
    }

    /**
     * Exports all three fields plus the UUID as a string.
     */
    public JsonObject getPlayerDifficultyLevel(UUID playerUUID) {
        JsonObject playerOccupationAttributeObject = new JsonObject();
        playerOccupationAttributeObject.addProperty("difficultyLevel", difficultyLevel);
        playerOccupationAttributeObject.addProperty("killQuantity", killQuantity);
        playerOccupationAttributeObject.addProperty("occupationLevel", occupationLevel);
        playerOccupationAttributeObject.addProperty("playerUUID", playerUUID.toString());
        return playerOccupationAttributeObject;
    }
}
