// Plain stand-in for Minecraft's BlockState: the state of a block (these blocks have one each).
package net.minecraft.world.level.block.state;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean m_60795_() {
        return block.air;
    }

    public boolean blocksMotion() {
        return block.solid;
    }

    public boolean isLadder() {
        return block.climbable;
    }

    public boolean isLiquid() {
        return block.liquid;
    }

    /** A projectile hitting these plain blocks changes nothing. */
    public void m_60669_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
