// Stand-in for the game (Minecraft is not served here): loads the mods through the stand-in loader, starts a
// single-player world on WORLD_DIR with one player logged in, and plays the commands typed on standard input,
// one a line (see README.md). At end of input or "quit" the client logs out and the server saves.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.garderix.hanging_light.client.ClientRopeCache;
import dev.garderix.hanging_light.data.RopeConnection;
import dev.garderix.hanging_light.data.RopeWorldData;
import dev.ryanhcode.sable.companion.ClientSubLevelAccess;
import dev.ryanhcode.sable.companion.SableCompanion;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class Main {
    private static final double EYE_HEIGHT = 1.62;

    public final MinecraftServer server;
    public final Minecraft minecraft;
    public final ServerPlayer player;
    private final Player client;
    private final Map<ResourceKey<Level>, Level> clientLevels = new HashMap<>();

    /**
     * Unlike Minecraft's Main, which reads launch options and opens the game window, this takes an
     * optional world folder as its only argument and plays standard input a line at a time until
     * end of input or a quit line.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(Path.of(args.length > 0 ? args[0] : "world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) game.run(line);
        game.quit();
    }

    /** Loads the mods (configs from the working directory), starts the world and logs the player in. */
    public Main(Path worldDir) throws Exception {
        ModLoader.load(Path.of(""));
        server = new MinecraftServer(worldDir);
        minecraft = Minecraft.start(server);
        SableCompanion.INSTANCE.clientSubLevels.clear();
        client = new Player(clientLevel(Level.OVERWORLD), 0.5, 65, 0.5);
        player = new ServerPlayer(server.overworld(), 0.5, 65, 0.5, client);
        minecraft.level = client.level();
        minecraft.player = client;
        server.getPlayerList().getPlayers().add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** The client's copy of a dimension, sharing the server's blocks. */
    private Level clientLevel(ResourceKey<Level> dimension) {
        // Client and server levels share one block store, so a setblock on the server is seen by
        // the client at once; in Minecraft the client learns of block changes over the network.
        return clientLevels.computeIfAbsent(dimension, d -> new Level(d, true, server.getLevel(d).blocks()));
    }

    /** Plays one command line; a bad one prints "[error] ..." and the game goes on. */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty() || a[0].startsWith("#")) return;
        try {
            execute(a);
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("[error] " + a[0] + ": missing argument");
        } catch (Exception e) {
            System.out.println("[error] " + a[0] + ": " + e.getMessage());
        }
    }

    /** The client logs out, then the server saves its data. */
    public void quit() throws Exception {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        server.getPlayerList().getPlayers().remove(player);
        server.stopServer();
    }

    private void execute(String[] a) throws Exception {
        switch (a[0]) {
            case "setblock" -> {
                Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[4]));
                if (block == null) throw new IllegalArgumentException("unknown block " + a[4]);
                player.level().setBlock(pos(a, 1), block.defaultBlockState());
            }
            case "give" -> {
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[1]));
                if (item == null) throw new IllegalArgumentException("unknown item " + a[1]);
                ItemStack stack = new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1);
                // Both players hold the same ItemStack, so a count the server takes shows on the
                // client too; in Minecraft each side holds its own stack.
                player.setMainHandItem(stack);
                client.setMainHandItem(stack);
            }
            case "gamemode" -> {
                if (!a[1].equals("creative") && !a[1].equals("survival")) throw new IllegalArgumentException("unknown mode " + a[1]);
                player.getAbilities().instabuild = client.getAbilities().instabuild = a[1].equals("creative");
            }
            case "tp" -> {
                player.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                client.setPos(player.getX(), player.getY(), player.getZ());
            }
            case "use" -> use(pos(a, 1), a.length > 4 && a[4].equals("sneak"));
            case "break" -> {
                ServerLevel level = player.serverLevel();
                BlockPos pos = pos(a, 1);
                // The block is removed whether or not a listener cancelled the break event; in
                // NeoForge a cancelled break keeps the block.
                NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.getBlockState(pos), player));
                level.removeBlock(pos);
            }
            case "dim" -> changeDimension(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(a[1])));
            case "tick" -> {
                // A tick posts only the client's Pre and Post events; no level or server tick
                // runs, unlike in the game.
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            }
            case "slider" -> ((AbstractSliderButton) widget(AbstractSliderButton.class, a[1], true)).setValue(Double.parseDouble(a[2]));
            case "button" -> ((Button) widget(Button.class, String.join(" ", List.of(a).subList(1, a.length)), false)).onPress();
            case "screenshot" -> {
                if (minecraft.screen == null) throw new IllegalStateException("no screen is open");
                GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
                minecraft.screen.render(graphics, 0, 0, 0f);
                graphics.save(Path.of(a[1]));
            }
            case "sublevel" -> {
                BlockPos p1 = pos(a, 1), p2 = pos(a, 4);
                SableCompanion.INSTANCE.clientSubLevels.add(new ClientSubLevelAccess(
                        new BlockPos(Math.min(p1.x(), p2.x()), Math.min(p1.y(), p2.y()), Math.min(p1.z(), p2.z())),
                        new BlockPos(Math.max(p1.x(), p2.x()), Math.max(p1.y(), p2.y()), Math.max(p1.z(), p2.z())),
                        new Vec3(Double.parseDouble(a[7]), Double.parseDouble(a[8]), Double.parseDouble(a[9]))));
            }
            case "render" -> render();
            case "ropes" -> RopeWorldData.get(server).getAllConnections().forEach(c -> System.out.println("[rope] " + describe(c)));
            case "cache" -> ClientRopeCache.getConnectionsInDimension(minecraft.level.dimension())
                    .forEach(c -> System.out.println("[cache] " + describe(c)));
            case "hand" -> {
                ItemStack stack = player.getMainHandItem();
                System.out.println("[hand] " + (stack.isEmpty() ? "empty"
                        : stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem())));
            }
            case "tooltip" -> {
                ItemStack stack = player.getMainHandItem();
                if (stack.isEmpty()) return;
                List<Component> lines = new ArrayList<>(List.of(stack.getItem().getDescription()));
                stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
                lines.forEach(l -> System.out.println("[tooltip] " + l.getString()));
            }
            case "tab" -> {
                for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.values()) {
                    System.out.println("[tab] " + tab.getDisplayName().getString());
                    for (Item item : tab.getDisplayItems())
                        System.out.println("[tab] " + BuiltInRegistries.ITEM.getKey(item) + " " + item.getDescription().getString());
                }
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    /** A right-click with the main hand: the client's use first, then the server's. */
    private void use(BlockPos pos, boolean sneak) {
        ItemStack stack = player.getMainHandItem();
        client.setShiftKeyDown(sneak);
        player.setShiftKeyDown(sneak);
        // The client's and the server's useOn run one after the other in this call; in Minecraft
        // the server's use follows a packet from the client.
        String clientResult = stack.getItem().useOn(new UseOnContext(client.level(), client, stack, pos)).name();
        String serverResult = stack.getItem().useOn(new UseOnContext(player.level(), player, stack, pos)).name();
        client.setShiftKeyDown(false);
        player.setShiftKeyDown(false);
        System.out.println("[use] " + clientResult + " " + serverResult);
    }

    private void changeDimension(ResourceKey<Level> to) {
        ServerLevel level = server.getLevel(to);
        if (level == null) throw new IllegalArgumentException("unknown dimension " + to.location());
        ResourceKey<Level> from = player.level().dimension();
        player.setLevel(level);
        client.setLevel(clientLevel(to));
        minecraft.level = client.level();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, from, to));
    }

    /** The open screen's widget of that type whose label starts with (or reads) label. */
    private AbstractWidget widget(Class<?> type, String label, boolean prefix) {
        if (minecraft.screen == null) throw new IllegalStateException("no screen is open");
        return minecraft.screen.children().stream()
                .filter(w -> type.isInstance(w) && (prefix ? w.getMessage().getString().startsWith(label) : w.getMessage().getString().equals(label)))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no widget " + label));
    }

    /** One frame from the player's eyes; each mesh drawn prints its first vertex in world space and last colour. */
    private void render() {
        BufferUploader.DRAWN.clear();
        Vec3 eye = new Vec3(client.getX(), client.getY() + EYE_HEIGHT, client.getZ());
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values())
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), new Camera(eye), runsNormally -> 0f));
        for (MeshData mesh : BufferUploader.DRAWN) {
            float[] first = mesh.vertices().get(0), last = mesh.vertices().get(mesh.vertices().size() - 1);
            System.out.println(String.format(Locale.ROOT, "[mesh] %s quads=%d first=%.3f,%.3f,%.3f colour=%.3f,%.3f,%.3f",
                    mesh.format(), mesh.quadCount(), first[0] + eye.x, first[1] + eye.y, first[2] + eye.z, last[5], last[6], last[7]));
        }
    }

    private static String describe(RopeConnection c) {
        return c.dimension().location() + " " + c.pos1().x() + " " + c.pos1().y() + " " + c.pos1().z()
                + " -> " + c.pos2().x() + " " + c.pos2().y() + " " + c.pos2().z() + " " + c.color()
                + " custom=" + (c.customRgb() == -1 ? "none" : String.format("%06X", c.customRgb()))
                + " anchors=" + c.anchorPos1() + "/" + c.anchorPos2();
    }
}
