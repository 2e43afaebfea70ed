package dev.garderix.hanging_light.client;

import dev.garderix.hanging_light.HangingLights;
import dev.garderix.hanging_light.client.renderer.LightRopeRenderer;
import dev.garderix.hanging_light.client.screen.ColorPickerScreen;
import dev.garderix.hanging_light.data.RopeConnection;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

/**
 * Client game-bus hooks: draws the cached ropes, opens the colour picker that LightRopeItem asked for,
 * and forgets the ropes on logging out.
 */
@EventBusSubscriber(modid = HangingLights.MODID, value = Dist.CLIENT)
public class ClientGameEvents {

    /**
     * Runs for every render stage, so the stage check below is what limits drawing to once a
     * frame.
     */
    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Drawn once a frame, after translucent blocks so the bulbs blend over water and glass.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        Minecraft mc = Minecraft.getInstance();
        // There is no client level before joining or after leaving a world, and nothing to draw
        // then.
        if (mc.level == null) return;
        // Only the ropes cached for the player's current dimension are passed to the renderer.
        LightRopeRenderer.renderAll(ClientRopeCache.getConnectionsInDimension(mc.level.dimension()),
                event.getPoseStack(), mc.renderBuffers().bufferSource(),
                event.getCamera().getPosition(), event.getPartialTick().getGameTimeDeltaPartialTick(false));
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // The item only marks the rope, since screens are opened from the client tick, not mid-use.
        RopeConnection pending = ClientRopeCache.pendingColorPicker;
        if (pending == null) return;
        // Cleared before the screen is built, so a request opens at most one picker, even if
        // building it throws.
        ClientRopeCache.pendingColorPicker = null;
        Minecraft.getInstance().setScreen(new ColorPickerScreen(pending));
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Forgets every cached rope, so the next world does not draw the ropes of the one just
        // left.
        ClientRopeCache.clear();
    }
}
