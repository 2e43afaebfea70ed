// Stand-in for Minecraft's AbstractSliderButton (the real game is not served here): a 0..1 slider.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /** As a drag would: clamps to 0..1 and, when the value changes, applies it and relabels. */
    public void setValue(double newValue) {
        double clamped = Math.max(0, Math.min(1, newValue));
        // Returns before relabelling when the value is unchanged, whereas Minecraft's slider
        // relabels on every set.
        if (clamped == value) return;
        value = clamped;
        applyValue();
        updateMessage();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        int handleX = x + (int) (value * (width - 8));
        graphics.fill(handleX, y, handleX + 8, y + height, 0xFFC6C6C6);
    }
}
