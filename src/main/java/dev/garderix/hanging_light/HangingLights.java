/*
 * Mod entry point: hooks the item and creative-tab deferred registers and the network setup onto
 * the mod event bus, then registers the config schema.
 */
package dev.garderix.hanging_light;

import com.mojang.logging.LogUtils;

import dev.garderix.hanging_light.network.ModNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(HangingLights.MODID)
public class HangingLights {
    public static final String MODID = "hanging_light";
    public static final Logger LOGGER = LogUtils.getLogger();

    public HangingLights(IEventBus modEventBus, ModContainer container) {
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModNetwork.register(modEventBus);
        // A COMMON config is loaded on both client and server.
        container.registerConfig(ModConfig.Type.COMMON, HangingLightConfig.SPEC);
    }
}
