/*
 * Equips a mob from JSON stage lists according to its level. mobEquipmentStage picks the list: the
 * mob's own entry from MobEntitiesEquipmentReloadListener.MOB_ENTITIES_EQUIPMENT, or, for mobs in
 * the whitelist tag, the shared MobEquipmentStageReloadListener.MOB_EQUIPMENT_STAGE list.
 * equipmentStage counts the stages the level reaches, then getStageEquipment tries those stages
 * from the highest down until one passes its probability roll. The winning stage draws one armor
 * set, one main-hand entry and one off-hand entry through WeightedRandom.pickRandom, builds item
 * stacks from registry ids and optional enchantment lists, and places them on the mob.
 */
package dev.fenlelor.lhmobdifficultyincrease.tool;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobEntitiesEquipmentReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.data.reloader.MobEquipmentStageReloadListener;
import dev.fenlelor.lhmobdifficultyincrease.tags.MobTags;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEquipment {

    public static void mobEquipmentStage(Mob mob, int level) {
        // Returns before any lookup when the equipment option is off, leaving the mob's gear
        // untouched.
        if (!LHMobDifficultyConfig.COMMON.IS_EQUIPMENT.get()) return;

        //获取生物装备数据
        Map<String, JsonArray> mobEntitiesEquipmentMap = MobEntitiesEquipmentReloadListener.MOB_ENTITIES_EQUIPMENT;
        // The map key is the string that mob.m_20078_() returns; a missing entry yields null,
        // which the check below handles.
        JsonArray jsonArray = mobEntitiesEquipmentMap.get(mob.m_20078_());

        // A non-empty per-mob list takes priority, and the default list is never consulted for
        // that mob, even when none of its stages applies.
        if (jsonArray != null && !jsonArray.isEmpty()) {
            equipmentStage(mob, level, jsonArray);
            return;
        }

        // Mobs without their own list get the shared default stages only when they carry the
        // whitelist tag; all other mobs stay unequipped.
        if (mob.m_6095_().m_204039_(MobTags.MOB_DEFAULT_EQUIPMENT_WHITELIST)) {
            jsonArray = MobEquipmentStageReloadListener.MOB_EQUIPMENT_STAGE;
            equipmentStage(mob, level, jsonArray);
        }
    }

    private static void equipmentStage(Mob mob, int level, JsonArray jsonArray) {
        // Guards the default list, which is passed in without an emptiness check.
        if (jsonArray == null || jsonArray.isEmpty()) return;

        //装备等级
        int maxStage = jsonArray.size();
        int currentStage;

        // Stages are read in array order and the loop stops at the first one above the level, so
        // currentStage counts the leading stages the level reaches; this relies on stageLevel
        // rising along the array. Example: stageLevels 10, 20, 30 with level 25 break at index 2,
        // giving 2; level 40 runs to the end, giving 3.
        for (currentStage = 0; currentStage < maxStage; currentStage++) {
            // 当前阶段等级
            int stageLevel = jsonArray.get(currentStage).getAsJsonObject().get("stageLevel")
                    .getAsInt();
            // 如果阶段等级大于怪物等级，则停止
            if (level < stageLevel) {
                break;
            }
        }
        // Zero means the level is below the first stage, so nothing is equipped.
        if (currentStage > 0) {
            getStageEquipment(mob, jsonArray, currentStage);
        }
    }

    private static void getStageEquipment(Mob mob, JsonArray jsonArray, int currentStage) {
        if (currentStage < 1) return;
        // currentStage arrives as a count, so decrementing it gives the index of the highest
        // reached stage.
        currentStage--;
        boolean isSetEquipment = currentStageEquipment(mob, jsonArray.get(currentStage)
                .getAsJsonObject());
        // 如果当前没有设置装备，则递归
        if (!isSetEquipment) {
            // A failed roll falls back one stage lower. With a count of 2, index 1 is tried, then
            // index 0; failing both reaches the count-zero guard and equips nothing.
            getStageEquipment(mob, jsonArray, currentStage);
        }
    }

    private static boolean currentStageEquipment(Mob mob, JsonObject object) {
        int probability = object.get("probability").getAsInt();
        // Passing the roll commits this stage and returns true even if every pick below yields no
        // item, which stops the fallback in getStageEquipment.
        if (LHTool.percentageProbability(probability)) {
            // 随机 - 护甲
            JsonObject armorObject = WeightedRandom
                    .pickRandom(object.getAsJsonArray("armor"));
            // Each slot is set only when its part resolves to a stack, so parts missing from the
            // picked set keep whatever the mob already wears.
            if (armorObject != null) {
                // 头盔
                ItemStack itemsHelmet = armorItemStack(armorObject, "head");
                if (itemsHelmet != null) {
                    mob.m_8061_(EquipmentSlot.HEAD, itemsHelmet);
                }

                // 胸甲
                ItemStack itemsChestPlate = armorItemStack(armorObject, "chest");
                if (itemsChestPlate != null) {
                    mob.m_8061_(EquipmentSlot.CHEST, itemsChestPlate);
                }

                // 护腿
                ItemStack itemsLeggings = armorItemStack(armorObject, "legs");
                if (itemsLeggings != null) {
                    mob.m_8061_(EquipmentSlot.LEGS, itemsLeggings);
                }

                // 鞋子
                ItemStack itemsBoots = armorItemStack(armorObject, "boots");
                // The JSON key read for this slot is "boots", while the slot set is FEET.
                if (itemsBoots != null) {
                    mob.m_8061_(EquipmentSlot.FEET, itemsBoots);
                }
            }

            // 主手
            JsonObject mainHandObject = WeightedRandom
                    .pickRandom(object.getAsJsonArray("mainHand"));
            // Hand picks are drawn independently of the armor pick, so a stage may supply armor
            // without weapons or the reverse.
            if (mainHandObject != null) {
                ItemStack itemsMainHand = mainHandItemStack(mainHandObject);
                if (itemsMainHand != null) {
                    mob.m_21008_(InteractionHand.MAIN_HAND, itemsMainHand);
                }
            }

            // 副手
            JsonObject offHandObject = WeightedRandom
                    .pickRandom(object.getAsJsonArray("offHand"));
            if (offHandObject != null) {
                ItemStack itemsOffHand = offHandItemStack(offHandObject);
                if (itemsOffHand != null) {
                    mob.m_21008_(InteractionHand.OFF_HAND, itemsOffHand);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the stack for one named part of the picked armor set. A missing part, an empty id or
     * an id absent from the item registry gives null. Enchantments are added only when the config
     * allows them and the part has an "enchantment" array.
     */
    private static ItemStack armorItemStack(JsonObject equipmentObject, String part) {
        JsonObject armorPart = equipmentObject.getAsJsonObject(part);
        if (armorPart != null) {
            String id = armorPart.get("id").getAsString();
            if (id == null || id.isEmpty()) return null;
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
            if (item == null) return null;
            ItemStack itemStack = new ItemStack(item);
            if (itemStack.m_41619_()) return null;
            // 附魔
            if (LHMobDifficultyConfig.COMMON.IS_ENCHANTMENT.get()
                    && armorPart.get("enchantment") != null) {
                setEnchantment(itemStack, armorPart.get("enchantment").getAsJsonArray());
            }
            return itemStack;
        }
        return null;
    }

    /**
     * Resolves a main-hand entry the same way as an armor part but without a part key; the stack
     * keeps its default single count.
     */
    private static ItemStack mainHandItemStack(JsonObject armsObject) {
        if (armsObject != null) {
            String id = armsObject.get("id").getAsString();
            if (id == null || id.isEmpty()) return null;
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
            if (item == null) return null;
            ItemStack itemStack = new ItemStack(item);
            if (itemStack.m_41619_()) return null;
            // 附魔
            if (LHMobDifficultyConfig.COMMON.IS_ENCHANTMENT.get()
                    && armsObject.get("enchantment") != null) {
                setEnchantment(itemStack, armsObject.get("enchantment").getAsJsonArray());
            }
            return itemStack;
        }
        return null;
    }

    /**
     * Unlike the other two builders, this one may give the stack a count drawn from the "quantity"
     * min and max; without that key the count stays 1.
     */
    private static ItemStack offHandItemStack(JsonObject offHandObject) {
        if (offHandObject != null) {
            String id = offHandObject.get("id").getAsString();
            if (id == null || id.isEmpty()) return null;
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
            if (item == null) return null;
            int quantity = 1;
            if (offHandObject.get("quantity") != null) {
                int quantityMin = offHandObject.get("quantity").getAsJsonObject()
                        .get("min").getAsInt();
                int quantityMax = offHandObject.get("quantity").getAsJsonObject()
                        .get("max").getAsInt();
                // The second argument is a span, so min..max takes max - min + 1 values.
                quantity = LHTool.randomNumber(quantityMin, quantityMax - quantityMin + 1);
            }
            // Example: min 2 and max 5 pass 2 and 4 to LHTool.randomNumber, and the result becomes
            // this stack's count.
            ItemStack itemStack = new ItemStack(item, quantity);
            if (itemStack.m_41619_()) return null;
            // 附魔
            if (LHMobDifficultyConfig.COMMON.IS_ENCHANTMENT.get()
                    && offHandObject.get("enchantment") != null) {
                setEnchantment(itemStack, offHandObject.get("enchantment").getAsJsonArray());
            }
            return itemStack;
        }
        return null;
    }

    /**
     * Applies each listed enchantment at its enchantmentLevel through m_41663_. An enchantmentId
     * missing from the registry is skipped, and the remaining entries still apply.
     */
    private static void setEnchantment(ItemStack itemStack, JsonArray enchantmentArray) {
        if (enchantmentArray == null || enchantmentArray.isEmpty()) return;
        for (JsonElement jsonElement : enchantmentArray) {
            JsonObject object = jsonElement.getAsJsonObject();
            if (object != null) {
                Enchantment enchantment = ForgeRegistries.ENCHANTMENTS
                        .getValue(new ResourceLocation(object.get("enchantmentId")
                                .getAsString()));
                if (enchantment != null) {
                    itemStack.m_41663_(enchantment, object.get("enchantmentLevel")
                            .getAsInt());
                }
            }
        }
    }
}
