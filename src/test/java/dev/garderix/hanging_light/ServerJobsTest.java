/*
 * Checks the server side of the mod through the game from GameTestBase. The tests cover what
 * loading registers and how the common config changes anchors and flicker. They also cover how
 * placing and breaking ropes changes the stored list, the player's hand and the client cache, and
 * how ropes outlast a restart. Each test compares printed lines, mostly against ROPE, the line
 * that the ropes and cache commands print for the rope placeRope makes. Restarts reuse the same
 * world folder, so saved data carries over.
 */
package dev.garderix.hanging_light;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class ServerJobsTest extends GameTestBase {
    /**
     * In the form Main.describe prints: dimension, both ends, colour, customRgb (none for -1) and
     * both anchors.
     */
    private static final String ROPE = "minecraft:overworld 0 64 0 -> 4 64 0 RED custom=none anchors=MIDDLE/MIDDLE";

    @Test
    void loadRegistersItemsTabAndEnglishText() {
        String out = run("tab", "give hanging_light:wrench", "tooltip");
        StringBuilder tab = new StringBuilder("[tab] Hanging Lights\n");
        // The tab lists the ten rope items in this order, then the wrench, each with its English
        // name.
        for (String colour : new String[]{"Red", "Green", "Blue", "Yellow", "White", "Purple", "Orange", "Cyan", "RGB", "Custom"})
            tab.append("[tab] hanging_light:").append(colour.toLowerCase()).append("_light_rope ").append(colour).append(" Light Rope\n");
        tab.append("[tab] hanging_light:wrench Wrench\n");
        assertEquals(Set.of(ResourceLocation.parse("hanging_light:sync_ropes")), PayloadRegistrar.TO_CLIENT.keySet());
        // Two payloads go to the server; ClientJobsTest shows cycle_anchor and update_rope_color
        // being sent there.
        assertEquals(2, PayloadRegistrar.TO_SERVER.size());
        assertEquals(tab + "[tooltip] Wrench\n[tooltip] Right-click a rope's anchor to move its end up or down.\n", out);
    }

    @Test
    void configChangesAnchorsAndKeepsDefaultForBadEntry() throws Exception {
        // flickerCenter 7.0 is refused and reads back as 0.38, while the valid flickerMin of 0.5
        // is taken.
        config("[anchors]\nallowedBlocks = [\"minecraft:stone\"]\n[flicker]\nflickerMin = 0.5\nflickerCenter = 7.0\n");
        assertEquals(0.5, HangingLightConfig.FLICKER_MIN.get());
        assertEquals(0.38, HangingLightConfig.FLICKER_CENTER.get());
        // Only stone may hold a rope now: the oak fence click fails with the chat message, while
        // the rope between the two stone blocks is made.
        String out = run("setblock 0 64 0 minecraft:oak_fence", "setblock 2 64 0 minecraft:stone", "setblock 4 64 0 minecraft:stone",
                "give hanging_light:red_light_rope", "use 0 64 0", "use 2 64 0", "use 4 64 0", "ropes");
        assertTrue(out.startsWith("[chat] A light rope can't be attached to this block.\n[use] FAIL FAIL\n"), out);
        assertTrue(out.contains("[rope] minecraft:overworld 2 64 0 -> 4 64 0 RED"), out);

        // A list with an empty id is not used: the list read back has 5 entries, not the 2 given.
        config("[anchors]\nallowedBlocks = [\"minecraft:stone\", \"\"]\n");
        assertEquals(5, HangingLightConfig.ALLOWED_BLOCKS.get().size());
    }

    @Test
    void placingARopeStoresItTakesAnItemAndSyncs() {
        // The 63-byte sync is printed before the use line, and the hand drops from 4 to 3, so one
        // item is taken for a rope of two clicks.
        String out = placeRope("red_light_rope") + run("ropes", "cache", "hand");
        assertTrue(out.contains("[net] to client: hanging_light:sync_ropes (63 bytes)\n[use] SUCCESS SUCCESS\n[rope] " + ROPE
                + "\n[cache] " + ROPE + "\n[hand] 3 hanging_light:red_light_rope\n"), out);
    }

    @Test
    void placingErrorPathsGiveTheirMessages() {
        // Traced: 1 64 0 has no block set, so the attach message; the first 0 64 0 click starts a
        // rope, the second is the same block and cancels it, the third starts again; 40 64 0 is 40
        // blocks off, over the 32 limit, yet the start is kept, since the rope stored at the end
        // runs from 0 64 0 to 9 64 0.
        String out = run("setblock 0 64 0 minecraft:oak_fence", "setblock 40 64 0 minecraft:chain", "setblock 9 64 0 minecraft:chain",
                "give hanging_light:blue_light_rope 4", "use 1 64 0", "use 0 64 0", "use 0 64 0",
                "use 0 64 0", "use 40 64 0", "use 9 64 0 sneak", "ropes", "use 9 64 0", "ropes");
        assertTrue(out.startsWith("[chat] A light rope can't be attached to this block.\n[use] FAIL FAIL\n[use] SUCCESS SUCCESS\n"
                + "[chat] Both ends can't be on the same block; rope cancelled.\n[use] SUCCESS FAIL\n[use] SUCCESS SUCCESS\n"
                + "[chat] Too far: the ends can be at most 32 blocks apart.\n[use] SUCCESS FAIL\n[use] SUCCESS CONSUME\n[net]"), out);
        assertTrue(out.endsWith("[rope] minecraft:overworld 0 64 0 -> 9 64 0 BLUE custom=none anchors=MIDDLE/MIDDLE\n"), out);

        // In creative the three clicks leave the stack at 3, the count left after the survival
        // rope took one.
        assertTrue(run("gamemode creative", "use 0 64 0", "use 40 64 0", "use 9 64 0", "hand")
                .endsWith("[hand] 3 hanging_light:blue_light_rope\n"));
    }

    @Test
    void breakingAnAnchorDropsTheRopeAndResyncs() {
        placeRope("red_light_rope");
        // Breaking one end drops one rope item and syncs an empty list in 1 byte; ropes and cache
        // then print nothing.
        assertEquals("[drop] hanging_light:red_light_rope at 4.5 64.8 0.5\n[net] to client: hanging_light:sync_ropes (1 bytes)\n",
                run("break 4 64 0", "ropes", "cache"));
        // A fence with no rope on it breaks with no drop and no sync.
        assertEquals("", run("setblock 7 64 0 minecraft:oak_fence", "break 7 64 0"));
    }

    @Test
    void joinAndDimensionChangeSendEveryRopeAndCacheShowsOneDimension() throws Exception {
        placeRope("red_light_rope");
        // Restarting on the same folder loads the saved rope and sends it on login, so the cache
        // holds it without any new use.
        game.quit();
        game = new Main(dir.resolve("world"));
        assertEquals("[cache] " + ROPE + "\n", run("cache"));
        // The change to the Nether still sends every rope (the same 63 bytes), but cache prints
        // only ropes of the current dimension, here none.
        assertEquals("[net] to client: hanging_light:sync_ropes (63 bytes)\n", run("dim minecraft:the_nether", "cache"));
        assertEquals("[net] to client: hanging_light:sync_ropes (63 bytes)\n[cache] " + ROPE + "\n", run("dim minecraft:overworld", "cache"));
    }

    @Test
    void ropesAreSavedLoadedAndABadEntryIsSkipped() throws Exception {
        placeRope("red_light_rope");
        game.quit();
        // After quit the client cache is empty, because logging out clears it.
        assertEquals("", run("cache"));
        var file = dir.resolve("world/data/hanging_light_ropes.dat");
        String saved = Files.readString(file);
        // Appends a copy of the saved rope, the text between the first '[' and ']', with its
        // colour changed to MAUVE, an unknown colour; on reload only the original rope remains.
        Files.writeString(file, saved.replace("]}", "," + saved.substring(saved.indexOf('[') + 1, saved.indexOf(']')).replace("RED", "MAUVE") + "]}"));
        game = new Main(dir.resolve("world"));
        assertEquals("[rope] " + ROPE + "\n", run("ropes"));
    }
}
