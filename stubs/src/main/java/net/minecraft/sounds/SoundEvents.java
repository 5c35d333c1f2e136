// Plain stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11857_ = SoundEvent.of("entity.ender_pearl.throw");
    public static final SoundEvent ENDER_PEARL_THROW = f_11857_;
    public static final SoundEvent f_11913_ = SoundEvent.of("entity.generic.explode");
    public static final SoundEvent f_11939_ = SoundEvent.of("entity.fishing_bobber.retrieve");
    public static final SoundEvent f_11941_ = SoundEvent.of("entity.fishing_bobber.throw");
    public static final SoundEvent f_12276_ = SoundEvent.of("entity.player.small_fall");
    public static final SoundEvent f_12388_ = SoundEvent.of("entity.slime.squish");
    public static final SoundEvent f_12432_ = SoundEvent.of("entity.spider.ambient");
    public static final SoundEvent f_12434_ = SoundEvent.of("entity.spider.hurt");
    public static final SoundEvent f_12554_ = SoundEvent.of("entity.wither.ambient");
    public static final SoundEvent LADDER_STEP = SoundEvent.of("block.ladder.step");
    public static final SoundEvent STONE_STEP = SoundEvent.of("block.stone.step");
}
