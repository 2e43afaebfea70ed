// Stand-in for Minecraft's Player (the real game is not served here): position, sneaking, hands, chat and
// the persistent data that mods keep on a player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private static final double EYE_HEIGHT = 1.62, BLOCK_REACH = 4.5;

    private final CompoundTag persistentData = new CompoundTag();
    private final Abilities abilities = new Abilities();
    private boolean shiftKeyDown;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;

    public Player(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public CompoundTag getPersistentData() { return persistentData; }

    public Abilities getAbilities() { return abilities; }

    public ItemStack getMainHandItem() { return mainHand.isEmpty() ? ItemStack.EMPTY : mainHand; }

    public void setMainHandItem(ItemStack stack) { mainHand = stack; }

    public ItemStack getOffhandItem() { return offHand.isEmpty() ? ItemStack.EMPTY : offHand; }

    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.getString());
    }

    /** True when the eye is within 4.5 + buffer blocks of the nearest point of the block. */
    public boolean canInteractWithBlock(BlockPos pos, double buffer) {
        double eyeY = getY() + EYE_HEIGHT;
        double dx = Math.max(Math.max(pos.getX() - getX(), getX() - pos.getX() - 1), 0);
        double dy = Math.max(Math.max(pos.getY() - eyeY, eyeY - pos.getY() - 1), 0);
        double dz = Math.max(Math.max(pos.getZ() - getZ(), getZ() - pos.getZ() - 1), 0);
        // Reach is fixed here; the real player takes it from its block interaction range
        // attribute.
        double reach = BLOCK_REACH + buffer;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
