/*
 * Gives the client renderer the texture for the mod's FishingHook: the constructor only passes the
 * context on, and the texture lookup returns the same fixed location for every hook.
 */
package dev.fenlelor.lhmobdifficultyincrease.ai.fish_hook;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the mod's fishing hook with the vanilla bobber texture.
 */
public class FishingHookRenderer extends EntityRenderer<FishingHook> {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("textures/entity/fishing_hook.png");

    public FishingHookRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(FishingHook fishingHook) {
        return TEXTURE_LOCATION;
    }
}
