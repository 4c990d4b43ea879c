/*
 * Holds the fixed parameters for one kind of throwable: launch speed, a pitch offset in degrees,
 * per-step gravity and drag factor, a radius, an RGB colour with channels from 0 to 1, and a
 * display name. Instances are immutable, so the registry can share them.
 */
package com.ixvibex.physics;

public class ThrowableProperties {
    private final float speed;
    private final float pitchOffset;
    private final float gravity;
    private final float drag;
    private final float radius;
    private final float colorR, colorG, colorB;
    private final String name;

    /**
     * Most arguments are floats, so their order matters: speed, pitchOffset, gravity, drag,
     * radius, then red, green, blue, then name.
     */
    public ThrowableProperties(float speed, float pitchOffset, float gravity, float drag, float radius,
                               float colorR, float colorG, float colorB, String name) {
        this.speed = speed;
        this.pitchOffset = pitchOffset;
        this.gravity = gravity;
        this.drag = drag;
        this.radius = radius;
        this.colorR = colorR;
        this.colorG = colorG;
        this.colorB = colorB;
        this.name = name;
    }

    public float getSpeed() {
        return speed;
    }

    public float getPitchOffset() {
        return pitchOffset;
    }

    public float getGravity() {
        return gravity;
    }

    public float getDrag() {
        return drag;
    }

    public float getRadius() {
        return radius;
    }

    public float getColorR() {
        return colorR;
    }

    public float getColorG() {
        return colorG;
    }

    public float getColorB() {
        return colorB;
    }

    public String getName() {
        return name;
    }
}
