// Stand-in for Minecraft's client (the real game is not served here): the client level, player and screen of
// a single-player game; opening and closing a screen prints "[screen] TITLE" / "[screen] closed".
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    /** The GUI-scaled window size that screens are laid out in. */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;

    private static Minecraft instance;

    public Level level;
    public Player player;
    public Screen screen;
    public final Font font = new Font();
    private final MinecraftServer singleplayerServer;
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();

    private Minecraft(MinecraftServer singleplayerServer) {
        this.singleplayerServer = singleplayerServer;
    }

    /** A new client playing on the given single-player server. */
    public static Minecraft start(MinecraftServer server) {
        instance = new Minecraft(server);
        return instance;
    }

    public static Minecraft getInstance() { return instance; }

    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

    public RenderBuffers renderBuffers() { return renderBuffers; }

    public void setScreen(Screen newScreen) {
        if (newScreen == null && screen != null) System.out.println("[screen] closed");
        screen = newScreen;
        if (newScreen == null) return;
        // Screens are laid out at a fixed 427 by 240, while Minecraft uses the window's GUI-scaled
        // size and first calls removed() on the old screen.
        newScreen.init(this, GUI_WIDTH, GUI_HEIGHT);
        System.out.println("[screen] " + newScreen.getTitle().getString());
    }

    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation location) {
        return atlases.computeIfAbsent(location, l -> new TextureAtlas())::getSprite;
    }
}
