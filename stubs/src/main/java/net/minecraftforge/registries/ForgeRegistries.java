// Plain stand-in for Forge's ForgeRegistries, holding the vanilla entries the mod and its data name.
package net.minecraftforge.registries;

import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.ITEM, () -> Items.AIR);
    /**
     * Unknown entity ids give null here, unlike Forge's entity-type registry, which falls back to
     * its default entry, the pig.
     */
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(Registries.ENTITY_TYPE, () -> null);
    public static final ForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>(Registries.ENCHANTMENT, () -> null);
    public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.f_279569_, () -> null);

    static {
        for (Class<?> vanilla : List.of(Items.class, EntityType.class)) {
            try {
                Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Only these two enchantments exist, each a new Enchantment made with no arguments.
        for (String id : List.of("protection", "sharpness")) {
            ENCHANTMENTS.register(new ResourceLocation(id), new Enchantment());
        }
    }

    public static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = Map.of(Registries.ITEM, ITEMS,
            Registries.ENTITY_TYPE, ENTITY_TYPES, Registries.ENCHANTMENT, ENCHANTMENTS, Registries.f_279569_, CREATIVE_MODE_TABS);

    @SuppressWarnings("unchecked")
    public static <T> ForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (ForgeRegistry<T>) BY_KEY.get(key);
    }
}
