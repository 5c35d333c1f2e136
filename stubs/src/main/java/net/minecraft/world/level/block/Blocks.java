// Plain stand-in for Minecraft's Blocks: the few blocks the stand-in level is built of.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("air", true, false, false, false, SoundType.STONE);
    public static final Block STONE = new Block("stone", false, true, false, false, SoundType.STONE);
    public static final Block LADDER = new Block("ladder", false, false, true, false, SoundType.LADDER);
    public static final Block WATER = new Block("water", false, false, false, true, SoundType.STONE);
    public static final Block f_50033_ = new Block("cobweb", false, false, false, false, SoundType.STONE);
}
