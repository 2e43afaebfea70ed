// Stand-in for NeoForge's ClientPlayerNetworkEvent (NeoForge is not served here, but for its event bus).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {

    /** Posted on the game bus when the client leaves the world. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
