/*
 * On the client, asks the model loader to also load the model at hanging_light:block/lamp, so it
 * can be fetched later by LAMP_MODEL_LOC without being tied to any block or item.
 */
package dev.garderix.hanging_light.client;

import dev.garderix.hanging_light.HangingLights;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ModelEvent;

@EventBusSubscriber(modid = HangingLights.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    /**
     * The 'standalone' variant is the one NeoForge uses for extra models registered this way.
     */
    public static final ModelResourceLocation LAMP_MODEL_LOC = new ModelResourceLocation(
            ResourceLocation.fromNamespaceAndPath(HangingLights.MODID, "block/lamp"),
            "standalone"
    );

    @SubscribeEvent
    public static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
        event.register(LAMP_MODEL_LOC);
    }
}
