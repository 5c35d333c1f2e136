// Plain stand-in for Minecraft's GoalSelector: stops goals that cannot continue, starts those that can be used, then ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::priority));
    }

    public List<Goal> getAvailableGoals() {
        return goals.stream().map(WrappedGoal::goal).toList();
    }

    public void tick() {
        for (WrappedGoal w : goals) {
            if (w.running && !w.goal().m_8045_()) {
                w.running = false;
                w.goal().m_8041_();
            }
        }
        // Flags and priority numbers are never compared here, so every usable goal runs at once;
        // Minecraft's GoalSelector lets one goal hold each flag.
        for (WrappedGoal w : goals) {
            if (!w.running && w.goal().m_8036_()) {
                w.running = true;
                w.goal().m_8056_();
            }
        }
        for (WrappedGoal w : goals) {
            if (w.running) w.goal().m_8037_();
        }
    }

    private static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        int priority() {
            return priority;
        }

        Goal goal() {
            return goal;
        }
    }
}
