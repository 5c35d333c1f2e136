/*
 * Client-only subscriber on the mod bus that binds a renderer to each of the three entity types in
 * ThrownEntities during renderer registration. The fishing hook gets FishingHookRenderer, while
 * the silk and skull both use the stock ThrownItemRenderer. Each get() call requires the entity
 * types to be registered by the time this event fires.
 */
package dev.fenlelor.lhmobdifficultyincrease.event;

import dev.fenlelor.lhmobdifficultyincrease.ai.fish_hook.FishingHookRenderer;
import dev.fenlelor.lhmobdifficultyincrease.entities.ThrownEntities;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lhmobdifficultyincrease", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvent {
    @SubscribeEvent
    public static void setRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {

        event.registerEntityRenderer(ThrownEntities.FISHING_HOOK.get(), FishingHookRenderer::new);
        event.registerEntityRenderer(ThrownEntities.SPITING_SILK.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ThrownEntities.WITHER_SKULL.get(), ThrownItemRenderer::new);

    }
}
