/*
 * Preset rope colours with channel values in 0..1 and an item id. getRgbAt gives a bulb's colour,
 * which is the same for every bulb except with RGB, which cycles over time.
 */
package dev.garderix.hanging_light.data;

public enum RopeColor {
    RED    (1.0f, 0.2f, 0.2f, "red_light_rope"),
    GREEN  (0.2f, 1.0f, 0.2f, "green_light_rope"),
    BLUE   (0.2f, 0.2f, 1.0f, "blue_light_rope"),
    YELLOW (1.0f, 1.0f, 0.2f, "yellow_light_rope"),
    WHITE  (1.0f, 1.0f, 1.0f, "white_light_rope"),
    PURPLE (0.67f, 0.2f, 1.0f, "purple_light_rope"),
    ORANGE (1.0f, 0.55f, 0.2f, "orange_light_rope"),
    CYAN   (0.2f, 1.0f, 1.0f, "cyan_light_rope"),

    /**
     * RGB and CUSTOM store white; RGB's shown colour comes from getRgbAt instead.
     */
    RGB    (1.0f, 1.0f, 1.0f, "rgb_light_rope"),

    CUSTOM (1.0f, 1.0f, 1.0f, "custom_light_rope");

    public final float r, g, b;
    public final String itemId;

    RopeColor(float r, float g, float b, String itemId) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.itemId = itemId;
    }

    public float[] getRgbAt(int bulbIndex) {
        if (this != RGB) return new float[]{r, g, b};

        long timeSeconds = System.currentTimeMillis() / 1000L;
        // The phase steps once per wall-clock second and is offset by bulb index, so neighbouring
        // bulbs differ. At second 10, bulb 0 gets phase 1 (green), bulb 1 gets phase 2 (blue) and
        // bulb 2 gets phase 0 (red).
        int phase = (int)((timeSeconds + bulbIndex) % 3);
        return switch (phase) {
            case 0  -> new float[]{1.0f, 0.15f, 0.15f};
            case 1  -> new float[]{0.15f, 1.0f, 0.15f};
            default -> new float[]{0.15f, 0.15f, 1.0f};
        };
    }
}
