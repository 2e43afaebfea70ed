/*
 * Registers one LightRopeItem per rope color plus the wrench, and indexes the ropes by color in
 * BY_COLOR so other code, such as the block-break handler, can find the item for a given
 * RopeColor.
 */
package dev.garderix.hanging_light;

import dev.garderix.hanging_light.data.RopeColor;
import dev.garderix.hanging_light.item.LightRopeItem;
import dev.garderix.hanging_light.item.WrenchItem;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Must stay above the rope fields: static fields initialize in source order, and rope() uses
     * ITEMS, which would still be null otherwise.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(HangingLights.MODID);

    public static final DeferredItem<LightRopeItem> RED_LIGHT_ROPE    = rope(RopeColor.RED);
    public static final DeferredItem<LightRopeItem> GREEN_LIGHT_ROPE  = rope(RopeColor.GREEN);
    public static final DeferredItem<LightRopeItem> BLUE_LIGHT_ROPE   = rope(RopeColor.BLUE);
    public static final DeferredItem<LightRopeItem> YELLOW_LIGHT_ROPE = rope(RopeColor.YELLOW);
    public static final DeferredItem<LightRopeItem> WHITE_LIGHT_ROPE  = rope(RopeColor.WHITE);
    public static final DeferredItem<LightRopeItem> PURPLE_LIGHT_ROPE = rope(RopeColor.PURPLE);
    public static final DeferredItem<LightRopeItem> ORANGE_LIGHT_ROPE = rope(RopeColor.ORANGE);
    public static final DeferredItem<LightRopeItem> CYAN_LIGHT_ROPE   = rope(RopeColor.CYAN);
    public static final DeferredItem<LightRopeItem> RGB_LIGHT_ROPE    = rope(RopeColor.RGB);
    public static final DeferredItem<LightRopeItem> CUSTOM_LIGHT_ROPE = rope(RopeColor.CUSTOM);

    public static final DeferredItem<WrenchItem> WRENCH =
            ITEMS.register("wrench", () -> new WrenchItem(new Item.Properties()));

    /**
     * An EnumMap keeps keys in RopeColor declaration order; a color with no entry here makes get
     * return null.
     */
    public static final Map<RopeColor, DeferredItem<LightRopeItem>> BY_COLOR =
            new EnumMap<>(RopeColor.class);

    static {
        // Filled after all rope fields, so every holder is already assigned when it is put.
        BY_COLOR.put(RopeColor.RED,    RED_LIGHT_ROPE);
        BY_COLOR.put(RopeColor.GREEN,  GREEN_LIGHT_ROPE);
        BY_COLOR.put(RopeColor.BLUE,   BLUE_LIGHT_ROPE);
        BY_COLOR.put(RopeColor.YELLOW, YELLOW_LIGHT_ROPE);
        BY_COLOR.put(RopeColor.WHITE,  WHITE_LIGHT_ROPE);
        BY_COLOR.put(RopeColor.PURPLE, PURPLE_LIGHT_ROPE);
        BY_COLOR.put(RopeColor.ORANGE, ORANGE_LIGHT_ROPE);
        BY_COLOR.put(RopeColor.CYAN,   CYAN_LIGHT_ROPE);
        BY_COLOR.put(RopeColor.RGB,    RGB_LIGHT_ROPE);
        BY_COLOR.put(RopeColor.CUSTOM, CUSTOM_LIGHT_ROPE);
    }

    /**
     * The registry name comes from color.itemId, and the item itself is only built when the
     * registry runs the supplier, which captures color.
     */
    private static DeferredItem<LightRopeItem> rope(RopeColor color) {
        return ITEMS.register(color.itemId,
                () -> new LightRopeItem(color, new Item.Properties()));
    }
}
