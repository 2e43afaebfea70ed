// Stand-in for NeoForge's PacketDistributor (NeoForge is not served here, but for its event bus): client and
// server share one process, so a packet is encoded with its registered codec, printed as
// "[net] to server|client: ID (N bytes)", decoded from those bytes and handed to the other side's handler.
package net.neoforged.neoforge.network;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {

    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        // Reaches only an integrated server; NeoForge sends over the client's connection to any
        // server.
        ServerPlayer receiver = mc.getSingleplayerServer().getPlayerList().getPlayers().stream()
                .filter(p -> p.client == mc.player).findFirst()
                .orElseThrow(() -> new IllegalStateException("Not connected to a server"));
        deliver("server", PayloadRegistrar.TO_SERVER, payload, receiver);
    }

    /** Nothing is delivered to a player with no client. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        if (player.client != null) deliver("client", PayloadRegistrar.TO_CLIENT, payload, player.client);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(String side,
            Map<ResourceLocation, PayloadRegistrar.Registration<?>> registered, CustomPacketPayload payload, Player receiver) {
        ResourceLocation id = payload.type().id();
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) registered.get(id);
        if (registration == null) throw new IllegalStateException("Payload " + id + " is not registered to the " + side);
        FriendlyByteBuf out = new FriendlyByteBuf();
        registration.codec().encode(out, (T) payload);
        byte[] bytes = out.toByteArray();
        System.out.println("[net] to " + side + ": " + id + " (" + bytes.length + " bytes)");
        T received = registration.codec().decode(new FriendlyByteBuf(bytes));
        registration.handler().accept(received, new IPayloadContext() {
            @Override
            public Player player() { return receiver; }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // Runs at once on the caller's thread; NeoForge queues it for the main thread.
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
