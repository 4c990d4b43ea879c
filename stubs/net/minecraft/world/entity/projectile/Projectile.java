// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    private final Entity owner;

    public Projectile(Level level, String name, Entity owner) {
        super(level, name, 0.25f, 0.25f);
        // The owner is fixed at construction, unlike Minecraft, where it can be set later.
        this.owner = owner;
    }

    public Entity m_19749_() {
        return owner;
    }
}
