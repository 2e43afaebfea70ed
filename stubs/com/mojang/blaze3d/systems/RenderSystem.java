// Stand-in for Mojang's RenderSystem (a renderer is not rebuilt here): keeps the render state only.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    public static boolean depthTest, blend, cull = true;
    public static String shader;
    public static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];

    public static void enableDepthTest() { depthTest = true; }

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    /** The stand-in does not blend, so the function is not kept. */
    public static void defaultBlendFunc() {
    }

    public static void enableCull() { cull = true; }

    public static void disableCull() { cull = false; }

    public static void setShader(Supplier<String> shaderSupplier) { shader = shaderSupplier.get(); }

    public static void setShaderTexture(int unit, ResourceLocation texture) { SHADER_TEXTURES[unit] = texture; }
}
