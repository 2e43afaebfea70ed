// Stand-in for the Sable companion's client sub-level (Sable is not served here): a box of blocks that is
// drawn moved by an offset.
package dev.ryanhcode.sable.companion;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public record ClientSubLevelAccess(BlockPos min, BlockPos max, Vec3 offset) {

    public boolean contains(BlockPos pos) {
        return pos.getX() >= min.getX() && pos.getX() <= max.getX() && pos.getY() >= min.getY()
                && pos.getY() <= max.getY() && pos.getZ() >= min.getZ() && pos.getZ() <= max.getZ();
    }

    public Pose renderPose(float partialTick) { return new Pose(offset); }

    public record Pose(Vec3 offset) {
        public Vec3 transformPosition(Vec3 position) { return position.add(offset); }
    }
}
