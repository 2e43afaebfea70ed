// Stand-in for Minecraft's BlockPos (the real game is not served here): an integer block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    private static final int XZ_BITS = 26, Y_BITS = 12;

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    /** Packs x and z in 26 bits and y in 12, each two's complement, as one long. */
    public long asLong() {
        return ((long) x & ((1L << XZ_BITS) - 1)) << (XZ_BITS + Y_BITS)
                | ((long) z & ((1L << XZ_BITS) - 1)) << Y_BITS
                | ((long) y & ((1L << Y_BITS) - 1));
    }

    public static BlockPos of(long packed) {
        return new BlockPos((int) (packed >> (XZ_BITS + Y_BITS)),
                (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS)),
                (int) (packed << (64 - XZ_BITS - Y_BITS) >> (64 - XZ_BITS)));
    }

    public double distSqr(BlockPos other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
