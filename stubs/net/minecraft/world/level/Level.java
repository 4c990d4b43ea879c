// Stand-in for Minecraft 1.20.1: a level of placed blocks, water and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    private static final BlockState AIR = new BlockState(new Block("Air"));

    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Set<BlockPos> water = new HashSet<>();
    public final List<Entity> entities = new ArrayList<>();
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;

    public Level(String dimension, boolean clientSide) {
        this.dimension = new ResourceKey<>(ResourceLocation.parse(dimension));
        this.f_46443_ = clientSide;
    }

    /** The first placed block that the segment enters, else a miss at its end. */
    public BlockHitResult m_45547_(ClipContext context) {
        // A miss has no face or position here, while the game's miss carries a face and the block
        // holding the segment's end.
        BlockHitResult nearest = new BlockHitResult(context.to, null, null);
        double nearestFraction = 2;
        for (BlockPos pos : blocks.keySet()) {
            // Every placed block counts as a full cube, while the game uses each block's own
            // shape.
            AABB.Entry entry = new AABB(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1)
                    .enter(context.from, context.to);
            if (entry != null && entry.fraction() < nearestFraction) {
                nearestFraction = entry.fraction();
                nearest = new BlockHitResult(entry.point(context.from, context.to), entry.face(), pos);
            }
        }
        return nearest;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public boolean m_46801_(BlockPos pos) {
        return water.contains(pos);
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }
}
