package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's AdvancementHolder. */
public record AdvancementHolder(Identifier id, Advancement value) {
}
