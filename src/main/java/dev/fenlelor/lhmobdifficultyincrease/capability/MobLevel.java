/*
 * Holds a mob's level plus six starting attribute values: hp, damage, armor, armor toughness,
 * knockback resistance and movement speed. All start at 0 and are reached through plain getters
 * and setters. saveNBTData and loadNBTData write and read each field under a fixed "lhMob…" key,
 * so both must keep the same key names for stored data to round-trip. getMobLevel exports only the
 * level, paired with an entity id, as JSON.
 */
package dev.fenlelor.lhmobdifficultyincrease.capability;

import com.google.gson.JsonObject;

import net.minecraft.nbt.CompoundTag;

public class MobLevel {
    /**
     * Stays 0 until setLevel or loadNBTData sets it.
     */
    private int level = 0;
    /**
     * The init* fields store attribute values as doubles, separate from the level.
     */
    private double initHp = 0;
    private double initDamage = 0;
    private double initArmor = 0;
    private double initArmorToughness = 0;
    private double initKnockbackResistance = 0;
    private double initMovementSpeed = 0;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getInitHp() {
        return initHp;
    }

    public void setInitHp(double initHp) {
        this.initHp = initHp;
    }

    public double getInitDamage() {
        return initDamage;
    }

    public void setInitDamage(double initDamage) {
        this.initDamage = initDamage;
    }

    public double getInitArmor() {
        return initArmor;
    }

    public void setInitArmor(double initArmor) {
        this.initArmor = initArmor;
    }

    public double getInitArmorToughness() {
        return initArmorToughness;
    }

    public void setInitArmorToughness(double initArmorToughness) {
        this.initArmorToughness = initArmorToughness;
    }

    public double getInitKnockbackResistance() {
        return initKnockbackResistance;
    }

    public void setInitKnockbackResistance(double initKnockbackResistance) {
        this.initKnockbackResistance = initKnockbackResistance;
    }

    public double getInitMovementSpeed() {
        return initMovementSpeed;
    }

    public void setInitMovementSpeed(double initMovementSpeed) {
        this.initMovementSpeed = initMovementSpeed;
    }

    /**
     * Writes the level with m_128405_ and each double with m_128347_. A new field must be added
     * here and in loadNBTData under the same key.
     */
    public void saveNBTData(CompoundTag compoundTag) {
        compoundTag.m_128405_("lhMobLevel", level);
        compoundTag.m_128347_("lhMobInitHp", initHp);
        compoundTag.m_128347_("lhMobInitDamage", initDamage);
        compoundTag.m_128347_("lhMobInitArmor", initArmor);
        compoundTag.m_128347_("lhMobInitArmorToughness", initArmorToughness);
        compoundTag.m_128347_("lhMobInitKnockbackResistance", initKnockbackResistance);
        compoundTag.m_128347_("lhMobInitMovementSpeed", initMovementSpeed);
    }

    /**
     * Reads every key that saveNBTData writes, using the matching getter for an int or a double.
     */
    public void loadNBTData(CompoundTag compoundTag) {
        level = compoundTag.m_128451_("lhMobLevel");
        initHp = compoundTag.m_128459_("lhMobInitHp");
        initDamage = compoundTag.m_128459_("lhMobInitDamage");
        initArmor = compoundTag.m_128459_("lhMobInitArmor");
        initArmorToughness = compoundTag.m_128459_("lhMobInitArmorToughness");
        initKnockbackResistance = compoundTag.m_128459_("lhMobInitKnockbackResistance");
        initMovementSpeed = compoundTag.m_128459_("lhMobInitMovementSpeed");
    }

    /**
     * The JSON holds only the level and the given id; the init* values are left out.
     */
    public JsonObject getMobLevel(int entityId){
        JsonObject mobLevelObject = new JsonObject();
        mobLevelObject.addProperty("lhMobLevel", level);
        mobLevelObject.addProperty("entityId", entityId);
        return mobLevelObject;
    }
}
