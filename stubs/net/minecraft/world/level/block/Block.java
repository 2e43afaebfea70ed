// Stand-in for Minecraft's Block (the real game is not served here): a block type and its block tags.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final List<ResourceLocation> tags;
    private final BlockState defaultState = new BlockState(this);

    public Block(List<ResourceLocation> tags) {
        this.tags = tags;
    }

    public boolean hasTag(ResourceLocation tag) { return tags.contains(tag); }

    public BlockState defaultBlockState() { return defaultState; }
}
