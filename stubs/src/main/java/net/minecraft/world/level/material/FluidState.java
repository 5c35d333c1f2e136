// Plain stand-in for Minecraft's FluidState: water (a full source block) or empty.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;

/**
 * Water or empty only; Minecraft adds lava, flowing levels.
 */
public record FluidState(boolean water) {
    public static final FluidState EMPTY = new FluidState(false);
    public static final FluidState WATER = new FluidState(true);

    public boolean m_205070_(TagKey<Fluid> tag) {
        return water && tag.equals(FluidTags.f_13131_);
    }

    public float m_76155_(BlockGetter level, BlockPos pos) {
        return water ? 8.0F / 9.0F : 0.0F;
    }
}
