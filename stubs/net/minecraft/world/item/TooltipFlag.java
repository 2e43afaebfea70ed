// Stand-in for Minecraft's TooltipFlag (the real game is not served here).
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL, ADVANCED
}
