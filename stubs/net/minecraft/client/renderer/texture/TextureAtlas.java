// Stand-in for Minecraft's TextureAtlas (the real game is not served here): gives each texture found under
// assets/<ns>/textures/ a slot of a 16 x 16 grid; a missing texture is logged and gets the missing sprite.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.LoggerFactory;

public class TextureAtlas {
    public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
    private static final ResourceLocation MISSING = ResourceLocation.withDefaultNamespace("missingno");
    private static final int GRID = 16;

    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public TextureAtlasSprite getSprite(ResourceLocation name) {
        String png = "assets/" + name.getNamespace() + "/textures/" + name.getPath() + ".png";
        if (!sprites.containsKey(name) && getClass().getClassLoader().getResource(png) == null) {
            LoggerFactory.getLogger(TextureAtlas.class).error("Missing texture {}", png);
            name = MISSING;
        }
        // Slots are handed out on first request here, unlike the game, which stitches its atlas
        // once when resources load.
        return sprites.computeIfAbsent(name, n -> {
            int slot = sprites.size();
            float u = (slot % GRID) / (float) GRID, v = (slot / GRID) / (float) GRID;
            return new TextureAtlasSprite(n, u, u + 1f / GRID, v, v + 1f / GRID);
        });
    }
}
