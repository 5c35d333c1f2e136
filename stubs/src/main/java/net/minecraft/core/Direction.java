// Plain stand-in for Minecraft's Direction. Yaw 0 faces south (+z), 90 west (-x).
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private static final Direction[] BY_YAW = {SOUTH, WEST, NORTH, EAST};
    private final Vec3i normal;

    Direction(int x, int y, int z) {
        normal = new Vec3i(x, y, z);
    }

    public Vec3i m_122436_() {
        return normal;
    }

    public static Direction fromYRot(double yRot) {
        return BY_YAW[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }

    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction m_122428_() {
        return m_122427_().m_122427_().m_122427_();
    }
}
