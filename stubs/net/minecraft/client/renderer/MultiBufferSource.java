// Stand-in for Minecraft's MultiBufferSource (the real game is not served here): the stand-in batches
// nothing, so ending a batch has nothing to draw.
package net.minecraft.client.renderer;

public interface MultiBufferSource {

    class BufferSource implements MultiBufferSource {
        public void endBatch() {
        }
    }
}
