/*
 * Holds every rope on the server in one SavedData list kept in the overworld's data storage, so
 * all dimensions share it. Each rope carries its own dimension, and queries filter on it. Because
 * records are immutable, mutators replace list entries with modified copies, and they call
 * setDirty only when something actually changed so the data is written at the next save. save and
 * load turn the list into a "ropes" list of compound tags and back.
 */
package dev.garderix.hanging_light.data;

import dev.garderix.hanging_light.HangingLights;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class RopeWorldData extends SavedData {

    private static final String DATA_NAME = "hanging_light_ropes";
    private final List<RopeConnection> connections = new ArrayList<>();

    /**
     * Builds an empty instance when nothing is stored under DATA_NAME and uses load otherwise.
     */
    private static final Factory<RopeWorldData> FACTORY =
            new Factory<>(RopeWorldData::new, RopeWorldData::load, null);

    public static RopeWorldData get(MinecraftServer server) {
        // The overworld's storage is used whatever dimension the caller is in, so every caller
        // gets the same instance.
        DimensionDataStorage storage = server.overworld().getDataStorage();
        return storage.computeIfAbsent(FACTORY, DATA_NAME);
    }

    public List<RopeConnection> getAllConnections() {
        // Returns an unmodifiable snapshot, so callers cannot change the stored list and later
        // changes do not appear in it.
        return List.copyOf(connections);
    }

    public List<RopeConnection> getConnectionsInDimension(ResourceKey<Level> dimension) {
        return connections.stream()
                .filter(c -> c.dimension().equals(dimension))
                .toList();
    }

    public void addConnection(RopeConnection connection) {
        connections.add(connection);
        setDirty();
    }

    public List<RopeConnection> removeConnectionsAt(BlockPos pos, ResourceKey<Level> dimension) {
        // Matches are collected before removal so they can be returned. A rope is removed if
        // either end is at pos.
        List<RopeConnection> removed = connections.stream()
                .filter(c -> c.dimension().equals(dimension) &&
                        (c.pos1().equals(pos) || c.pos2().equals(pos)))
                .toList();

        if (!removed.isEmpty()) {
            // removeAll matches by record equality, that is, on every field.
            connections.removeAll(removed);
            setDirty();
        }
        return removed;
    }

    public boolean removeById(UUID id) {
        boolean changed = connections.removeIf(c -> c.id().equals(id));
        if (changed) setDirty();
        return changed;
    }

    public boolean cycleAnchorAt(BlockPos pos, ResourceKey<Level> dimension) {
        boolean changed = false;
        // Each rope with an end at pos has that end's anchor advanced one step, for example MIDDLE
        // to BOTTOM, or BOTTOM back to TOP. If both ends are at pos, only anchorPos1 changes
        // because of the else-if.
        for (int i = 0; i < connections.size(); i++) {
            RopeConnection conn = connections.get(i);
            if (!conn.dimension().equals(dimension)) continue;
            if (conn.pos1().equals(pos)) {
                connections.set(i, conn.withAnchorPos1(conn.anchorPos1().next()));
                changed = true;
            } else if (conn.pos2().equals(pos)) {
                connections.set(i, conn.withAnchorPos2(conn.anchorPos2().next()));
                changed = true;
            }
        }
        if (changed) setDirty();
        return changed;
    }

    public boolean updateRopeColor(UUID id, int packedRgb) {
        // Stops at the first rope with a matching id and returns false if none has it.
        for (int i = 0; i < connections.size(); i++) {
            RopeConnection conn = connections.get(i);
            if (conn.id().equals(id)) {
                connections.set(i, conn.withCustomColor(packedRgb));
                setDirty();
                return true;
            }
        }
        return false;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (RopeConnection conn : connections) {
            list.add(conn.toNbt());
        }
        tag.put("ropes", list);
        return tag;
    }

    private static RopeWorldData load(CompoundTag tag, HolderLookup.Provider registries) {
        RopeWorldData data = new RopeWorldData();
        // Entries that are not compound tags are skipped by getList.
        ListTag list = tag.getList("ropes", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            // Each entry has its own try, so one bad tag (an unknown colour or an unparsable
            // dimension) drops only that rope instead of failing the whole load.
            try {
                data.connections.add(RopeConnection.fromNbt(list.getCompound(i)));
            } catch (Exception e) {
                HangingLights.LOGGER.warn("Skipping corrupt rope entry: {}", e.getMessage());
            }
        }
        return data;
    }
}
