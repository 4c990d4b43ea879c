// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.phys;

import net.minecraft.core.Direction;

public class AABB {
    public final double[] min;
    public final double[] max;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        min = new double[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        max = new double[] {Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_);
    }

    public AABB m_82400_(double d) {
        return new AABB(min[0] - d, min[1] - d, min[2] - d, max[0] + d, max[1] + d, max[2] + d);
    }

    public boolean intersects(AABB o) {
        for (int i = 0; i < 3; i++) {
            // Boxes that only touch count as meeting here, while the game's test is strict and
            // says they do not.
            if (o.max[i] < min[i] || o.min[i] > max[i]) return false;
        }
        return true;
    }

    /** Where the segment first enters the box, as a fraction of it, and the face it crosses; null when it does not. */
    public Entry enter(Vec3 from, Vec3 to) {
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - start[0], to.f_82480_ - start[1], to.f_82481_ - start[2]};
        double enter = 0, leave = 1;
        int axis = -1;
        for (int i = 0; i < 3; i++) {
            if (delta[i] == 0) {
                if (start[i] < min[i] || start[i] > max[i]) return null;
                continue;
            }
            double t1 = (min[i] - start[i]) / delta[i], t2 = (max[i] - start[i]) / delta[i];
            if (Math.min(t1, t2) > enter) {
                enter = Math.min(t1, t2);
                axis = i;
            }
            leave = Math.min(leave, Math.max(t1, t2));
        }
        if (axis < 0 || enter > leave) return null;
        double[] normal = new double[3];
        normal[axis] = -Math.signum(delta[axis]);
        return new Entry(enter, Direction.m_122366_(normal[0], normal[1], normal[2]));
    }

    public record Entry(double fraction, Direction face) {
        public Vec3 point(Vec3 from, Vec3 to) {
            return from.m_82549_(to.m_82546_(from).m_82490_(fraction));
        }
    }
}
