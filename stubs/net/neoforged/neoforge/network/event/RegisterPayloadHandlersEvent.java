// Stand-in for NeoForge's RegisterPayloadHandlersEvent (NeoForge is not served here, but for its event bus).
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {

    /** Client and server run in one process, so their versions always match and none is kept. */
    public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(); }
}
