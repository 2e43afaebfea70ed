// Stand-in for Minecraft's DeltaTracker (the real game is not served here): how far the frame is into a tick.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
