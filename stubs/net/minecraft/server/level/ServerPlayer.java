// Stand-in for Minecraft's ServerPlayer (the real game is not served here): a player on the server, joined
// to the client-side player of its connection.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** The client side of this player's connection, or null. */
    public final Player client;

    public ServerPlayer(ServerLevel level, double x, double y, double z, Player client) {
        super(level, x, y, z);
        this.client = client;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
}
