// Stand-in for Minecraft's Font (the real game is not served here): GuiGraphics draws text with a Java2D font.
package net.minecraft.client.gui;

public class Font {
    public final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
}
