/*
 * Declares the mod's items under the lhmobdifficultyincrease namespace and attaches them to an
 * event bus. The one item, synchronizer_level, is built by its supplier only when the deferred
 * register fires. SYNCHRONIZER_LEVEL therefore holds no item until register has been called with a
 * bus and registration has run.
 */
package dev.fenlelor.lhmobdifficultyincrease.registry;

import dev.fenlelor.lhmobdifficultyincrease.items.SynchronizerLevelItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemsRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "lhmobdifficultyincrease");
    public static final RegistryObject<Item> SYNCHRONIZER_LEVEL = ITEMS.register("synchronizer_level",
            () -> new SynchronizerLevelItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
