/*
 * A projectile that flies until it hits a block or an entity, sticks to an entity it hits, and on
 * retrieve pulls that entity toward its owner. If that entity is a player and stealing was
 * requested, it instead copies a random inventory stack into an item entity and pulls the copy.
 * The hooked entity reaches clients through DATA_HOOKED_ENTITY, which stores the entity id plus
 * one, with 0 meaning none, and m_7350_ rebuilds hookedIn from it. Each tick m_8119_ runs a
 * two-state machine, FLYING and then HOOKED_IN_ENTITY, and calls m_146870_ when the owner is
 * missing or its m_6084_ is false.
 */
package dev.fenlelor.lhmobdifficultyincrease.ai.fish_hook;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.entities.ThrownEntities;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;

public class FishingHook extends Projectile {
    /**
     * Encoded as entity id + 1, so an entity with id 0 is stored as 1 and the value 0 means no
     * hooked entity.
     */
    private static final EntityDataAccessor<Integer> DATA_HOOKED_ENTITY = SynchedEntityData.m_135353_(FishingHook.class, EntityDataSerializers.f_135028_);
    /**
     * Counts consecutive ticks with m_20096_ true, and is reset to 0 on any other tick.
     */
    private int life;
    @Nullable
    private Entity hookedIn;
    private FishingHook.FishHookState currentState = FishingHook.FishHookState.FLYING;

    public FishingHook(EntityType<? extends FishingHook> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    public FishingHook(Entity owner, Level level) {
        this(ThrownEntities.FISHING_HOOK.get(), level);
        // The owner set here is what m_19749_ yields later in the tick, retrieve and pullEntity.
        m_5602_(owner);
    }

    protected void m_8097_() {
        // Starts with 0, meaning nothing is hooked.
        this.m_20088_().m_135372_(DATA_HOOKED_ENTITY, 0);
    }

    public void m_7350_(EntityDataAccessor<?> accessor) {
        if (DATA_HOOKED_ENTITY.equals(accessor)) {
            int i = this.m_20088_().m_135370_(DATA_HOOKED_ENTITY);
            // Subtracting 1 undoes the id + 1 encoding used by setHookedEntity.
            this.hookedIn = i > 0 ? this.m_9236_().m_6815_(i - 1) : null;
        }

        super.m_7350_(accessor);
    }

    public boolean m_6783_(double distance) {
        return distance < 4096.0D;
    }

    /**
     * Left empty, so position and rotation updates passed here are ignored.
     */
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int posRotationIncrements, boolean onGround) {
    }

    public void m_8119_() {
        super.m_8119_();
        if (this.m_19749_() != null && this.m_19749_().m_6084_()) {
            // A far-away owner triggers m_146870_ but does not return, so the rest of this tick
            // still runs.
            if (this.m_20280_(this.m_19749_()) > 1024.0D) {
                this.m_146870_();
            }
            if (this.m_20096_()) {
                ++this.life;
                // After 1200 such ticks in a row the hook is removed.
                if (this.life >= 1200) {
                    this.m_146870_();
                    return;
                }
            } else {
                this.life = 0;
            }
            float fluidHeight = 0.0F;
            BlockPos blockPos = this.m_20183_();
            FluidState fluidState = this.m_9236_().m_6425_(blockPos);
            if (fluidState.m_205070_(FluidTags.f_13131_)) {
                fluidHeight = fluidState.m_76155_(this.m_9236_(), blockPos);
            }
            boolean isUnderwater = fluidHeight > 0.0F;
            // A hookedIn value, whether from a hit or from synced data, stops the hook and
            // switches the state before any movement.
            if (this.currentState == FishingHook.FishHookState.FLYING) {
                if (this.hookedIn != null) {
                    this.m_20256_(Vec3.f_82478_);
                    this.currentState = FishingHook.FishHookState.HOOKED_IN_ENTITY;
                    return;
                }
                // In the fluid, motion is damped to 0.3, 0.2 and 0.3 per axis, and the return
                // skips the collision check and the move.
                if (isUnderwater) {
                    this.m_20256_(this.m_20184_().m_82542_(0.3D, 0.2D, 0.3D));
                    return;
                }
                this.checkCollision();
            } else if (this.currentState == FishingHook.FishHookState.HOOKED_IN_ENTITY) {
                if (this.hookedIn != null) {
                    // The hook follows the entity at 0.8 of its height while m_213877_ is false
                    // and both are in the same level key; otherwise it unhooks and falls back to
                    // FLYING.
                    if (!this.hookedIn.m_213877_() && this.hookedIn.m_9236_().m_46472_() == this.m_9236_().m_46472_()) {
                        this.m_6034_(this.hookedIn.m_20185_(), this.hookedIn.m_20227_(0.8D), this.hookedIn.m_20189_());
                    } else {
                        this.setHookedEntity(null);
                        this.currentState = FishingHook.FishHookState.FLYING;
                    }
                }
                // A hooked hook never moves under its own motion.
                return;
            }
            if (!fluidState.m_205070_(FluidTags.f_13131_)) {
                // Pulls down by 0.03 per tick when not inside that fluid.
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.03D, 0.0D));
            }
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_37283_();
            // A flying hook that is grounded or has f_19862_ set loses all its motion.
            if (this.currentState == FishingHook.FishHookState.FLYING && (this.m_20096_() || this.f_19862_)) {
                this.m_20256_(Vec3.f_82478_);
            }
            // Drag of 0.96 per tick, so a speed of 1.0 becomes 0.96.
            this.m_20256_(this.m_20184_().m_82490_(0.96D));
            this.m_20090_();
        } else {
            this.m_146870_();
        }
    }

    private void checkCollision() {
        HitResult hitResult = ProjectileUtil.m_278158_(this, this::m_5603_);
        // The hit is applied on a MISS, or when onProjectileImpact does not cancel it.
        if (hitResult.m_6662_() == HitResult.Type.MISS || !ForgeEventFactory.onProjectileImpact(this, hitResult)) {
            this.m_6532_(hitResult);
        }
    }

    protected boolean m_5603_(Entity entity) {
        // Live item entities are also valid hit targets, so the hook can snag dropped items.
        return super.m_5603_(entity) || (entity.m_6084_() && entity instanceof ItemEntity);
    }

    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // Only the server sets the hooked entity, and clients learn of it through
        // DATA_HOOKED_ENTITY.
        if (!this.m_9236_().f_46443_) {
            this.setHookedEntity(result.m_82443_());
        }
    }

    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        // The motion keeps its direction but its length becomes the m_82448_ value of the hit.
        this.m_20256_(this.m_20184_().m_82541_().m_82490_(result.m_82448_(this)));
    }

    private void setHookedEntity(@Nullable Entity entity) {
        this.hookedIn = entity;
        this.m_20088_().m_135381_(DATA_HOOKED_ENTITY, entity == null ? 0 : entity.m_19879_() + 1);
    }

    /**
     * Nothing is saved, so life, the state and the hooked entity are not written to the tag.
     */
    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }

    public void retrieve(boolean IsInventoryHooked) {
        // Without an owner, or on the client, nothing happens and the hook is not removed either.
        if (!(this.m_9236_().f_46443_) && this.m_19749_() != null) {
            if (this.hookedIn != null) {
                // A player hooked without the steal flag, and any non-player, falls to the plain
                // pull branch.
                if (this.hookedIn instanceof Player player && IsInventoryHooked) {
                    if (!(player.m_150109_().m_7983_())) {
                        int BlowUpPrevention = 64;
                        ItemStack itemStack;
                        int slot;
                        // Pick a random non-empty slot, giving up after a limited number of tries
                        do {
                            // At most 64 random slot draws; if every draw hits an empty stack,
                            // nothing is taken.
                            slot = LHTool.randomNumber(36);
                            itemStack = player.m_150109_().m_8020_(slot);
                            BlowUpPrevention--;
                        } while (BlowUpPrevention > 0 && itemStack.m_41619_());
                        if (!(itemStack.m_41619_())) {
                            // The item entity is built from a copy of the stack at the hooked
                            // entity's position and pulled first. It is only added to the level,
                            // and the slot reduced through m_7407_ with 256, when the configured
                            // probability check passes.
                            final ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.hookedIn.m_20182_().f_82479_, this.hookedIn.m_20188_(), this.hookedIn.m_20182_().f_82481_, itemStack.m_41777_(), 0.0D, 0.0D, 0.0D);
                            itemEntity.m_32060_();
                            this.pullEntity(itemEntity);
                            if (LHTool.percentageProbability(LHMobDifficultyConfig.COMMON.THROW_HOOK_STEAL_PROBABILITY.get())) {
                                this.m_9236_().m_7967_(itemEntity);
                                player.m_150109_().m_7407_(slot, 256);
                            }
                        }
                    }
                } else {
                    this.pullEntity(this.hookedIn);
                    // Event byte 31 lets the client repeat the pull for a hooked local player in
                    // m_7822_.
                    this.m_9236_().m_7605_(this, (byte) 31);
                }
            }
            // The hook is removed after every server-side retrieve that has an owner, whether or
            // not anything was hooked.
            this.m_146870_();
        }
    }

    public void m_7822_(byte id) {
        if (id == 31 && this.m_9236_().f_46443_ && this.hookedIn instanceof Player && ((Player) this.hookedIn).m_7578_()) {
            this.pullEntity(this.hookedIn);
        }

        super.m_7822_(id);
    }

    protected void pullEntity(Entity entity) {
        Entity owner = this.m_19749_();
        if (owner != null) {
            // Pull vector is owner minus hook, with Y at least 1, scaled by 0.3 for living
            // entities and 0.1 otherwise; an owner 10 blocks along X and 2 below gives (10, 1, 0)
            // * 0.3 = (3, 0.3, 0).
            Vec3 vec3 = new Vec3(owner.m_20185_() - this.m_20185_(), Math.max(owner.m_20186_() - this.m_20186_(), 1.0), owner.m_20189_() - this.m_20189_()).m_82490_(entity instanceof LivingEntity ? 0.3D : 0.1D);
            entity.m_8127_();
            entity.m_20256_(entity.m_20184_().m_82549_(vec3));
        }

    }

    protected Entity.MovementEmission m_142319_() {
        return Entity.MovementEmission.NONE;
    }

    public void m_142687_(Entity.RemovalReason removalReason) {
        super.m_142687_(removalReason);
    }

    public void m_142036_() {
    }

    /**
     * Sets the owner of this projectile.
     */
    public void m_5602_(@Nullable Entity entity) {
        super.m_5602_(entity);
    }

    /**
     * Gets the entity this hook is attached to.
     */
    @Nullable
    public Entity getHookedIn() {
        return this.hookedIn;
    }

    public boolean m_6072_() {
        // Always returns false.
        return false;
    }

    @Override
    public void m_141965_(@NotNull ClientboundAddEntityPacket packet) {
        super.m_141965_(packet);
    }

    enum FishHookState {
        FLYING, HOOKED_IN_ENTITY;
    }
}
