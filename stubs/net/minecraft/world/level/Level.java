// Stand-in for Minecraft's Level (the real game is not served here): one dimension's blocks and entities,
// on the server or the client side.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = dimensionKey("overworld");
    public static final ResourceKey<Level> NETHER = dimensionKey("the_nether");

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks;
    public final List<Entity> entities = new ArrayList<>();

    /** A client level is given its server level's block map, as if every chunk were synced at once. */
    public Level(ResourceKey<Level> dimension, boolean clientSide, Map<BlockPos, BlockState> blocks) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.blocks = blocks;
    }

    private static ResourceKey<Level> dimensionKey(String name) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(name));
    }

    public ResourceKey<Level> dimension() { return dimension; }

    public boolean isClientSide() { return clientSide; }

    public Map<BlockPos, BlockState> blocks() { return blocks; }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace("air")).defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public void removeBlock(BlockPos pos) { blocks.remove(pos); }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public MinecraftServer getServer() { return null; }
}
