// Plain stand-in for Minecraft's Entity: id, UUID, type, position, motion with block collisions, removal, capabilities and saving.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    private final SynchedEntityData entityData;
    protected final RandomSource random = RandomSource.create();
    public boolean f_19811_;
    public boolean f_19862_;
    public int f_19797_;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.entityData = new SynchedEntityData(this);
        m_8097_();
        gatherCapabilities();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return m_9236_();
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public final String m_20078_() {
        return type.canSerialize() ? EntityType.m_20613_(type).toString() : null;
    }

    public String m_6302_() {
        return uuid.toString();
    }

    public SynchedEntityData m_20088_() {
        return entityData;
    }

    public void m_7350_(EntityDataAccessor<?> accessor) {
    }

    public RandomSource m_217043_() {
        return random;
    }

    public RandomSource getRandom() {
        return m_217043_();
    }

    // position and size

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public final double m_20185_() {
        return x;
    }

    public final double m_20186_() {
        return y;
    }

    public final double m_20189_() {
        return z;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    public final double getZ() {
        return z;
    }

    public double m_20227_(double scale) {
        return y + m_20206_() * scale;
    }

    public float m_20206_() {
        return type.getHeight();
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public final float m_20192_() {
        // This is fixed at 0.85 of the type's height and cannot be overridden; Minecraft lets
        // subclasses such as players give their own eye height.
        return m_20206_() * 0.85F;
    }

    public final float getEyeHeight() {
        return m_20192_();
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    public final Vec3 m_20299_(float partialTick) {
        // partialTick is ignored; Minecraft interpolates between the previous and current
        // positions.
        return new Vec3(x, m_20188_(), z);
    }

    public final Vec3 getEyePosition(float partialTick) {
        return m_20299_(partialTick);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public BlockPos blockPosition() {
        return m_20183_();
    }

    public BlockPos m_20097_() {
        return BlockPos.containing(x, y - 1.0E-5, z);
    }

    public BlockState m_146900_() {
        return level.m_8055_(m_20183_());
    }

    public BlockState getFeetBlockState() {
        return m_146900_();
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPos(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    protected void m_20090_() {
        m_6034_(x, y, z);
    }

    public void m_6021_(double x, double y, double z) {
        if (!level.f_46443_) m_6034_(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Direction m_6350_() {
        return Direction.fromYRot(yRot);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return m_20182_().distanceToSqr(other.m_20182_());
    }

    public double distanceToSqr(Entity other) {
        return m_20280_(other);
    }

    // motion

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public Vec3 getDeltaMovement() {
        return m_20184_();
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void setDeltaMovement(Vec3 motion) {
        m_20256_(motion);
    }

    public void m_20334_(double dx, double dy, double dz) {
        m_20256_(new Vec3(dx, dy, dz));
    }

    public boolean m_20096_() {
        return onGround;
    }

    /** In water: the block the entity is in holds water. */
    public boolean m_20069_() {
        // Only the block at the feet is checked, on every call; Minecraft tests the whole box
        // against fluid heights and caches the result each tick.
        return m_9236_().m_6425_(m_20183_()).water();
    }

    /** Moves axis by axis (y, x, z); solid blocks stop the box, and a stopped axis loses its motion. */
    public void m_6478_(MoverType type, Vec3 movement) {
        // The order is always y, then x, then z, against whole blocks only, with no stepping up;
        // Minecraft moves along the larger horizontal axis first and lifts entities over low
        // ledges.
        double dy = collide(1, movement.y);
        y += dy;
        double dx = collide(0, movement.x);
        x += dx;
        double dz = collide(2, movement.z);
        z += dz;
        onGround = movement.y < 0 && dy != movement.y;
        f_19862_ = dx != movement.x || dz != movement.z;
        deltaMovement = new Vec3(dx != movement.x ? 0 : deltaMovement.x, dy != movement.y ? 0 : deltaMovement.y,
                dz != movement.z ? 0 : deltaMovement.z);
    }

    private double collide(int axis, double d) {
        if (d == 0) return 0;
        double half = getBbWidth() / 2;
        double[] min = {x - half, y, z - half};
        double[] max = {x + half, y + m_20206_(), z + half};
        double[] from = min.clone();
        double[] to = max.clone();
        from[axis] = d > 0 ? max[axis] : min[axis] + d;
        to[axis] = d > 0 ? max[axis] + d : min[axis];
        double allowed = d;
        for (int bx = (int) Math.floor(from[0]); bx <= (int) Math.floor(to[0] - 1.0E-7); bx++) {
            for (int by = (int) Math.floor(from[1]); by <= (int) Math.floor(to[1] - 1.0E-7); by++) {
                for (int bz = (int) Math.floor(from[2]); bz <= (int) Math.floor(to[2] - 1.0E-7); bz++) {
                    if (!level.m_8055_(new BlockPos(bx, by, bz)).blocksMotion()) continue;
                    int edge = axis == 0 ? bx : axis == 1 ? by : bz;
                    double limit = d > 0 ? edge - max[axis] : edge + 1 - min[axis];
                    if (d > 0 && limit >= -1.0E-7) allowed = Math.min(allowed, Math.max(0, limit));
                    if (d < 0 && limit <= 1.0E-7) allowed = Math.max(allowed, Math.min(0, limit));
                }
            }
        }
        return allowed;
    }

    public void m_8119_() {
        f_19797_ = ++tickCount;
        // Fire only counts down here and does no damage; Minecraft hurts a burning entity once a
        // second.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public void m_8127_() {
    }

    // fire

    public void setSecondsOnFire(int seconds) {
        // Fire Protection does not shorten the time here, as it does in Minecraft for living
        // entities.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void m_20095_() {
        remainingFireTicks = 0;
    }

    // damage, sound, events

    public DamageSources m_269291_() {
        return level.damageSources();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // The source is always NEUTRAL and silent entities still play sounds; Minecraft uses the
        // entity's own sound source and skips silent entities.
        level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public void playSound(SoundEvent sound) {
        m_5496_(sound, 1.0F, 1.0F);
    }

    public void m_7822_(byte id) {
    }

    public boolean m_8077_() {
        return false;
    }

    // removal

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean isAlive() {
        return m_6084_();
    }

    public final boolean m_213877_() {
        return removalReason != null;
    }

    public final void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_142687_(RemovalReason reason) {
        // A later call overwrites the reason and removes the entity again; Minecraft keeps the
        // first reason.
        removalReason = reason;
        level.removeEntity(this);
    }

    // client copies and saving

    public void m_141965_(ClientboundAddEntityPacket packet) {
        id = packet.id();
        uuid = packet.uuid();
        m_6034_(packet.x(), packet.y(), packet.z());
        yRot = packet.yRot();
        xRot = packet.xRot();
        deltaMovement = packet.deltaMovement();
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        String encodeId = m_20078_();
        if (encodeId != null) tag.putString("id", encodeId);
        tag.putUUID("UUID", uuid);
        // Position is saved as separate X, Y and Z doubles; Minecraft saves a Pos list along with
        // motion, rotation and fire.
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.put("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        uuid = tag.getUUID("UUID");
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        deserializeCaps(tag.m_128469_("ForgeCaps"));
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + m_20078_() + ", id " + id + ", " + m_20182_() + "]";
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }

    public enum MovementEmission {
        NONE, ALL
    }
}
