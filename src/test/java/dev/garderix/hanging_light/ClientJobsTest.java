/*
 * Drives the client side of the mod through the game from GameTestBase. Each test joins two fences
 * at 0 64 0 and 4 64 0 with placeRope, then plays commands and compares what they print. Anchors
 * are read back through the ropes command, the picker is opened on a client tick and worked
 * through its widgets, and drawing is checked through the mesh lines of the render command. Some
 * packets are sent straight to the server, so that only the server's checks decide.
 */
package dev.garderix.hanging_light;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.garderix.hanging_light.client.ClientModEvents;
import dev.garderix.hanging_light.data.RopeWorldData;
import dev.garderix.hanging_light.network.CycleAnchorPacket;
import dev.garderix.hanging_light.network.UpdateRopeColorPacket;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class ClientJobsTest extends GameTestBase {

    @Test
    void wrenchCyclesTheAnchorItIsUsedOn() {
        placeRope("red_light_rope");
        // Three wrench uses on the 4 64 0 end bring its anchor back to MIDDLE, so the cycle has
        // three states; the fourth use below moves it from MIDDLE to BOTTOM.
        String out = run("give hanging_light:wrench", "use 4 64 0", "use 4 64 0", "use 4 64 0", "ropes");
        assertTrue(out.startsWith("[net] to server: hanging_light:cycle_anchor (28 bytes)\n[net] to client: hanging_light:sync_ropes"), out);
        assertTrue(out.endsWith("anchors=MIDDLE/MIDDLE\n"), out);
        assertTrue(run("use 4 64 0", "ropes").endsWith("anchors=MIDDLE/BOTTOM\n"));
        // A wrench use on a block that holds no rope end gives PASS on the client and SUCCESS on
        // the server.
        assertEquals("[use] PASS SUCCESS\n", run("use 5 64 0"));
    }

    @Test
    void serverIgnoresCycleOutOfReachInAnotherDimensionOrWithoutWrench() {
        placeRope("red_light_rope");
        run("give hanging_light:wrench");
        // Sent straight to the server with the Nether as dimension while the rope is in the
        // overworld, so the anchor must stay as it was.
        PacketDistributor.sendToServer(new CycleAnchorPacket(new BlockPos(4, 64, 0), Level.NETHER));
        // The use from 100 64 100 is far out of reach, and after the teleport back the hand holds
        // a rope instead of the wrench, so the overworld packet that follows must be refused as
        // well.
        run("tp 100 64 100", "use 4 64 0", "tp 0.5 65 0.5", "give hanging_light:red_light_rope");
        PacketDistributor.sendToServer(new CycleAnchorPacket(new BlockPos(4, 64, 0), Level.OVERWORLD));
        assertTrue(run("ropes").endsWith("anchors=MIDDLE/MIDDLE\n"));
    }

    @Test
    void colourPickerRecoloursACustomRope() throws Exception {
        placeRope("custom_light_rope");
        // The screen line appears only after the tick, because ClientGameEvents opens the pending
        // picker from the client tick.
        String out = run("use 0 64 0 sneak", "tick");
        assertTrue(out.endsWith("[screen] Rope Colour\n"), out);
        assertEquals("R: 255", ((AbstractWidget) game.minecraft.screen.children().get(0)).getMessage().getString());
        // G at 0.5 is stored as 0x7F, not 0x80: 0.5 times 255 is 127.5 and the channel becomes
        // 127, so the picked colour is FF7F00.
        out = run("slider G 0.5", "slider B 0", "screenshot " + dir.resolve("picker.png"), "button Apply", "ropes");
        assertTrue(out.startsWith("[net] to server: hanging_light:update_rope_color (20 bytes)\n[net] to client"), out);
        assertTrue(out.endsWith("[screen] closed\n[rope] minecraft:overworld 0 64 0 -> 4 64 0 CUSTOM custom=FF7F00 anchors=MIDDLE/MIDDLE\n"), out);
        assertEquals(0xFFFF7F00, ImageIO.read(dir.resolve("picker.png").toFile()).getRGB(120, 152));
        // Sneaking on the other end opens the picker for the same rope; Cancel closes it, and no
        // net line follows, so nothing was sent.
        assertEquals("[use] SUCCESS CONSUME\n[screen] Rope Colour\n[screen] closed\n", run("use 4 64 0 sneak", "tick", "button Cancel"));
    }

    @Test
    void pickerOpensOnlyForACustomRopeAndServerChecksTheHand() {
        placeRope("red_light_rope");
        // A red rope gets no picker: the tick prints no screen line.
        assertEquals("[use] SUCCESS CONSUME\n", run("use 0 64 0 sneak", "tick"));
        var rope = RopeWorldData.get(game.server).getAllConnections().get(0);
        // Sent directly while a red rope is in hand; the stored rope keeps no custom colour.
        PacketDistributor.sendToServer(new UpdateRopeColorPacket(rope.id(), 0x123456));
        assertTrue(run("ropes").contains("custom=none"));
    }

    @Test
    void renderDrawsEachRopeWithBulbsAtItsAnchors() throws Exception {
        // flickerMin is loaded as 0.68 before drawing, and the expected red channel below is
        // exactly that value.
        config("[flicker]\nflickerMin = 0.68\n");
        placeRope("red_light_rope");
        // Two wrench uses move the 0 64 0 anchor two steps on from MIDDLE, past BOTTOM.
        run("give hanging_light:wrench", "use 0 64 0", "use 0 64 0");
        assertTrue(ModelEvent.RegisterAdditional.MODELS.contains(ClientModEvents.LAMP_MODEL_LOC));
        assertEquals("[mesh] POSITION_COLOR quads=78 first=0.500,64.950,0.475 colour=0.680,0.136,0.136\n"
                + "[mesh] POSITION_TEX_COLOR quads=30 first=0.740,64.616,0.594 colour=1.000,1.000,1.000\n", run("render"));
        // The sub-level box around 0 64 0 is drawn 2 blocks up, so the first vertex moves from y
        // 64.950 to 66.950 and the coloured mesh grows from 78 to 84 quads.
        assertTrue(run("sublevel -1 60 -1 1 70 1 0 2 0", "render").startsWith("[mesh] POSITION_COLOR quads=84 first=0.500,66.950,"));
    }
}
