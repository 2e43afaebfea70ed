// Stand-in for Minecraft's ModelResourceLocation (the real game is not served here): a model id and variant.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record ModelResourceLocation(ResourceLocation id, String variant) {
}
