/*
 * Advancements come from the fixed DATA lines here, not from data pack JSON as in Minecraft.
 */
package net.minecraft.server;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for Minecraft's ServerAdvancementManager, loaded with a part of vanilla's advancements (id, parent
 * or "-", criteria) and one of a data pack in another namespace. Tree position: depth and row.
 */
public class ServerAdvancementManager {
	private static final String[] DATA = {
			"minecraft:story/root - crafting_table",
			"minecraft:story/mine_stone minecraft:story/root get_stone",
			"minecraft:story/upgrade_tools minecraft:story/mine_stone stone_pickaxe",
			"minecraft:story/smelt_iron minecraft:story/upgrade_tools iron",
			"minecraft:story/iron_tools minecraft:story/smelt_iron iron_pickaxe",
			"minecraft:story/mine_diamond minecraft:story/iron_tools diamond",
			"minecraft:story/shiny_gear minecraft:story/mine_diamond diamond_helmet diamond_boots",
			"minecraft:story/enchant_item minecraft:story/mine_diamond enchanted_item",
			"minecraft:story/lava_bucket minecraft:story/smelt_iron lava_bucket",
			"minecraft:story/form_obsidian minecraft:story/lava_bucket obsidian",
			"minecraft:story/enter_the_nether minecraft:story/form_obsidian entered_nether",
			"minecraft:story/follow_ender_eye minecraft:story/enter_the_nether in_stronghold",
			"minecraft:story/enter_the_end minecraft:story/follow_ender_eye entered_end",
			"minecraft:adventure/root - killed_something killed_by_something",
			"minecraft:adventure/kill_a_mob minecraft:adventure/root zombie",
			"minecraft:adventure/kill_all_mobs minecraft:adventure/kill_a_mob zombie skeleton creeper spider enderman",
			"example:story/mine_stone - get_stone",
	};

	private final Map<Identifier, AdvancementHolder> advancements = new LinkedHashMap<>();

	public ServerAdvancementManager() {
		Map<Identifier, Integer> depth = new HashMap<>();
		for (String line : DATA) {
			String[] parts = line.split(" ");
			Identifier id = Identifier.parse(parts[0]);
			Identifier parent = parts[1].equals("-") ? null : Identifier.parse(parts[1]);
			// A parent that is absent or listed later makes the unboxing throw here; Minecraft's
			// tree drops advancements whose parent is missing.
			depth.put(id, parent == null ? 0 : depth.get(parent) + 1);
			Advancement advancement = new Advancement(parent, Arrays.asList(parts).subList(2, parts.length),
					depth.get(id), advancements.size());
			advancements.put(id, new AdvancementHolder(id, advancement));
		}
	}

	public Collection<AdvancementHolder> getAllAdvancements() {
		return advancements.values();
	}

	public AdvancementHolder get(Identifier id) {
		return advancements.get(id);
	}
}
