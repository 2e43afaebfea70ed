/*
 * Registers one creative-mode tab that lists every rope color and the wrench, using the RGB rope
 * as its icon.
 */
package dev.garderix.hanging_light;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {

    /**
     * Only holds the tab until HangingLights hooks this register onto the mod event bus; the tab
     * is created when registration runs.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, HangingLights.MODID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> HANGING_LIGHTS_TAB =
            CREATIVE_MODE_TABS.register("hanging_lights_tab",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup." + HangingLights.MODID))
                            .icon(() -> new ItemStack(ModItems.RGB_LIGHT_ROPE.get()))
                            .displayItems((params, output) -> {
                                // Items appear in the tab in exactly this order; a new rope color
                                // or item must be added here as well, or it will not be listed.
                                output.accept(ModItems.RED_LIGHT_ROPE.get());
                                output.accept(ModItems.GREEN_LIGHT_ROPE.get());
                                output.accept(ModItems.BLUE_LIGHT_ROPE.get());
                                output.accept(ModItems.YELLOW_LIGHT_ROPE.get());
                                output.accept(ModItems.WHITE_LIGHT_ROPE.get());
                                output.accept(ModItems.PURPLE_LIGHT_ROPE.get());
                                output.accept(ModItems.ORANGE_LIGHT_ROPE.get());
                                output.accept(ModItems.CYAN_LIGHT_ROPE.get());
                                output.accept(ModItems.RGB_LIGHT_ROPE.get());
                                output.accept(ModItems.CUSTOM_LIGHT_ROPE.get());
                                output.accept(ModItems.WRENCH.get());
                            })
                            .build());
}
