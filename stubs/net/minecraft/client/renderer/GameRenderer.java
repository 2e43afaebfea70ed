// Stand-in for Minecraft's GameRenderer (the real game is not served here): the shaders, by name.
package net.minecraft.client.renderer;

public class GameRenderer {

    public static String getPositionColorShader() { return "position_color"; }

    public static String getPositionTexColorShader() { return "position_tex_color"; }
}
