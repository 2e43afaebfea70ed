// Stand-in for NeoForge's ModContainer (NeoForge is not served here, but for its event bus): a loaded mod
// and its configs, read from config/MODID-TYPE.toml with night-config.
package net.neoforged.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() { return modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    /** Reads each registered config from GAMEDIR/config; without a file every value takes its default. */
    public void loadConfigs(Path gameDir) throws java.io.IOException {
        for (Map.Entry<ModConfig.Type, ModConfigSpec> e : configs.entrySet()) {
            // Here server configs also come from config; real ones sit in each world's
            // serverconfig.
            Path file = gameDir.resolve("config").resolve(e.getKey().fileName(modId));
            CommentedConfig config = Files.exists(file) ? new TomlParser().parse(Files.readString(file)) : null;
            e.getValue().load(config == null ? path -> null : config::get, file);
        }
    }
}
