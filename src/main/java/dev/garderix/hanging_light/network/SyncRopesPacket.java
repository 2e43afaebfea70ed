/*
 * Encodes a list of rope connections as a count followed by each connection. On the client it
 * swaps the decoded list into the rope cache in a single step.
 */
package dev.garderix.hanging_light.network;

import dev.garderix.hanging_light.client.ClientRopeCache;
import dev.garderix.hanging_light.data.RopeConnection;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

// Server → Client: full replacement of all rope connections
public record SyncRopesPacket(List<RopeConnection> connections) implements CustomPacketPayload {

    public static final Type<SyncRopesPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("hanging_light", "sync_ropes"));

    public static final StreamCodec<FriendlyByteBuf, SyncRopesPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        // A VarInt count leads the list: three connections give the single byte 3,
                        // followed by three connections in RopeConnection's own encoding.
                        buf.writeVarInt(pkt.connections().size());
                        for (RopeConnection conn : pkt.connections()) {
                            RopeConnection.STREAM_CODEC.encode(buf, conn);
                        }
                    },
                    buf -> {
                        int count = buf.readVarInt();
                        // Pre-sized to the count read, then filled by decoding exactly that many
                        // connections in the order they were written.
                        List<RopeConnection> list = new ArrayList<>(count);
                        for (int i = 0; i < count; i++) {
                            list.add(RopeConnection.STREAM_CODEC.decode(buf));
                        }
                        return new SyncRopesPacket(list);
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public void handle(IPayloadContext context) {
        // Runs on the client's main thread, the same thread on which the items read
        // ClientRopeCache.
        context.enqueueWork(() -> ClientRopeCache.setConnections(connections));
    }
}
