// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** The nearest entity, other than the shooter, whose box meets the area, passes the filter and is crossed by the segment. */
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB area,
                                           Predicate<Entity> filter) {
        EntityHitResult nearest = null;
        double nearestFraction = 2;
        for (Entity entity : level.entities) {
            if (entity == shooter || !entity.getBox().intersects(area) || !filter.test(entity)) continue;
            AABB.Entry entry = entity.getBox().enter(from, to);
            if (entry != null && entry.fraction() < nearestFraction) {
                nearestFraction = entry.fraction();
                nearest = new EntityHitResult(entity, entry.point(from, to));
            }
        }
        return nearest;
    }
}
