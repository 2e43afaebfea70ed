/*
 * Lets a player cycle the anchor of a rope end by right-clicking its block with a wrench that does
 * not stack. The client checks its cached ropes for an end at the clicked block and, if it finds
 * one, asks the server to cycle it through CycleAnchorPacket. The server-side use changes nothing,
 * because the change arrives with that packet.
 */
package dev.garderix.hanging_light.item;

import dev.garderix.hanging_light.client.ClientRopeCache;
import dev.garderix.hanging_light.network.CycleAnchorPacket;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public class WrenchItem extends Item {

    public WrenchItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    @SuppressWarnings("null")
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos clicked = ctx.getClickedPos();

        if (level.isClientSide()) {
            boolean hasRope = ClientRopeCache.getConnectionsInDimension(level.dimension()).stream()
                    .anyMatch(c -> c.pos1().equals(clicked) || c.pos2().equals(clicked));
            // PASS lets the click fall through to the block's normal use when no rope ends there.
            if (!hasRope) return InteractionResult.PASS;
            PacketDistributor.sendToServer(new CycleAnchorPacket(clicked, level.dimension()));
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.hanging_light.wrench"));
    }
}
