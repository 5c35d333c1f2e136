// Plain stand-in for Forge's ItemFishedEvent: a player reels in a catch.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ItemFishedEvent extends PlayerEvent {
    private final FishingHook hook;

    public ItemFishedEvent(FishingHook hook) {
        super(hook.m_37168_());
        this.hook = hook;
    }

    public FishingHook getHookEntity() {
        return hook;
    }
}
