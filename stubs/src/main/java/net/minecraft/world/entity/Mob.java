// Plain stand-in for Minecraft's Mob: a target, goals run every second tick, look and navigation.
package net.minecraft.world.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingConversionEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final LookControl lookControl = new LookControl(this);
    private final PathNavigation navigation = new PathNavigation(this);
    private final Sensing sensing = new Sensing(this);
    private LivingEntity target;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public LivingEntity getTarget() {
        return m_5448_();
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public PathNavigation getNavigation() {
        return m_21573_();
    }

    public Sensing m_21574_() {
        return sensing;
    }

    public boolean m_217066_(LivingEntity target) {
        double reach = getBbWidth() * 2.0;
        return m_20280_(target) <= reach * reach + target.getBbWidth();
    }

    /** Turns toward the entity, by at most the given degrees. */
    public void lookAt(Entity entity, float maxYRot, float maxXRot) {
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        double dy = entity.m_20188_() - m_20188_();
        float yaw = (float) (Mth.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        float pitch = (float) -(Mth.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI);
        setYRot(getYRot() + Math.max(-maxYRot, Math.min(maxYRot, Mth.wrapDegrees(yaw - getYRot()))));
        setXRot(getXRot() + Math.max(-maxXRot, Math.min(maxXRot, Mth.wrapDegrees(pitch - getXRot()))));
    }

    /** Attacks with the attack damage attribute, or 1 without it. */
    public boolean doHurtTarget(Entity target) {
        float damage = m_21051_(Attributes.f_22281_) != null ? (float) m_21051_(Attributes.f_22281_).getValue() : 1.0F;
        // Only the raw attribute value is dealt here, with no weapon enchantments, knockback or
        // fire, which Minecraft's mob attack adds.
        return target.m_6469_(m_269291_().mobAttack(this), damage);
    }

    /** Replaces this mob by a new one of the given type, in its place and with its equipment. */
    public <T extends Mob> T convertTo(EntityType<T> type) {
        T outcome = type.create(m_9236_());
        outcome.m_6034_(m_20185_(), m_20186_(), m_20189_());
        for (EquipmentSlot slot : EquipmentSlot.values()) outcome.m_8061_(slot, m_6844_(slot).m_41777_());
        m_9236_().m_7967_(outcome);
        m_146870_();
        MinecraftForge.EVENT_BUS.post(new LivingConversionEvent.Post(this, outcome));
        return outcome;
    }

    @Override
    protected void serverAiStep() {
        // Goals tick only on even ticks, and besides them only look control runs, while Minecraft
        // updates running goals every tick and also ticks targeting, sensing, navigation and
        // movement.
        if (tickCount % 2 == 0) f_21345_.tick();
        lookControl.tick();
    }
}
