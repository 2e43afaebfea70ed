// Stand-in for Minecraft's BlockState (the real game is not served here): a block without properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {

    public Block getBlock() { return block; }

    public boolean is(Block other) { return block == other; }

    public boolean is(TagKey<Block> tag) {
        return tag.registry().equals(Registries.BLOCK) && block.hasTag(tag.location());
    }
}
