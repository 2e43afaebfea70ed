// Stand-in for Minecraft's Abilities (the real game is not served here): instabuild is creative mode.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
