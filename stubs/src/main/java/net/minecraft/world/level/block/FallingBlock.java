// Plain stand-in for Minecraft's FallingBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class FallingBlock {
    /** Free space: air or fluid. */
    public static boolean m_53241_(BlockState state) {
        return state.m_60795_() || state.isLiquid();
    }
}
