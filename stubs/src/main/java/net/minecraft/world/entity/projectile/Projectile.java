// Plain stand-in for Minecraft's Projectile: an owner, aiming and hit dispatch. Angles: yaw 0 faces +z, yaw 90 faces -x; pitch > 0 looks down.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** Shot or thrown by the shooter, from just below its eyes. */
    protected Projectile(EntityType<? extends Projectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    public void m_5602_(Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    public Entity m_19749_() {
        return cachedOwner;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Owner")) ownerUUID = tag.getUUID("Owner");
    }

    /** Living entities other than the owner can be hit. */
    protected boolean m_5603_(Entity entity) {
        // Requires a living entity and never the owner; Minecraft accepts any pickable entity and
        // lets the owner be hit once the projectile has left it.
        return entity instanceof LivingEntity && entity.m_6084_() && entity != m_19749_();
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
        var state = m_9236_().m_8055_(result.m_82425_());
        state.m_60669_(m_9236_(), state, result, this);
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_()
                .m_82520_(random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy)
                .m_82490_(velocity);
        m_20256_(motion);
        m_37283_();
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        m_6686_(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(Math.toRadians(xRot + zOffset)), Math.cos(yaw) * Math.cos(pitch), velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(shooterMotion.x, shooter.m_20096_() ? 0.0 : shooterMotion.y, shooterMotion.z));
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        m_37251_(shooter, xRot, yRot, zOffset, velocity, inaccuracy);
    }

    /** Faces the way it flies. */
    protected void m_37283_() {
        Vec3 motion = m_20184_();
        double horizontal = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        // Sets the angles outright; Minecraft's projectile eases them a fifth of the way from last
        // tick's angles.
        setYRot((float) (Mth.atan2(-motion.x, motion.z) * 180.0 / Math.PI));
        setXRot((float) (Mth.atan2(-motion.y, horizontal) * 180.0 / Math.PI));
    }
}
