/*
 * Declares a deferred registry of entity types under the lhmobdifficultyincrease namespace and
 * registers three projectile types into it. Each type is built lazily by its supplier when the
 * registry fires, so ENTITIES must be attached to the mod event bus before the RegistryObject
 * handles hold a value. ModEvent reads all three handles to bind renderers.
 */
package dev.fenlelor.lhmobdifficultyincrease.entities;

import dev.fenlelor.lhmobdifficultyincrease.ai.fish_hook.FishingHook;
import dev.fenlelor.lhmobdifficultyincrease.ai.spitting_silk.SpitingSilk;
import dev.fenlelor.lhmobdifficultyincrease.ai.wither_skeleton.WitherSkeletonSkull;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ThrownEntities {
    /**
     * The namespace string must match the mod id used by the event subscribers, or the types land
     * under a different namespace.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "lhmobdifficultyincrease");

    /**
     * Each supplier passes the entity's constructor reference and MobCategory.MISC, and the string
     * in the final call matches the registry name given to register.
     */
    public static final RegistryObject<EntityType<FishingHook>> FISHING_HOOK = ENTITIES.register("fishing_hook", () -> EntityType.Builder.<FishingHook>m_20704_(FishingHook::new, MobCategory.MISC).m_20716_().m_20698_().m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(5).m_20712_("fishing_hook"));
    /**
     * This type and the next set tracking range 4, update interval 10 and velocity updates
     * explicitly through the named builder methods; FISHING_HOOK uses none of these.
     */
    public static final RegistryObject<EntityType<SpitingSilk>> SPITING_SILK = ENTITIES.register("spiting_silk", () -> EntityType.Builder.<SpitingSilk>m_20704_(SpitingSilk::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).setTrackingRange(4).setUpdateInterval(10).setShouldReceiveVelocityUpdates(true).m_20712_("spiting_silk"));
    public static final RegistryObject<EntityType<WitherSkeletonSkull>> WITHER_SKULL = ENTITIES.register("wither_skull", () -> EntityType.Builder.<WitherSkeletonSkull>m_20704_(WitherSkeletonSkull::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).setTrackingRange(4).setUpdateInterval(10).setShouldReceiveVelocityUpdates(true).m_20712_("wither_skull"));
}
