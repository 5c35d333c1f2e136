// Plain stand-in for Minecraft's Vec3: an immutable vector; x/y/z and their SRG twins hold the same values.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public static final Vec3 ZERO = f_82478_;
    public final double x;
    public final double y;
    public final double z;
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.x = this.f_82479_ = x;
        this.y = this.f_82480_ = y;
        this.z = this.f_82481_ = z;
    }

    public Vec3 m_82490_(double factor) {
        return new Vec3(x * factor, y * factor, z * factor);
    }

    public Vec3 m_82520_(double dx, double dy, double dz) {
        return new Vec3(x + dx, y + dy, z + dz);
    }

    public Vec3 add(double dx, double dy, double dz) {
        return m_82520_(dx, dy, dz);
    }

    public Vec3 m_82549_(Vec3 v) {
        return m_82520_(v.x, v.y, v.z);
    }

    public Vec3 subtract(Vec3 v) {
        return m_82520_(-v.x, -v.y, -v.z);
    }

    public Vec3 m_82541_() {
        double length = length();
        return length < 1.0E-4 ? ZERO : new Vec3(x / length, y / length, z / length);
    }

    public Vec3 normalize() {
        return m_82541_();
    }

    public Vec3 m_82542_(double fx, double fy, double fz) {
        return new Vec3(x * fx, y * fy, z * fz);
    }

    public Vec3 multiply(double fx, double fy, double fz) {
        return m_82542_(fx, fy, fz);
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public double distanceToSqr(Vec3 v) {
        return (v.x - x) * (v.x - x) + (v.y - y) * (v.y - y) + (v.z - z) * (v.z - z);
    }

    /**
     * Rounds to three decimals; Minecraft's Vec3 prints each coordinate in full.
     */
    @Override
    public String toString() {
        return String.format("(%.3f, %.3f, %.3f)", x, y, z);
    }
}
