/*
 * Sends a chosen color for a custom rope from the client and applies it on the server. The rope is
 * named by its UUID and the color travels as one packed int. The server accepts the change only
 * from a player holding a custom-color rope, and it resyncs every client only when the rope data
 * reports a change.
 */
package dev.garderix.hanging_light.network;

import dev.garderix.hanging_light.GameEvents;
import dev.garderix.hanging_light.data.RopeColor;
import dev.garderix.hanging_light.data.RopeWorldData;
import dev.garderix.hanging_light.item.LightRopeItem;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

// Client → Server: player picked a new color for a custom rope
public record UpdateRopeColorPacket(UUID ropeId, int packedRgb) implements CustomPacketPayload {

    public static final Type<UpdateRopeColorPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("hanging_light", "update_rope_color"));

    public static final StreamCodec<FriendlyByteBuf, UpdateRopeColorPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        buf.writeUUID(pkt.ropeId());
                        // Written as a 16-byte UUID followed by a 4-byte int, and read back in the
                        // same order.
                        buf.writeInt(pkt.packedRgb());
                    },
                    buf -> new UpdateRopeColorPacket(buf.readUUID(), buf.readInt())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public void handle(IPayloadContext context) {
        // Queued onto the server's main thread before any world data is touched.
        context.enqueueWork(() -> {
            if (context.player() instanceof net.minecraft.server.level.ServerPlayer player) {
                net.minecraft.server.MinecraftServer server = player.getServer();
                if (server == null) return;
                if (!holdsCustomRope(player)) return;
                RopeWorldData data = RopeWorldData.get(server);
                // A false result skips the broadcast.
                if (data.updateRopeColor(ropeId, packedRgb)) {
                    GameEvents.syncRopesToAll(server);
                }
            }
        });
    }

    /**
     * Either hand may hold the rope, but only the CUSTOM color passes, the same color that opens
     * the picker in LightRopeItem.
     */
    private static boolean holdsCustomRope(net.minecraft.server.level.ServerPlayer player) {
        return (player.getMainHandItem().getItem() instanceof LightRopeItem main && main.getRopeColor() == RopeColor.CUSTOM)
                || (player.getOffhandItem().getItem() instanceof LightRopeItem off && off.getRopeColor() == RopeColor.CUSTOM);
    }
}
