// Plain stand-in for Minecraft's JumpGoal: a goal that moves and jumps.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class JumpGoal extends Goal {
    public JumpGoal() {
        m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }
}
