package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.Identifier;

/**
 * Stand-in for Minecraft's Advancement: its parent, requirements (all needed; each lists its criteria joined by
 * "|", one of them enough) and tree position.
 */
public record Advancement(Identifier parent, List<String> criteria, float x, float y) {
}
