// Stand-in for Minecraft's UseOnContext (the real game is not served here): a right-click on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record UseOnContext(Level level, Player player, ItemStack itemInHand, BlockPos clickedPos) {

    public Level getLevel() { return level; }

    public Player getPlayer() { return player; }

    public ItemStack getItemInHand() { return itemInHand; }

    public BlockPos getClickedPos() { return clickedPos; }
}
