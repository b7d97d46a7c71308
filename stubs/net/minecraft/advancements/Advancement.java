package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's Advancement: its parent, criteria (all required) and tree position. */
public record Advancement(Identifier parent, List<String> criteria, float x, float y) {
}
