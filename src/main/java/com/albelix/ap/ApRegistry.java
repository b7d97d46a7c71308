/*
 * Maps vanilla advancement paths such as story/root to a fixed ApTier, built once into a read-only
 * map when the class initialises. ApManager's point sum passes each server advancement's namespace
 * and path to tierOf. It skips unmapped ones and separates PURPLE from the rest. pointsOf, countOf
 * and totalObtainablePoints read the same map for values and totals. Keys are paths alone, so
 * namespace filtering happens only in tierOf and pointsOf.
 */
package com.albelix.ap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Statische Zuordnung der vanilla Minecraft Fortschritte zu ihren Rängen.
 */
public final class ApRegistry {

	/**
	 * Filled by build() during static initialisation, so every lookup sees the complete table;
	 * nothing adds to it afterwards.
	 */
	private static final Map<String, ApTier> TIERS = build();

	private ApRegistry() {}

	/** Der für diesen vanilla-Fortschrittspfad zugewiesene Rang oder {@code null}. */
	public static ApTier tierOfPath(String path) {
		// Ignores the namespace entirely: a path from any other namespace that matches a key still
		// gets that tier here.
		return TIERS.get(path);
	}

	/**
	 * Wie {@link #tierOfPath(String)}, nur behandelt Nicht-{@code minecraft}-Fortschritte als
	 * immer unvergütet, damit Einträge anderer Namensräume mit denselben Pfaden nicht gezählt werden.
	 */
	public static ApTier tierOf(String namespace, String path) {
		// Putting the constant first also makes a null namespace return null instead of throwing.
		if (!"minecraft".equals(namespace)) {
			return null;
		}
		return TIERS.get(path);
	}

	/**
	 * @return Punktwert des zugeordneten vanilla Fortschritts, sonst 0
	 */
	public static int pointsOf(String namespace, String path) {
		ApTier tier = tierOf(namespace, path);
		// For example minecraft:end/kill_dragon yields RED's 4, a PURPLE path yields 0, and an
		// unmapped or non-minecraft path also yields 0.
		return tier == null ? 0 : tier.points();
	}

	public static Map<String, ApTier> all() {
		// Returns the unmodifiable map from build(), so callers can read it but any put or remove
		// throws UnsupportedOperationException.
		return TIERS;
	}

	/** Anzahl der vanilla Fortschritte eines bestimmten Rangs. */
	public static int countOf(ApTier tier) {
		int n = 0;
		for (ApTier t : TIERS.values()) {
			// Identity comparison suffices because enum constants are singletons; countOf(PURPLE)
			// gives 10 with the lists in build().
			if (t == tier) n++;
		}
		return n;
	}

	/** Wie viele Punkte alle zugeordneten Fortschritte zusammen einbringen. */
	public static int totalObtainablePoints() {
		int sum = 0;
		for (ApTier t : TIERS.values()) {
			// PURPLE adds 0, so with 15 BLUE, 27 GREEN, 31 YELLOW and 43 RED paths the sum is 15 +
			// 54 + 93 + 172 = 334.
			sum += t.points();
		}
		return sum;
	}

	private static Map<String, ApTier> build() {
		// Initial capacity 160 leaves room for the 126 paths listed below without a resize.
		Map<String, ApTier> m = new HashMap<>(160);
		// BLUE paths are worth 1 point each, rising through GREEN 2, YELLOW 3 and RED 4; PURPLE
		// paths give 0 points and ApManager counts them as bonus hearts instead.
		put(m, ApTier.BLUE,
				"story/root",
				"story/mine_stone",
				"story/upgrade_tools",
				"story/smelt_iron",
				"story/obtain_armor",
				"story/lava_bucket",
				"story/iron_tools",
				"story/deflect_arrow",
				"adventure/root",
				"adventure/kill_a_mob",
				"adventure/sleep_in_bed",
				"husbandry/root",
				"husbandry/breed_an_animal",
				"husbandry/fishy_business",
				"husbandry/plant_seed"
		);
		put(m, ApTier.GREEN,
				"story/form_obsidian",
				"story/mine_diamond",
				"story/enter_the_nether",
				"nether/root",
				"nether/obtain_crying_obsidian",
				"nether/distract_piglin",
				"adventure/heart_transplanter",
				"adventure/voluntary_exile",
				"adventure/read_power_of_chiseled_bookshelf",
				"adventure/trade",
				"adventure/ol_betsy",
				"adventure/salvage_sherd",
				"adventure/shoot_arrow",
				"adventure/whos_the_pillager_now",
				"adventure/craft_decorated_pot_using_only_sherds",
				"adventure/walk_on_powder_snow_with_leather_boots",
				"adventure/sniper_duel",
				"adventure/bullseye",
				"adventure/lighten_up",
				"husbandry/safely_harvest_honey",
				"husbandry/tame_an_animal",
				"husbandry/make_a_sign_glow",
				"husbandry/wax_on",
				"husbandry/tactical_fishing",
				"husbandry/wax_off",
				"husbandry/axolotl_in_a_bucket",
				"husbandry/kill_axolotl_target"
		);
		put(m, ApTier.YELLOW,
				"story/shiny_gear",
				"story/enchant_item",
				"nether/find_bastion",
				"nether/find_fortress",
				"nether/ride_strider",
				"nether/loot_bastion",
				"nether/get_wither_skull",
				"nether/obtain_blaze_rod",
				"nether/charge_respawn_anchor",
				"nether/ride_strider_in_overworld_lava",
				"nether/brew_potion",
				"adventure/use_lodestone",
				"adventure/spyglass_at_parrot",
				"adventure/trim_with_any_armor_pattern",
				"adventure/honey_block_slide",
				"adventure/spyglass_at_ghast",
				"adventure/kill_mob_near_sculk_catalyst",
				"adventure/summon_iron_golem",
				"adventure/play_jukebox_in_meadows",
				"adventure/brush_armadillo",
				"adventure/minecraft_trials_edition",
				"adventure/crafters_crafting_crafters",
				"adventure/who_needs_rockets",
				"husbandry/place_dried_ghast_in_water",
				"husbandry/allay_deliver_item_to_player",
				"husbandry/ride_a_boat_with_a_goat",
				"husbandry/silk_touch_nest",
				"husbandry/tadpole_in_a_bucket",
				"husbandry/uh_oh",
				"husbandry/repair_wolf_armor",
				"husbandry/remove_wolf_armor"
		);
		put(m, ApTier.RED,
				"story/cure_zombie_villager",
				"story/follow_ender_eye",
				"story/enter_the_end",
				"nether/return_to_sender",
				"nether/obtain_ancient_debris",
				"nether/fast_travel",
				"nether/explore_nether",
				"nether/summon_wither",
				"nether/create_beacon",
				"nether/all_potions",
				"nether/create_full_beacon",
				"end/root",
				"end/kill_dragon",
				"end/dragon_egg",
				"end/enter_end_gateway",
				"end/dragon_breath",
				"end/find_end_city",
				"end/elytra",
				"end/levitate",
				"adventure/lightning_rod_with_villager_no_fire",
				"adventure/fall_from_world_height",
				"adventure/avoid_vibration",
				"adventure/hero_of_the_village",
				"adventure/throw_trident",
				"adventure/totem_of_undying",
				"adventure/spear_many_mobs",
				"adventure/trade_at_world_height",
				"adventure/two_birds_one_arrow",
				"adventure/spyglass_at_dragon",
				"adventure/very_very_frightening",
				"adventure/under_lock_and_key",
				"adventure/revaulting",
				"adventure/blowback",
				"husbandry/obtain_sniffer_egg",
				"husbandry/bred_all_animals",
				"husbandry/allay_deliver_cake_to_note_block",
				"husbandry/complete_catalogue",
				"husbandry/leash_all_frog_variants",
				"husbandry/feed_snifflet",
				"husbandry/obtain_netherite_hoe",
				"husbandry/froglights",
				"husbandry/plant_any_sniffer_seed",
				"husbandry/whole_pack"
		);
		put(m, ApTier.PURPLE,
				"nether/uneasy_alliance",
				"nether/netherite_armor",
				"nether/all_effects",
				"end/respawn_dragon",
				"adventure/kill_all_mobs",
				"adventure/trim_with_all_exclusive_armor_patterns",
				"adventure/arbalistic",
				"adventure/adventuring_time",
				"adventure/overoverkill",
				"husbandry/balanced_diet"
		);
		// Wrapping the map is what makes all() read-only; the underlying HashMap is never handed
		// out.
		return Collections.unmodifiableMap(m);
	}

	private static void put(Map<String, ApTier> m, ApTier tier, String... paths) {
		for (String p : paths) {
			// A later put for the same path replaces the earlier tier, so a path repeated across
			// these lists would keep the tier of the last call.
			m.put(p, tier);
		}
	}
}
