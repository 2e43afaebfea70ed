// Stand-in for Minecraft's BuiltInRegistries (the real game is not served here): the game's few blocks,
// and the items and creative tabs that mods register.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);

    static {
        // This stub registers only these seven blocks and hands each its tags by name, unlike the
        // game, which registers every block and loads block tags from data packs.
        block("air");
        block("stone");
        block("oak_fence", "fences");
        block("cobblestone_wall", "walls");
        block("chain");
        block("iron_bars");
        block("lightning_rod");
    }

    private static void block(String name, String... tags) {
        BLOCK.register(ResourceLocation.withDefaultNamespace(name),
                new Block(List.of(tags).stream().map(ResourceLocation::withDefaultNamespace).toList()));
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        for (Registry<?> registry : List.of(BLOCK, ITEM, CREATIVE_MODE_TAB))
            if (registry.key().equals(key)) return (Registry<T>) registry;
        throw new IllegalArgumentException("No stand-in registry " + key.location());
    }
}
