/*
 * Carries the outcome of one simulated flight: the sampled path, what it struck, and summary
 * figures. When nothing is hit, hitResult, hitPos, hitEntity and hitBlockState stay null, and
 * hitDirection keeps the simulator's UP default.
 */
package com.ixvibex.physics;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class TrajectoryResult {
    private final List<Vec3> points;
    private final HitResult hitResult;
    private final Vec3 hitPos;
    private final Direction hitDirection;
    private final Entity hitEntity;
    private final BlockState hitBlockState;
    private final ThrowableProperties properties;
    private final double distance;
    private final double flightTimeSeconds;

    public TrajectoryResult(List<Vec3> points, HitResult hitResult, Vec3 hitPos, Direction hitDirection,
                            Entity hitEntity, BlockState hitBlockState, ThrowableProperties properties,
                            double distance, double flightTimeSeconds) {
        // The list is stored as passed, so later changes the caller makes to it show through
        // getPoints.
        this.points = points;
        this.hitResult = hitResult;
        this.hitPos = hitPos;
        this.hitDirection = hitDirection;
        this.hitEntity = hitEntity;
        this.hitBlockState = hitBlockState;
        this.properties = properties;
        this.distance = distance;
        this.flightTimeSeconds = flightTimeSeconds;
    }

    public List<Vec3> getPoints() {
        return points;
    }

    public HitResult getHitResult() {
        return hitResult;
    }

    public Vec3 getHitPos() {
        return hitPos;
    }

    public Direction getHitDirection() {
        return hitDirection;
    }

    public Entity getHitEntity() {
        return hitEntity;
    }

    public BlockState getHitBlockState() {
        return hitBlockState;
    }

    public ThrowableProperties getProperties() {
        return properties;
    }

    /**
     * This is the straight-line distance from the launch point to the hit, or to the last point
     * reached on a miss. It is not the length of the curve.
     */
    public double getDistance() {
        return distance;
    }

    public double getFlightTimeSeconds() {
        return flightTimeSeconds;
    }

    /**
     * Depends only on hitPos, which the simulator sets for both block and entity hits.
     */
    public boolean hasHit() {
        return hitPos != null;
    }
}
