/*
 * Three vertical attachment points on a block, each with a y offset, cycled in declaration order
 * and decoded from a stored ordinal.
 */
package dev.garderix.hanging_light.data;

public enum AnchorPos {
    TOP   ( 0.45f),
    MIDDLE(  0.0f),
    BOTTOM(-0.45f);

    public final float yOffset;

    AnchorPos(float yOffset) {
        this.yOffset = yOffset;
    }

    public AnchorPos next() {
        return values()[(ordinal() + 1) % 3];
    }

    public static AnchorPos fromByte(byte b) {
        return values()[b % 3];
    }
}
