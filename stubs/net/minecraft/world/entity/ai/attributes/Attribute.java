package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft's Attribute: its default value. */
public record Attribute(double defaultValue) {
}
