/*
 * Declares the mod's config schema: a list of block ids or tags under 'anchors' and three flicker
 * numbers under 'flicker', all built into SPEC, which HangingLights registers as a common config.
 */
package dev.garderix.hanging_light;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class HangingLightConfig {

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.ConfigValue<List<? extends String>> ALLOWED_BLOCKS;

    public static final ModConfigSpec.DoubleValue FLICKER_MIN;
    public static final ModConfigSpec.DoubleValue FLICKER_CENTER;
    public static final ModConfigSpec.DoubleValue FLICKER_SPEED;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.comment(
                "Blocks and tags that rope anchors can be attached to.",
                "Use 'namespace:path' for a specific block, '#namespace:path' for a tag."
        ).push("anchors");
        // The default list is used when the key is missing; each entry must be a non-blank String,
        // and an empty list is accepted.
        ALLOWED_BLOCKS = b.defineListAllowEmpty(
                "allowedBlocks",
                List.of(
                        "#minecraft:fences",
                        "#minecraft:walls",
                        "minecraft:chain",
                        "minecraft:iron_bars",
                        "minecraft:lightning_rod"
                ),
                e -> e instanceof String s && !s.isBlank()
        );
        // Each push is matched by a pop so the next section is a sibling, not nested inside this
        // one.
        b.pop();

        b.comment("Controls the visual flicker of light bulbs.").push("flicker");
        // defineInRange bounds each value; for example flickerSpeed must lie between 0.1 and 20.0.
        FLICKER_MIN    = b.comment("Minimum brightness during a flicker dip (0.0 = fully off, 1.0 = full brightness).")
                          .defineInRange("flickerMin", 0.12, 0.0, 1.0);
        FLICKER_CENTER = b.comment("Base brightness the flicker oscillates around.")
                          .defineInRange("flickerCenter", 0.38, 0.0, 1.0);
        FLICKER_SPEED  = b.comment("Flicker animation speed multiplier (1.0 = default, 2.0 = twice as fast).")
                          .defineInRange("flickerSpeed", 1.0, 0.1, 20.0);
        b.pop();

        // build() must come after every define call, since values defined later would not be part
        // of SPEC.
        SPEC = b.build();
    }
}
