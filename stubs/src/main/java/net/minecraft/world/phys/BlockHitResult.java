// Stand-in for Minecraft's BlockHitResult: a ray hit on a block face.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location, Type.BLOCK); this.direction = direction; this.pos = pos;
    }
    public BlockPos m_82425_() { return pos; }
    public Direction m_82434_() { return direction; }
}
