/*
 * Lets a player join two anchor blocks with a rope by right-clicking them one after the other. The
 * first server-side click stores the block position and dimension in the player's persistent data.
 * The second click in the same dimension reads and clears that data, checks the distance, adds a
 * connection to the world's rope data and pushes the rope set to every client. A block is accepted
 * as an anchor only if it matches an entry in the configured allowed list, and sneak-clicking with
 * the custom-color rope instead hands a cached rope to the client color picker.
 */
package dev.garderix.hanging_light.item;

import dev.garderix.hanging_light.GameEvents;
import dev.garderix.hanging_light.HangingLightConfig;
import dev.garderix.hanging_light.client.ClientRopeCache;
import dev.garderix.hanging_light.data.RopeColor;
import dev.garderix.hanging_light.data.RopeConnection;
import dev.garderix.hanging_light.data.RopeWorldData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class LightRopeItem extends Item {

    /**
     * Both keys live in the player's persistent data; the position is stored as the block position
     * packed into a long.
     */
    private static final String PENDING_KEY = "hanging_light:pending_pos";
    private static final String PENDING_DIM_KEY = "hanging_light:pending_dim";
    /**
     * A squared limit, compared against distSqr so no square root is needed: blocks 30 apart on x
     * and 10 on z give 900 + 100 = 1000 and are allowed, while 30 and 12 give 1044 and are
     * refused.
     */
    private static final double MAX_DIST_SQ = 32.0 * 32.0;

    private final RopeColor color;

    public LightRopeItem(RopeColor color, Properties properties) {
        // Caps stacks of this rope at 16.
        super(properties.stacksTo(16));
        this.color = color;
    }

    public RopeColor getRopeColor() {
        return color;
    }

    @SuppressWarnings("null")
    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        Player player = ctx.getPlayer();
        if (player == null) return InteractionResult.PASS;

        BlockPos clicked = ctx.getClickedPos();

        // Shift + right-click on an anchor that already has a rope → open color picker (custom only)
        if (player.isShiftKeyDown()) {
            // Only the client has the rope cache; the first connection with an end on the clicked
            // block, if any, becomes the picker's target.
            if (color == RopeColor.CUSTOM && level.isClientSide()) {
                ClientRopeCache.getConnectionsInDimension(level.dimension()).stream()
                        .filter(c -> c.pos1().equals(clicked) || c.pos2().equals(clicked))
                        .findFirst()
                        .ifPresent(conn -> ClientRopeCache.pendingColorPicker = conn);
            }
            // Returns success on both sides, so a sneak-click never starts or finishes a rope.
            return InteractionResult.sidedSuccess(level.isClientSide());
        }

        // Validate anchor block
        if (!isValidAnchor(level.getBlockState(clicked))) {
            // The check runs on both sides, but only the server sends the message, so the player
            // sees it once.
            if (!level.isClientSide()) {
                player.sendSystemMessage(Component.translatable("message.hanging_light.invalid_anchor"));
            }
            return InteractionResult.FAIL;
        }

        // Pending-anchor state is kept only on the server, so the client stops here.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        ServerLevel serverLevel = (ServerLevel) level;
        CompoundTag playerData = player.getPersistentData();

        String dim = level.dimension().location().toString();
        // A stored anchor from another dimension is overwritten rather than joined to this click.
        if (!playerData.contains(PENDING_KEY) || !dim.equals(playerData.getString(PENDING_DIM_KEY))) {
            // First click, or the pending anchor is in another dimension — store as pending anchor
            playerData.putLong(PENDING_KEY, clicked.asLong());
            playerData.putString(PENDING_DIM_KEY, dim);
            return InteractionResult.SUCCESS;
        }

        // Second click — validate and create rope
        BlockPos firstPos = BlockPos.of(playerData.getLong(PENDING_KEY));
        // Cleared before the checks, so a click on the same block drops the pending anchor and the
        // next click starts a new rope.
        playerData.remove(PENDING_KEY);

        if (firstPos.equals(clicked)) {
            player.sendSystemMessage(Component.translatable("message.hanging_light.same_block"));
            return InteractionResult.FAIL;
        }

        if (firstPos.distSqr(clicked) > MAX_DIST_SQ) {
            // Re-insert pending so player can try again with a closer block
            playerData.putLong(PENDING_KEY, firstPos.asLong());
            player.sendSystemMessage(Component.translatable("message.hanging_light.too_far"));
            return InteractionResult.FAIL;
        }

        RopeConnection conn = RopeConnection.create(firstPos, clicked, color, level.dimension());
        RopeWorldData data = RopeWorldData.get(serverLevel.getServer());
        data.addConnection(conn);

        // Creative players keep the item.
        if (!player.getAbilities().instabuild) {
            ctx.getItemInHand().shrink(1);
        }

        // Sent after the data change, so clients receive a set that already holds the new rope.
        GameEvents.syncRopesToAll(serverLevel.getServer());
        return InteractionResult.SUCCESS;
    }

    /**
     * Walks the configured entries in order and returns true on the first match; entries that fail
     * to parse are skipped, and an empty list accepts no block.
     */
    private static boolean isValidAnchor(BlockState state) {
        for (String entry : HangingLightConfig.ALLOWED_BLOCKS.get()) {
            // Entries starting with '#' name a block tag, others a single block
            if (entry.startsWith("#")) {
                ResourceLocation tagLoc = ResourceLocation.tryParse(entry.substring(1));
                if (tagLoc != null) {
                    TagKey<Block> tagKey = TagKey.create(Registries.BLOCK, tagLoc);
                    if (state.is(tagKey)) return true;
                }
            } else {
                ResourceLocation blockLoc = ResourceLocation.tryParse(entry);
                if (blockLoc != null) {
                    Block block = BuiltInRegistries.BLOCK.get(blockLoc);
                    if (block != null && state.is(block)) return true;
                }
            }
        }
        return false;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.hanging_light.light_rope"));
    }
}
