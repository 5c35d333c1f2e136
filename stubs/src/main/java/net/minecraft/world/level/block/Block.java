// Plain stand-in for Minecraft's Block: whether it is air, stops movement, can be climbed, is fluid.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    public final boolean air;
    public final boolean solid;
    public final boolean climbable;
    public final boolean liquid;
    private final SoundType soundType;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, boolean air, boolean solid, boolean climbable, boolean liquid, SoundType soundType) {
        this.name = name;
        this.air = air;
        this.solid = solid;
        this.climbable = climbable;
        this.liquid = liquid;
        this.soundType = soundType;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, Entity entity) {
        return soundType;
    }

    @Override
    public String toString() {
        return name;
    }
}
