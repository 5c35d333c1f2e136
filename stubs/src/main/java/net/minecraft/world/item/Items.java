// Plain stand-in for Minecraft's Items: the vanilla items the mod and its data name.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = register("air");
    public static final Item f_42411_ = register("bow");
    public static final Item BOW = f_42411_;
    public static final Item f_42717_ = register("crossbow");
    public static final Item f_42713_ = register("trident");
    public static final Item f_42523_ = register("fishing_rod");
    public static final Item f_42584_ = register("ender_pearl");
    public static final Item ENDER_PEARL = f_42584_;
    public static final Item f_42679_ = register("wither_skeleton_skull");
    public static final Item f_41863_ = register("cobweb");
    public static final Item ARROW = register("arrow");
    public static final Item COD = register("cod");
    public static final Item IRON_SWORD = register("iron_sword");

    static {
        for (String material : List.of("leather", "chainmail", "iron", "diamond", "netherite")) {
            for (String piece : List.of("helmet", "chestplate", "leggings", "boots")) register(material + "_" + piece);
        }
        for (String id : List.of("wooden_sword", "stone_sword", "stone_axe", "iron_axe", "diamond_sword", "netherite_sword", "shield")) {
            register(id);
        }
    }

    private static Item register(String id) {
        // Every item gets empty properties, so it lacks the game's settings, such as the ender
        // pearl's stack limit of 16.
        return ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
    }
}
