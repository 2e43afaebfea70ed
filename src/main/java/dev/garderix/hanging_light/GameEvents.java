/*
 * Keeps clients' rope lists in step with the server's RopeWorldData. Breaking a block on the
 * server removes the ropes anchored there, drops one rope item per removed connection and
 * rebroadcasts; joining or changing dimension sends that player the full list. Each packet carries
 * every connection from every dimension, not only the player's current one.
 */
package dev.garderix.hanging_light;

import dev.garderix.hanging_light.data.RopeConnection;
import dev.garderix.hanging_light.data.RopeWorldData;
import dev.garderix.hanging_light.network.SyncRopesPacket;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = HangingLights.MODID)
public class GameEvents {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Client-side break events are ignored, so rope data changes and items spawn only on the
        // server.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        BlockPos pos = event.getPos();
        RopeWorldData data = RopeWorldData.get(level.getServer());
        List<RopeConnection> removed = data.removeConnectionsAt(pos, level.dimension());
        if (!removed.isEmpty()) {
            for (RopeConnection conn : removed) {
                // The dropped item is the rope item registered for the connection's color, looked
                // up in ModItems.BY_COLOR.
                ItemStack drop = new ItemStack(ModItems.BY_COLOR.get(conn.color()).get());
                // Spawns at the block's horizontal center, 0.8 above its bottom; for pos (10, 64,
                // -3) that is (10.5, 64.8, -2.5).
                ItemEntity entity = new ItemEntity(level,
                        pos.getX() + 0.5, pos.getY() + 0.8, pos.getZ() + 0.5, drop);
                level.addFreshEntity(entity);
            }
            // One broadcast after the loop, and only when something was removed, so breaking a
            // block without ropes sends nothing.
            syncRopesToAll(level.getServer());
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MinecraftServer server = player.getServer();
        if (server == null) return;
        RopeWorldData data = RopeWorldData.get(server);
        PacketDistributor.sendToPlayer(player, new SyncRopesPacket(data.getAllConnections()));
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MinecraftServer server = player.getServer();
        if (server == null) return;
        RopeWorldData data = RopeWorldData.get(server);
        PacketDistributor.sendToPlayer(player, new SyncRopesPacket(data.getAllConnections()));
    }

    public static void syncRopesToAll(MinecraftServer server) {
        RopeWorldData data = RopeWorldData.get(server);
        // The packet is built once and reused for every online player.
        SyncRopesPacket packet = new SyncRopesPacket(data.getAllConnections());
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            PacketDistributor.sendToPlayer(player, packet);
        }
    }
}
