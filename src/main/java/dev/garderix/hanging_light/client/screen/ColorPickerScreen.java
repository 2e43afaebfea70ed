/*
 * Lets the player edit one rope's colour with three sliders and sends the result to the server.
 * The constructor seeds r, g and b from the rope's packed custom colour or, when that is -1, from
 * its preset colour. Slider callbacks write back into those fields, and render reads them each
 * frame for the preview swatch and hex label. Apply packs them into one int and sends it with the
 * rope id in an UpdateRopeColorPacket before closing, while Cancel closes without sending. The
 * game keeps running while the screen is open.
 */
package dev.garderix.hanging_light.client.screen;

import dev.garderix.hanging_light.data.RopeConnection;
import dev.garderix.hanging_light.network.UpdateRopeColorPacket;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class ColorPickerScreen extends Screen {

    private static final int PANEL_W = 210;
    private static final int PANEL_H = 178;

    private final RopeConnection rope;

    /**
     * Channel values in 0..1, shared by the slider callbacks, render and the Apply handler.
     */
    private float r, g, b;

    public ColorPickerScreen(RopeConnection rope) {
        super(Component.translatable("screen.hanging_light.color_picker"));
        this.rope = rope;
        int packed = rope.customRgb();
        // -1 means no custom colour. Example: 0xFF8000 unpacks to r = 255/255 = 1.0, g = 128/255 ≈
        // 0.502 and b = 0.
        if (packed != -1) {
            r = ((packed >> 16) & 0xFF) / 255f;
            g = ((packed >>  8) & 0xFF) / 255f;
            b = ( packed        & 0xFF) / 255f;
        } else {
            r = rope.color().r;
            g = rope.color().g;
            b = rope.color().b;
        }
    }

    @Override
    protected void init() {
        // The panel is centred; render recomputes px and py with the same formula, so widgets and
        // the drawn panel line up. Example: width 400 gives px = (400 - 210) / 2 = 95.
        int px = (width - PANEL_W) / 2;
        int py = (height - PANEL_H) / 2;

        // Sliders are inset 10 px on each side, so each is 190 px wide, and they are stacked 26 px
        // apart.
        int sw = PANEL_W - 20;
        int sx = px + 10;

        addRenderableWidget(new RgbSlider(sx, py + 36, sw, 20, "R", r, v -> r = v.floatValue()));
        addRenderableWidget(new RgbSlider(sx, py + 62, sw, 20, "G", g, v -> g = v.floatValue()));
        addRenderableWidget(new RgbSlider(sx, py + 88, sw, 20, "B", b, v -> b = v.floatValue()));

        addRenderableWidget(Button.builder(Component.translatable("gui.hanging_light.apply"), btn -> {
            // Truncates each channel to 0..255 and sends only the id and the colour; the server
            // applies the change.
            int packed = packRgb(r, g, b);
            PacketDistributor.sendToServer(
                    new UpdateRopeColorPacket(rope.id(), packed));
            onClose();
        }).bounds(px + 10, py + 148, PANEL_W / 2 - 15, 20).build());

        // Both buttons are 210/2 - 15 = 90 px wide: Apply spans px+10..px+100 and Cancel
        // px+110..px+200, leaving a 10 px gap and 10 px margins.
        addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, btn -> onClose())
                .bounds(px + PANEL_W - 100, py + 148, PANEL_W / 2 - 15, 20).build());
    }

    @Override
    public void render(GuiGraphics gfx, int mx, int my, float pt) {
        // Called through super because this class's own renderBackground is empty.
        super.renderBackground(gfx, mx, my, pt);

        int px = (width - PANEL_W) / 2;
        int py = (height - PANEL_H) / 2;

        // A 1 px opaque border, then a slightly translucent (alpha 0xEE) panel fill.
        gfx.fill(px - 1, py - 1, px + PANEL_W + 1, py + PANEL_H + 1, 0xFF111111);
        gfx.fill(px, py, px + PANEL_W, py + PANEL_H, 0xEE1A1A1A);

        gfx.drawCenteredString(this.font, this.title, width / 2, py + 8, 0xFFFFFF);

        int previewY = py + 118;
        gfx.fill(px + 9, previewY - 1, px + PANEL_W - 9, previewY + 23, 0xFF444444);
        // packRgb carries no alpha, so OR-ing 0xFF000000 makes the swatch opaque.
        gfx.fill(px + 10, previewY, px + PANEL_W - 10, previewY + 22, 0xFF000000 | packRgb(r, g, b));

        String hex = String.format("#%06X", packRgb(r, g, b));
        gfx.drawCenteredString(this.font, Component.literal(hex), width / 2, previewY + 7,
                luminance(r, g, b) > 0.4f ? 0xFF000000 : 0xFFFFFFFF);

        // Widgets are drawn after the panel so they appear on top of it.
        super.render(gfx, mx, my, pt);
    }

    /** The background is drawn once, under the panel, by render; super.render's own call draws nothing. */
    @Override
    public void renderBackground(GuiGraphics gfx, int mx, int my, float pt) {}

    @Override
    public boolean isPauseScreen() { return false; }

    private static int packRgb(float r, float g, float b) {
        // The cast truncates: 1.0 becomes 255 and 0.5 becomes 127.
        return (int)(r * 255) << 16 | (int)(g * 255) << 8 | (int)(b * 255);
    }

    private static float luminance(float r, float g, float b) {
        return 0.2126f * r + 0.7152f * g + 0.0722f * b;
    }

    /**
     * Wraps a 0..1 slider; updateMessage refreshes the label and applyValue passes the new value
     * to the screen through onChange.
     */
    private static final class RgbSlider extends AbstractSliderButton {
        private final String channel;
        private final Consumer<Double> onChange;

        RgbSlider(int x, int y, int w, int h, String channel, float initial, Consumer<Double> onChange) {
            // The label shows the channel as 0..255, for example 0.5 becomes "R: 127".
            super(x, y, w, h, Component.literal(channel + ": " + (int)(initial * 255)), initial);
            this.channel  = channel;
            this.onChange = onChange;
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.literal(channel + ": " + (int)(value * 255)));
        }

        @Override
        protected void applyValue() {
            onChange.accept(value);
        }
    }
}
