/*
 * Carries a wrench click from client to server and applies it to the rope data as an anchor cycle.
 * The codec sends the block position and the dimension id as a string. The handler repeats its
 * checks on the server before changing anything and resyncs every client only when a rope changed.
 */
package dev.garderix.hanging_light.network;

import dev.garderix.hanging_light.GameEvents;
import dev.garderix.hanging_light.data.RopeWorldData;
import dev.garderix.hanging_light.item.WrenchItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CycleAnchorPacket(BlockPos pos, ResourceKey<Level> dimension) implements CustomPacketPayload {

    public static final Type<CycleAnchorPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("hanging_light", "cycle_anchor"));

    public static final StreamCodec<FriendlyByteBuf, CycleAnchorPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        buf.writeBlockPos(pkt.pos());
                        // The decoder reads the fields in this same order, position first, then
                        // rebuilds the dimension key from the string.
                        buf.writeUtf(pkt.dimension().location().toString());
                    },
                    buf -> new CycleAnchorPacket(
                            buf.readBlockPos(),
                            ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(buf.readUtf()))
                    )
            );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public void handle(IPayloadContext context) {
        // Queued onto the main thread so the world data is touched there and not on the network
        // thread.
        context.enqueueWork(() -> {
            if (context.player() instanceof net.minecraft.server.level.ServerPlayer player) {
                net.minecraft.server.MinecraftServer server = player.getServer();
                if (server == null) return;
                // Each check returns silently: the player must be in the named dimension, within
                // reach of the block with one extra block of range, and holding a wrench.
                if (!player.level().dimension().equals(dimension)) return;
                if (!player.canInteractWithBlock(pos, 1.0)) return;
                if (!holdsWrench(player)) return;
                RopeWorldData data = RopeWorldData.get(server);
                // The return value reports whether anything changed; a false result skips the
                // broadcast.
                if (data.cycleAnchorAt(pos, dimension)) {
                    GameEvents.syncRopesToAll(server);
                }
            }
        });
    }

    /**
     * A wrench in either hand counts.
     */
    private static boolean holdsWrench(net.minecraft.server.level.ServerPlayer player) {
        return player.getMainHandItem().getItem() instanceof WrenchItem
                || player.getOffhandItem().getItem() instanceof WrenchItem;
    }
}
