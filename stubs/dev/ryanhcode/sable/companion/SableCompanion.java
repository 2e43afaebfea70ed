// Stand-in for the Sable companion (Sable is not served here): the client's sub-levels.
package dev.ryanhcode.sable.companion;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;

public final class SableCompanion {
    public static final SableCompanion INSTANCE = new SableCompanion();

    public final List<ClientSubLevelAccess> clientSubLevels = new CopyOnWriteArrayList<>();

    /** The sub-level whose box holds pos, or null. */
    public ClientSubLevelAccess getContainingClient(BlockPos pos) {
        return clientSubLevels.stream().filter(s -> s.contains(pos)).findFirst().orElse(null);
    }
}
