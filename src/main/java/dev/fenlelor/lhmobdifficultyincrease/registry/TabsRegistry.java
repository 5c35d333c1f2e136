/*
 * Registers one creative tab whose contents callback outputs every entry of ItemsRegistry.ITEMS,
 * so an item added there shows up in the tab with no change here. The builder also gets a
 * translatable component keyed itemGroup.lhmobdifficultyincrease.items and an ItemStack supplier
 * for synchronizer_level. withTabsBefore places a vanilla tab ahead of this one. Both suppliers
 * read ItemsRegistry lazily, so they depend on the items being registered first.
 */
package dev.fenlelor.lhmobdifficultyincrease.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class TabsRegistry {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "lhmobdifficultyincrease");
    public static final RegistryObject<CreativeModeTab> ITEMS = TABS.register("items",
            () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.lhmobdifficultyincrease.items"))
                    .m_257737_(() -> new ItemStack(ItemsRegistry.SYNCHRONIZER_LEVEL.get()))
                    .withTabsBefore(CreativeModeTabs.f_256731_)
                    .m_257809_()
                    .m_257501_((parameters, output) -> ItemsRegistry.ITEMS.getEntries().forEach(it -> output.m_246326_(it.get())))
                    .m_257652_());

    public static void register(IEventBus eventBus) {
        TABS.register(eventBus);
    }
}
