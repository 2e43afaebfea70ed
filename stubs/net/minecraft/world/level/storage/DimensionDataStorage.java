// Stand-in for Minecraft's DimensionDataStorage (the real game is not served here): caches saved data and
// keeps it in DIR/<name>.dat as JSON.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() { };
    private final Path dir;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dir) {
        this.dir = dir;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = dir.resolve(n + ".dat");
            if (!Files.exists(file)) return factory.constructor().get();
            try {
                // Reads the file as JSON text, which save also writes, where Minecraft's storage
                // keeps gzip-compressed NBT and passes it through the data fixer.
                CompoundTag tag = CompoundTag.fromJson(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                return factory.deserializer().apply(tag, REGISTRIES);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes every dirty entry and marks it clean. */
    public void save() throws IOException {
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            if (!e.getValue().isDirty()) continue;
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(e.getKey() + ".dat"), e.getValue().save(new CompoundTag(), REGISTRIES).toJson().toString());
            e.getValue().setDirty(false);
        }
    }
}
