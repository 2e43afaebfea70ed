// Stand-in for Minecraft's CommonComponents (the real game is not served here).
package net.minecraft.network.chat;

public final class CommonComponents {
    /**
     * This is a literal here, while the game's is translatable from the key gui.cancel.
     */
    public static final Component GUI_CANCEL = Component.literal("Cancel");
}
