/*
 * Registers the mod's three payload types with NeoForge under the hanging_light namespace, pairing
 * each type with its codec and direction. register only attaches a listener to the mod event bus,
 * so it has to run before that bus posts RegisterPayloadHandlersEvent.
 */
package dev.garderix.hanging_light.network;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModNetwork {

    public static void register(IEventBus modBus) {
        modBus.addListener(ModNetwork::onRegisterPayloads);
    }

    private static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("hanging_light");

        // Each handler forwards to the packet's own handle method, which queues its work onto the
        // main thread.
        registrar.playToClient(
                SyncRopesPacket.TYPE,
                SyncRopesPacket.STREAM_CODEC,
                (packet, context) -> packet.handle(context)
        );

        registrar.playToServer(
                UpdateRopeColorPacket.TYPE,
                UpdateRopeColorPacket.STREAM_CODEC,
                (packet, context) -> packet.handle(context)
        );

        registrar.playToServer(
                CycleAnchorPacket.TYPE,
                CycleAnchorPacket.STREAM_CODEC,
                (packet, context) -> packet.handle(context)
        );
    }
}
