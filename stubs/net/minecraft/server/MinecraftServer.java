// Stand-in for Minecraft's MinecraftServer (the real game is not served here): the overworld and the
// nether of one world folder, its players, and saving at stop.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer(Path worldDir) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, worldDir.resolve("data")));
        // Only two dimensions here; the real server also loads the end.
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, worldDir.resolve("DIM-1").resolve("data")));
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    /** Null for a dimension this world does not have. */
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public PlayerList getPlayerList() { return playerList; }

    /** Saves every level's dirty data. */
    public void stopServer() throws IOException {
        for (ServerLevel level : levels.values()) level.getDataStorage().save();
    }
}
