// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction face;
    private final BlockPos pos;

    /** pos is null for a miss. */
    public BlockHitResult(Vec3 location, Direction face, BlockPos pos) {
        super(location);
        this.face = face;
        this.pos = pos;
    }

    @Override
    public Type m_6662_() {
        // A null position marks a miss here, while the game keeps a separate miss flag.
        return pos == null ? Type.MISS : Type.BLOCK;
    }

    public Direction m_82434_() {
        return face;
    }

    public BlockPos m_82425_() {
        return pos;
    }
}
