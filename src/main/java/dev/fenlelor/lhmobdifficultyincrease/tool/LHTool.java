/*
 * Static helpers for the mob difficulty system. initLevel derives a mob's level from the
 * difficulty capability of the closest qualifying player, or from a random roll when no player is
 * within range. It then adjusts that level with per-entity JSON and caps it with the MAX_LEVEL
 * config. isMonster decides whether a mob qualifies, using its class and two reloadable
 * whitelists. resetBug and SyncResetBug rebuild attribute bonuses from the initial values stored
 * in a MobLevel capability, using the same formulas that MobAttributesInit applies. The remaining
 * methods push capability JSON to clients over PlayerDifficultyLevelChannel, read an occupation
 * level from another mod's saved NBT, and convert JSON elements with null-safe defaults.
 */
package dev.fenlelor.lhmobdifficultyincrease.tool;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobAllWhitelistReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobCustomLevelReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobWhitelistReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.packet.ClientMobLevelMessage;
import dev.fenlelor.lhmobdifficultyincrease.packet.ClientPlayerDifficultyMessage;
import dev.fenlelor.lhmobdifficultyincrease.packet.PlayerDifficultyLevelChannel;

import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

public class LHTool {

    /**
     * Mod id checked by getLHMiracleRoadOccupationLevel; when that mod is not loaded, the NBT
     * lookup is skipped.
     */
    public static final String linkageModId = "lhmiracleroad";

    public static final int MAX_PEARL_NUMBER = 16;
    public static final int MIN_WITHER_SKELETON_SKULL_COOLING_TIME = 3;
    public static final int MIN_WITHER_SKELETON_TELEPORT_COOLING_TIME = 10;
    public static final int MIN_SPITTING_SILK_COOLING_TIME = 3;
    public static final int MIN_SPITTING_SILK_THREE_ROWS_COOLING_TIME = 6;

    /**
     * 概率判断
     * @param probability 概率大小
     * @return 是否触发 true为触发，反之则反
     */
    public static boolean percentageProbability(int probability){
        // Values at or above 100 always succeed and values below 1 never do, without drawing a
        // random number.
        if(probability >= 100){
            return true;
        }else if(probability < 1){
            return false;
        }
        // nextInt(100) yields 0..99, so a probability of 30 succeeds on the 30 values 0..29. A
        // fresh Random is created on each call.
        return new Random().nextInt(100) < probability;

    }

    /**
     * 生成随机数
     * @param range 结束范围
     * @return 始于0 结束于range的随机数
     */
    public static int randomNumber(int range){
        // Result lies in 0..range-1; Random.nextInt throws IllegalArgumentException when range is
        // zero or negative.
        return new Random().nextInt(range);
    }

    /**
     * @param min 开始值
     * @param max 结束范围
     * @return 开始范围为min+0 结束范围为对max取余的随机数
     */
    public static int randomNumber(int min,int max){
        // Result lies in min..min+max-1, e.g. (5, 10) gives 5..14, so max acts as the width of the
        // range rather than its upper bound.
        return new Random().nextInt(max)+min;
    }

    public static boolean isRemoteAttackArms(Item tool){
        // True only for three fixed Item constants, compared with equals.
        return tool.equals(Items.f_42411_) || tool.equals(Items.f_42717_) ||tool.equals(Items.f_42713_) ;
    }


    public static Optional<MobLevel> mobLevel(Mob mob){
       // Empty Optional when the mob carries no MobLevel capability.
       return mob.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).resolve();
    }


    /**
     * 初始化 生物 等级
     */
    public static int initLevel(Mob mob){
        Level world = mob.m_9236_();
        //获取最近 玩家难度等级  128格内无玩家则随机生成等级
        int level = getNearbyPlayerDifficultyLevel(world,mob);
        // Custom settings are keyed by the m_20078_ id, the same id isMobWhitelist checks; with no
        // entry, the player-based level passes through unchanged.
        JsonObject initLevelJson = MobCustomLevelReloadListener.MOB_CUSTOM_LEVEL_DATA_MAP.get(mob.m_20078_());
        //有自定义配置 难度等级
        if(initLevelJson != null && !initLevelJson.isJsonNull()) {
            int base = initLevelJson.get("base").getAsInt();
            int init = initLevelJson.get("init").getAsInt();
            // base shifts the player level and init acts as a floor, so entries need both keys.
            // Example: player level 20, base 5, init 30 gives max(25, 30) = 30, and an optional
            // maxLevel of 28 then lowers it to 28.
            level = Math.max(base + level, init);
            if(initLevelJson.get("maxLevel") != null){
                int maxLevel = initLevelJson.get("maxLevel").getAsInt();
                level = Math.min(maxLevel, level);
            }

        }
        //生物等级
        if (level < 1){
            // Levels below 1 become 0 before the global cap, so a negative base can remove all
            // scaling.
            return 0;
        }
        //如果大于最大等级
        level = Math.min(LHMobDifficultyConfig.COMMON.MAX_LEVEL.get(), level);
        // The MAX_LEVEL config cap is applied after any per-entity maxLevel, so the smaller of the
        // two wins.
        return level;
    }

    /**
     * 获取附近玩家 难度等级
     */
    private static int getNearbyPlayerDifficultyLevel(Level level,Mob mob){
        // Holds the closest player found so far among those that pass m_6084_ and lie within
        // range.
        Player nearbyPlayer = null;
        for(Player player : level.m_6907_()) {
            if(!player.m_6084_()){
                continue;
            }
            double distance = player.m_20280_(mob);
            //超过128格的玩家跳过
            if(distance > (128*128)) {
                // The limit is 128*128 = 16384, so distances from m_20280_ are measured against
                // the square of 128.
                continue;
            }
            if (nearbyPlayer == null){
                nearbyPlayer = player;
            }
            // The first in-range player is taken, then replaced by any later player with a
            // strictly smaller distance; on a tie the earlier player is kept.
            if(distance < nearbyPlayer.m_20280_(mob)){
                nearbyPlayer = player;
            }
        }
        if(nearbyPlayer == null){
            // With no player in range, the result is 25 plus three products of two values in 0..7.
            // That gives 25 to 25+3*49 = 172, with low results far more likely than high ones.
            return 25 + randomNumber(8)*randomNumber(8)+ randomNumber(8)*randomNumber(8)+ randomNumber(8)*randomNumber(8);
        }
        // Calls get() on the capability Optional, so a player without the difficulty capability
        // throws NoSuchElementException here.
        PlayerDifficultyLevel closestPlayerDifficultyLevel = nearbyPlayer.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).resolve().get();
        return closestPlayerDifficultyLevel.getDifficultyLevel();
    }

    /**
     * 是否是怪物
     * @return 是否是 怪物
     */
    public static boolean isMonster(Mob mob){
        // Any Monster subclass qualifies outright. Otherwise the value taken from the entity type
        // key must be listed in MOB_ALL_WHITELIST, or the m_20078_ id must be listed in
        // MOB_WHITELIST.
        return mob instanceof Monster
                || isMobAllWhitelist(EntityType.m_20613_(mob.m_6095_()).m_135827_())
                || isMobWhitelist(mob.m_20078_());
    }

    private static boolean isMobAllWhitelist(String namespace){
        return MobAllWhitelistReloadListener.MOB_ALL_WHITELIST.contains(namespace);
    }

    private static boolean isMobWhitelist(String id){
        return MobWhitelistReloadListener.MOB_WHITELIST.contains(id);
    }

    /**
     * 修复 生物 难度配置修改bug
     *
     * @param mob 生物
     * @param mobLevel 生物等级能力
     */
    public static void resetBug(Mob mob,MobLevel mobLevel){
        // Recomputes the bonuses from the level and initial values that MobAttributesInit stored,
        // so they follow the current config values without rolling a new level.
        int level = mobLevel.getLevel();

        double hp = mobLevel.getInitHp();
        // A stored initial health of 0 is treated as no recorded values. In that case only the
        // base of the GROW_HP attribute is set to the current m_21223_ value, and no modifiers are
        // added.
        if(hp == 0) {
            mob.m_21051_(Attributes.f_22276_).m_22100_(mob.m_21223_());
            return;
        }


        double damage = mobLevel.getInitDamage();
        double armor = mobLevel.getInitArmor();
        double armorToughness = mobLevel.getInitArmorToughness();
        double knockbackResistance = mobLevel.getInitKnockbackResistance();
        double movementSpeed = mobLevel.getInitMovementSpeed();

        //生命值
        if(mob.m_21051_(Attributes.f_22276_) != null && LHMobDifficultyConfig.COMMON.GROW_HP.get() > 0) {
            // The bonus is proportional to the initial health: hp 20, level 10 and GROW_HP 0.05
            // give 10, and current health is then set to 30.
            float levelHp = (float)(hp * (level * LHMobDifficultyConfig.COMMON.GROW_HP.get()));

            // Each modifier gets a new random UUID and an empty name, so it is a separate modifier
            // from any added earlier.
            AttributeModifier attributeModifier = new AttributeModifier(UUID.randomUUID(), "", levelHp, AttributeModifier.Operation.ADDITION);
            Objects.requireNonNull(mob.m_21051_(Attributes.f_22276_)).m_22118_(attributeModifier);

            mob.m_21153_((float) (levelHp + hp));
        }
        //攻击伤害
        attributeGrow(level, mob, damage, Attributes.f_22281_, LHMobDifficultyConfig.COMMON.GROW_Damage.get());
        //护甲值
        attributeIncrease(level, mob, armor, Attributes.f_22284_, LHMobDifficultyConfig.COMMON.INCREASE_ARMOR.get());
        //护甲韧性
        attributeIncrease(level, mob, armorToughness, Attributes.f_22285_, LHMobDifficultyConfig.COMMON.INCREASE_ARMOR_TOUGHNESS.get());
        //击退抗性
        attributeIncrease(level, mob, knockbackResistance, Attributes.f_22278_, LHMobDifficultyConfig.COMMON.INCREASE_KNOCKBACK_RESISTANCE.get());
        //移动速度
        attributeGrow(level, mob, movementSpeed, Attributes.f_22279_, LHMobDifficultyConfig.COMMON.GROW_MOVEMENT_SPEED.get());
    }

    /**
     * 同步刷新 生物 难度配置修改bug
     *
     * @param mob 生物
     * @param mobLevel 生物等级能力
     */
    public static void SyncResetBug(Mob mob,MobLevel mobLevel,int level){

        // Same rebuild as resetBug, but it uses the caller's level instead of the stored one.
        // After health is raised, it also applies an effect instance with duration 200 and
        // amplifier 255.
        double hp = mobLevel.getInitHp();
        if (hp == 0) {
            mob.m_21051_(Attributes.f_22276_).m_22100_(mob.m_21223_());
            return;
        }


        double damage = mobLevel.getInitDamage();
        double armor = mobLevel.getInitArmor();
        double armorToughness = mobLevel.getInitArmorToughness();
        double knockbackResistance = mobLevel.getInitKnockbackResistance();
        double movementSpeed = mobLevel.getInitMovementSpeed();

        //生命值
        if(mob.m_21051_(Attributes.f_22276_) != null && LHMobDifficultyConfig.COMMON.GROW_HP.get() > 0) {
            float levelHp = (float)(hp * (level * LHMobDifficultyConfig.COMMON.GROW_HP.get()));

            AttributeModifier attributeModifier = new AttributeModifier(UUID.randomUUID(), "", levelHp, AttributeModifier.Operation.ADDITION);
            Objects.requireNonNull(mob.m_21051_(Attributes.f_22276_)).m_22118_(attributeModifier);

            mob.m_21153_((float) (levelHp + hp));
            mob.m_7292_(new MobEffectInstance(MobEffects.f_19605_,200,255));
        }
        //攻击伤害
        attributeGrow(level, mob, damage, Attributes.f_22281_, LHMobDifficultyConfig.COMMON.GROW_Damage.get());
        //护甲值
        attributeIncrease(level, mob, armor, Attributes.f_22284_, LHMobDifficultyConfig.COMMON.INCREASE_ARMOR.get());
        //护甲韧性
        attributeIncrease(level, mob, armorToughness, Attributes.f_22285_, LHMobDifficultyConfig.COMMON.INCREASE_ARMOR_TOUGHNESS.get());
        //击退抗性
        attributeIncrease(level, mob, knockbackResistance, Attributes.f_22278_, LHMobDifficultyConfig.COMMON.INCREASE_KNOCKBACK_RESISTANCE.get());
        //移动速度
        attributeGrow(level, mob, movementSpeed, Attributes.f_22279_, LHMobDifficultyConfig.COMMON.GROW_MOVEMENT_SPEED.get());
    }

    /**
     * Proportional bonus of baseValue * level * grow, e.g. base 3, level 10 and grow 0.1 add 3.
     * Skipped when the mob lacks the attribute or grow is not positive.
     */
    private static void attributeGrow(int level,Mob mob,double baseValue,Attribute attribute,double grow){
        if(mob.m_21051_(attribute) != null && grow > 0) {
            double levelAttribute = baseValue * (level * grow);

            AttributeModifier attributeModifier = new AttributeModifier(UUID.randomUUID(), "", levelAttribute, AttributeModifier.Operation.ADDITION);
            Objects.requireNonNull(mob.m_21051_(attribute)).m_22118_(attributeModifier);
        }
    }

    private static void attributeIncrease(int level,Mob mob,double baseValue,Attribute attribute,double increase) {
        if(mob.m_21051_(attribute) != null && increase > 0) {
            // Flat bonus from level and increase alone: level 10 with increase 0.5 adds 5,
            // whatever baseValue holds.
            double levelAttribute = ((level) * increase);

            AttributeModifier attributeModifier = new AttributeModifier(UUID.randomUUID(), "", levelAttribute, AttributeModifier.Operation.ADDITION);
            Objects.requireNonNull(mob.m_21051_(attribute)).m_22118_(attributeModifier);

        }
    }

    public static void synchronizationClient(PlayerDifficultyLevel playerDifficultyLevel,ServerPlayer entity){
        UUID playerUUID = entity.m_20148_();
        // The capability builds the JSON for this player's UUID, and the message goes out through
        // sendToClient with that player as target.
        JsonObject playerDifficultyLevelObject = playerDifficultyLevel.getPlayerDifficultyLevel(playerUUID);
        ClientPlayerDifficultyMessage message = new ClientPlayerDifficultyMessage(playerDifficultyLevelObject);
        PlayerDifficultyLevelChannel.sendToClient(message,entity);
    }
    public static void synchronizationMobClient(MobLevel mobLevel,Entity entity){
        int entityId = entity.m_19879_();
        // The JSON is keyed by the m_19879_ value and sent through sendToTrackingAndSelf on the
        // same channel used for player difficulty.
        JsonObject mobLevelObject = mobLevel.getMobLevel(entityId);
        ClientMobLevelMessage message = new ClientMobLevelMessage(mobLevelObject);
        PlayerDifficultyLevelChannel.sendToTrackingAndSelf(message,entity);

    }

    /**
     * 获取联动mod 奇迹之路 设置 玩家职业等级
     * @param tag nbt数据
     * @param playerDifficultyLevel 玩家等级能力
     */
    public static void getLHMiracleRoadOccupationLevel(CompoundTag tag, PlayerDifficultyLevel playerDifficultyLevel){
        // Without the linkage mod loaded, the capability keeps its current occupation level.
        if(!isModExist(linkageModId)){return;}
        String key = "lhmiracleroad:player_occupation_attribute";
        String levelKey = "occupationLevel";
        CompoundTag forgeCaps = tag.m_128469_("ForgeCaps");
        Gson gson = new Gson();
        // Gson parses the ForgeCaps compound's string form. The lhmiracleroad capability is then
        // read as a JSON object under its namespaced key, and a missing key leaves the capability
        // untouched.
        JsonElement forgeCapsJson = gson.fromJson(forgeCaps.toString(), JsonElement.class);
        JsonObject forgeCapsObj = isAsJsonObject(forgeCapsJson);
        JsonObject jsonObject = forgeCapsObj.getAsJsonObject(key);
        if(jsonObject != null) {
            // A missing occupationLevel reads as 0 through isAsInt.
            int occupationLevel = isAsInt(jsonObject.get(levelKey));
            playerDifficultyLevel.setOccupationLevel(occupationLevel);

        }
    }

    public static boolean isModExist(String modId){
        return ModList.get().isLoaded(modId);
    }


    /**
     * Null-safe converters: a null element yields null, an empty JsonArray, null, 0, 0.0 or false.
     * A non-null element of the wrong shape still makes Gson throw.
     */
    public static String isAsString(JsonElement jsonElement){
        return jsonElement != null? jsonElement.getAsString() : null;
    }
    public static JsonArray isAsJsonArray(JsonElement jsonElement){
        return jsonElement != null? jsonElement.getAsJsonArray() : new JsonArray();
    }
    public static JsonObject isAsJsonObject(JsonElement jsonElement){
        return jsonElement != null? jsonElement.getAsJsonObject() : null;
    }
    public static int isAsInt(JsonElement jsonElement){
        return jsonElement != null? jsonElement.getAsInt() : 0;
    }
    public static double isAsDouble(JsonElement jsonElement){
        return jsonElement != null? jsonElement.getAsDouble() : 0;
    }

    public static Boolean isAsBoolean(JsonElement jsonElement) {
        // Boxes the primitive result, so it never returns null.
        return jsonElement != null && jsonElement.getAsBoolean();

    }
}
