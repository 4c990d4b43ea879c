/*
 * Predicts a projectile's flight by stepping it forward one tick at a time from just below the
 * player's eye. getInitialVelocity combines the view angles, the item's pitch offset and speed,
 * and the player's own motion into a launch vector. simulate then tests each step's segment
 * against blocks and entities and stops at the nearer hit. With no hit, it applies drag and
 * gravity before the next step.
 */
package com.ixvibex.physics;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class TrajectorySimulator {

    public static Vec3 getInitialVelocity(Player player, ThrowableProperties properties) {
        float pitch = player.m_146909_();
        float yaw = player.m_146908_();

        float pitchOffset = properties.getPitchOffset();
        float rad = 0.017453292F; // PI / 180.0F

        // Direction vector from yaw and pitch; the pitch offset only tilts the vertical component
        float dirX = -Mth.m_14031_(yaw * rad) * Mth.m_14089_(pitch * rad);
        // The offset enters only the vertical component, and the vector is normalised afterwards,
        // so the offset changes the launch angle. At pitch 0 with offset -20, dirY is about 0.342
        // against a horizontal length of 1, roughly 18.9° upward.
        float dirY = -Mth.m_14031_((pitch + pitchOffset) * rad);
        float dirZ = Mth.m_14089_(yaw * rad) * Mth.m_14089_(pitch * rad);

        Vec3 shootDir = new Vec3(dirX, dirY, dirZ).m_82541_();
        Vec3 vel = shootDir.m_82490_(properties.getSpeed());

        // Carry over player's current velocity (inertia)
        Vec3 playerMotion = player.m_20184_();
        // Horizontal player motion is always added. The vertical component is added only when the
        // player check returns false.
        return vel.m_82520_(playerMotion.f_82479_, player.m_20096_() ? 0 : playerMotion.f_82480_, playerMotion.f_82481_);
    }

    public static TrajectoryResult simulate(Player player, ThrowableProperties properties, int maxSteps) {
        if (player == null || properties == null) return null;

        Level level = player.m_9236_();
        List<Vec3> points = new ArrayList<>();

        // Launch origin: slightly offset from eye level
        Vec3 startPos = new Vec3(
                player.m_20185_(),
                player.m_20188_() - 0.10,
                player.m_20189_()
        );

        Vec3 vel = getInitialVelocity(player, properties);
        Vec3 currentPos = startPos;
        points.add(currentPos);

        HitResult hitResult = null;
        Vec3 hitPos = null;
        Direction hitDirection = Direction.UP;
        Entity hitEntity = null;
        BlockState hitBlockState = null;

        // On a miss this stays at maxSteps, so the full step count becomes the flight time. With
        // maxSteps 0 the loop never runs and the path holds only the start point.
        int hitStep = maxSteps;

        for (int step = 0; step < maxSteps; step++) {
            // The block trace ignores fluids, so water never ends a flight; it only changes drag
            // further down.
            Vec3 nextPos = currentPos.m_82549_(vel);

            // Check block collision along this step
            BlockHitResult blockHit = level.m_45547_(new ClipContext(
                    currentPos, nextPos,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    player
            ));

            // Check entity collision along this step
            AABB stepBox = new AABB(currentPos, nextPos).m_82400_(1.0);
            // The search box is the segment grown by 1.0 on every side. The filter skips the
            // player and any entity that fails the two checks.
            EntityHitResult entityHit = ProjectileUtil.m_37304_(
                    level, player, currentPos, nextPos, stepBox,
                    entity -> !entity.m_5833_() && entity.m_6087_() && entity != player
            );

            // Find the nearest hit (block vs entity)
            double blockDistSqr = blockHit.m_6662_() != HitResult.Type.MISS ? currentPos.m_82557_(blockHit.m_82450_()) : Double.MAX_VALUE;
            double entityDistSqr = entityHit != null ? currentPos.m_82557_(entityHit.m_82450_()) : Double.MAX_VALUE;

            // The entity must be strictly nearer (by squared distance from the segment start), so
            // a tie goes to the block.
            if (entityHit != null && entityDistSqr < blockDistSqr) {
                hitResult = entityHit;
                hitPos = entityHit.m_82450_();
                hitEntity = entityHit.m_82443_();

                // Calculate approximate hit face direction based on motion vector
                Vec3 normal = currentPos.m_82546_(nextPos).m_82541_();
                // normal is the reversed step vector, so the face comes from the direction of
                // travel rather than from the entity's shape.
                hitDirection = Direction.m_122366_(normal.f_82479_, normal.f_82480_, normal.f_82481_);

                points.add(hitPos);
                // The hitting step counts in full, so a hit at step 0 gives 1 tick, or 0.05
                // seconds.
                hitStep = step + 1;
                break;
            } else if (blockHit.m_6662_() != HitResult.Type.MISS) {
                hitResult = blockHit;
                hitPos = blockHit.m_82450_();
                hitDirection = blockHit.m_82434_();
                hitBlockState = level.m_8055_(blockHit.m_82425_());

                points.add(hitPos);
                hitStep = step + 1;
                break;
            }

            // No hit, advance point
            points.add(nextPos);
            currentPos = nextPos;

            // Apply Physics: Drag & Gravity
            boolean inWater = level.m_46801_(new BlockPos(
                    Mth.m_14107_(currentPos.f_82479_),
                    Mth.m_14107_(currentPos.f_82480_),
                    Mth.m_14107_(currentPos.f_82481_)
            ));

            float drag = inWater ? 0.8f : properties.getDrag();

            vel = vel.m_82490_(drag);
            // Drag scales all three axes before gravity is subtracted. For a snowball launched
            // level, vy goes 0, then -0.03, then -0.0597.
            vel = new Vec3(vel.f_82479_, vel.f_82480_ - properties.getGravity(), vel.f_82481_);
        }

        double distance = hitPos != null ? startPos.m_82554_(hitPos) : startPos.m_82554_(currentPos);
        // For example, a hit at step index 39 gives hitStep 40, which is 2.0 seconds.
        double flightTimeSeconds = hitStep * 0.05; // 20 ticks per second

        return new TrajectoryResult(points, hitResult, hitPos, hitDirection, hitEntity, hitBlockState, properties, distance, flightTimeSeconds);
    }
}
