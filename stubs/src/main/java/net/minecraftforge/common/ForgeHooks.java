// Plain stand-in for Forge's ForgeHooks.
package net.minecraftforge.common;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeHooks {
    /** The ladder the entity is on: the climbable block at its feet. */
    public static Optional<BlockPos> isLivingOnLadder(BlockState state, Level level, BlockPos pos, LivingEntity entity) {
        return state.isLadder() ? Optional.of(pos) : Optional.empty();
    }
}
