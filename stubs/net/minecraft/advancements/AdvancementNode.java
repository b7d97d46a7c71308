package net.minecraft.advancements;

/** Stand-in for Minecraft's AdvancementNode: an advancement in the client's tree. */
public record AdvancementNode(AdvancementHolder holder) {
}
