// Plain stand-in for Minecraft's ProfilerFiller: the profiler a reload is given; it records nothing.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller EMPTY = new ProfilerFiller() { };
}
