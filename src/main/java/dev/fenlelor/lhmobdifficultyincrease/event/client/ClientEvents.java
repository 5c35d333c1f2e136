/*
 * Subscribes to the Forge event bus on the client side only; the class declares no handler
 * methods.
 */
package dev.fenlelor.lhmobdifficultyincrease.event.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lhmobdifficultyincrease", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents {
}
