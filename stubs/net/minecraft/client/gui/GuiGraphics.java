// Stand-in for Minecraft's GuiGraphics (the real game is not served here): paints with Java2D into an image
// that can be saved as a PNG.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D graphics;
    /** Set once the blurred background is drawn in this frame. */
    public boolean blurred;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** A colour with no alpha draws opaque, as in the game. */
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        graphics.setFont(font.awtFont);
        graphics.setColor(new Color((color >>> 24) == 0 ? color | 0xFF000000 : color, true));
        graphics.drawString(s, x - graphics.getFontMetrics().stringWidth(s) / 2, y + graphics.getFontMetrics().getAscent());
    }

    public void save(Path file) throws IOException {
        ImageIO.write(image, "png", file.toFile());
    }
}
