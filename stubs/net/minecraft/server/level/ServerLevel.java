// Stand-in for Minecraft's ServerLevel (the real game is not served here): a server dimension with its
// saved data; spawned items are printed as "[drop] ...".
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.HashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataDir) {
        super(dimension, false, new HashMap<>());
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataDir);
    }

    @Override
    public MinecraftServer getServer() { return server; }

    public DimensionDataStorage getDataStorage() { return dataStorage; }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entity instanceof ItemEntity item) System.out.println("[drop] " + item);
        return super.addFreshEntity(entity);
    }
}
