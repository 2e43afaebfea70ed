// Stand-in for Minecraft's HolderLookup (the real game is not served here): only the Provider type is used.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
