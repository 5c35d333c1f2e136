// Plain stand-in for Minecraft's LivingEntity: attributes, health, effects, equipment, hurting, dying, and falling with gravity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private LivingEntity lastHurtByMob;
    private Player lastHurtByPlayer;
    private InteractionHand usedItemHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (Attribute attribute : new Attribute[]{Attributes.f_22276_, Attributes.f_22278_, Attributes.f_22279_,
                Attributes.f_22284_, Attributes.f_22285_}) {
            defineAttribute(attribute, attribute.getDefaultValue());
        }
    }

    protected void defineAttribute(Attribute attribute, double baseValue) {
        attributes.put(attribute, new AttributeInstance(baseValue));
        if (attribute == Attributes.f_22276_) health = (float) baseValue;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.putFloat("Health", health);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) health = tag.getFloat("Health");
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float getMaxHealth() {
        return (float) m_21051_(Attributes.f_22276_).getValue();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    // effects

    public boolean m_7292_(MobEffectInstance effect) {
        // An effect of the same kind is replaced outright here, where Minecraft merges the new
        // effect into the existing one and may refuse it.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    // equipment

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return m_6844_(slot);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_21008_(hand, stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack getMainHandItem() {
        return m_21205_();
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public ItemStack getOffhandItem() {
        return m_21206_();
    }

    public void startUsingItem(InteractionHand hand) {
        usedItemHand = hand;
    }

    public boolean isUsingItem() {
        return usedItemHand != null;
    }

    public void stopUsingItem() {
        usedItemHand = null;
    }

    // climbing

    public boolean m_6147_() {
        return ForgeHooks.isLivingOnLadder(m_146900_(), m_9236_(), m_20183_(), this).isPresent();
    }

    public boolean onClimbable() {
        return m_6147_();
    }

    // hurting and dying

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_213877_() || health <= 0) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        if (source.m_7639_() instanceof Player player) lastHurtByPlayer = player;
        // The whole event amount comes off health, with no armor, resistance or invulnerability
        // ticks, unlike Minecraft, which reduces damage and ignores repeat hits during its
        // invulnerability window.
        m_21153_(health - hurt.getAmount());
        if (health <= 0) die(source);
        return true;
    }

    public LivingEntity m_21232_() {
        // Neither attacker is ever cleared in this stub, while Minecraft forgets them after a time
        // without hits.
        return lastHurtByPlayer != null ? lastHurtByPlayer : lastHurtByMob;
    }

    protected int getExperienceReward() {
        return 0;
    }

    protected void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        // Removal is immediate here, whereas Minecraft drops loot and removes the entity only
        // after its death animation.
        m_142687_(RemovalReason.KILLED);
        int reward = getExperienceReward();
        if (lastHurtByPlayer != null && reward > 0) {
            LivingExperienceDropEvent drop = new LivingExperienceDropEvent(this, lastHurtByPlayer, reward);
            if (!MinecraftForge.EVENT_BUS.post(drop)) {
                // One orb holds the whole amount here, whereas Minecraft splits dropped experience
                // over several orbs.
                m_9236_().m_7967_(new ExperienceOrb(m_9236_(), m_20185_(), m_20186_(), m_20189_(), drop.getDroppedExperience()));
            }
        }
    }

    // ticking

    @Override
    public void m_8119_() {
        super.m_8119_();
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tick()) it.remove();
        }
        if (!m_9236_().f_46443_) serverAiStep();
        travel();
    }

    protected void serverAiStep() {
    }

    /** Moves by the delta movement, then friction and gravity; on a ladder it falls at most 0.15 a tick. */
    protected void travel() {
        Vec3 motion = m_20184_();
        boolean climbing = m_6147_();
        if (climbing) motion = new Vec3(motion.x, Math.max(motion.y, -0.15), motion.z);
        m_6478_(MoverType.SELF, motion);
        Vec3 after = m_20184_();
        // Ground friction is fixed at 0.546 for every block here, while Minecraft uses the
        // friction of the block underneath, so ice slides no farther than stone.
        double friction = m_20096_() ? 0.546 : 0.91;
        m_20334_(after.x * friction, (after.y - 0.08) * 0.98, after.z * friction);
    }
}
