/*
 * Defines entity-type tag keys in the lhmobdifficultyincrease namespace; which entity types belong
 * to each tag is decided by tag data, not here. MOB_AI_LIST is the gate AiInit checks before it
 * adds any goals.
 */
package dev.fenlelor.lhmobdifficultyincrease.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class MobTags {
    // 生物默认装备白名单
    public static final TagKey<EntityType<?>> MOB_DEFAULT_EQUIPMENT_WHITELIST = addEntityTag("mob_default_equipment_whitelist");
    // 生物AI列表
    public static final TagKey<EntityType<?>> MOB_AI_LIST = addEntityTag("mob_ai_list");

    public static TagKey<EntityType<?>> addEntityTag(String id) {
        return TagKey.m_203882_(ForgeRegistries.ENTITY_TYPES.getRegistryKey(), new ResourceLocation("lhmobdifficultyincrease", id));
    }

    /**
     * The body is empty; calling it only makes the class load, which creates the static tag keys.
     */
    public static void register() {

    }
}
