/*
 * Client-side copy of the rope connections, replaced whole by setConnections and read per
 * dimension.
 */
package dev.garderix.hanging_light.client;

import dev.garderix.hanging_light.data.RopeConnection;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ClientRopeCache {

    private static volatile List<RopeConnection> connections = Collections.emptyList();

    @Nullable
    public static volatile RopeConnection pendingColorPicker = null;

    public static void setConnections(List<RopeConnection> list) {
        // Copies the list, so later changes to the caller's list do not show here; the field is
        // swapped in one volatile write.
        connections = new CopyOnWriteArrayList<>(list);
    }

    public static List<RopeConnection> getConnectionsInDimension(ResourceKey<Level> dim) {
        // Returns a new unmodifiable list, empty for an empty cache or an unknown dimension.
        return connections.stream()
                .filter(c -> c.dimension().equals(dim))
                .toList();
    }

    public static void clear() {
        connections = Collections.emptyList();
    }
}
