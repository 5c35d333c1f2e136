// Plain stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
    public static float m_14177_(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public static float wrapDegrees(float degrees) {
        return m_14177_(degrees);
    }

    public static double wrapDegrees(double degrees) {
        double d = degrees % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    public static double m_14136_(double y, double x) {
        // This is the exact Math.atan2; Minecraft uses a table-based approximation, so results can
        // differ slightly.
        return Math.atan2(y, x);
    }

    public static double atan2(double y, double x) {
        return m_14136_(y, x);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }
}
