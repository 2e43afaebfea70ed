// Stand-in for NeoForge's ModConfig (NeoForge is not served here, but for its event bus).
package net.neoforged.fml.config;

public final class ModConfig {

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP;

        /** The file name a mod's config of this type has: MODID-common.toml and so on. */
        public String fileName(String modId) { return modId + "-" + name().toLowerCase() + ".toml"; }
    }
}
