/*
 * Covers the server side: registration at start, buying through the BuyUpgradePayload, and the
 * food, air and experience rules that depend on upgrade levels. It also covers persistence across
 * disconnect and respawn, resetting upgrades and the registry's counts per tier.
 * ClientPlayNetworking.send reaches the server receiver within the call, and any sync back to the
 * client happens the same way, so assertions can follow it directly.
 */
package com.albelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.albelix.ap.ApManager;
import com.albelix.ap.ApRegistry;
import com.albelix.ap.ApTier;
import com.albelix.ap.UpgradeType;
import com.albelix.client.ClientApState;
import com.albelix.net.BuyUpgradePayload;
import com.albelix.net.SyncApDataPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;

import org.junit.jupiter.api.Test;

class ServerSideTest extends GameTest {

	@Test
	void startRegistersPayloadsReceiverAndEvents() {
		assertTrue(PayloadTypeRegistry.clientboundPlay().isRegistered(SyncApDataPayload.TYPE));
		assertTrue(PayloadTypeRegistry.serverboundPlay().isRegistered(BuyUpgradePayload.TYPE));
		assertTrue(ServerPlayNetworking.hasReceiver(BuyUpgradePayload.TYPE));
		// The join events applied the weak start: 3 hearts, 3 food icons' worth, 3 bubbles.
		assertEquals(6.0F, player().getMaxHealth());
		// 6 health, 6 food and 90 air are 3 icons each, at 2, 2 and 30 per icon.
		assertEquals(6, player().getFoodData().getFoodLevel());
		assertEquals(90, player().getAirSupply());
	}

	@Test
	void buySucceedsAndSyncsOrIsRefused() {
		advance("minecraft:story/mine_stone", "minecraft:story/form_obsidian");
		// Buying health spends 2 of the 3 points and raises max health from 6 to 7.
		ClientPlayNetworking.send(new BuyUpgradePayload(UpgradeType.HEALTH));
		assertEquals(1, ClientApState.level(UpgradeType.HEALTH));
		assertEquals(1, ClientApState.availablePoints());
		assertEquals(7.0F, player().getMaxHealth());

		ClientPlayNetworking.send(new BuyUpgradePayload(UpgradeType.XP)); // costs 2, 1 left
		// A refused buy changes neither the server level nor the client copy.
		assertEquals(0, ApManager.data(player()).level(UpgradeType.XP));
		assertEquals(0, ClientApState.level(UpgradeType.XP));

		ApManager.data(player()).setLevel(UpgradeType.XP, UpgradeType.XP.maxLevel());
		// buy returns false once the type is at its max level.
		assertFalse(ApManager.buy(player(), UpgradeType.XP));
	}

	@Test
	void foodIsCappedAndThresholdsFollowTheCeiling() {
		FoodData food = player().getFoodData();
		food.setFoodLevel(0);
		// Adding to an empty bar stops at the ceiling of 6. Saturation is capped at the food
		// level, so it also reads 6.
		food.add(10, 10.0F);
		assertEquals(6, food.getFoodLevel());
		assertEquals(6.0F, food.getSaturationLevel());
		// needsFood is already false at 6, although vanilla's limit is 20.
		assertFalse(food.needsFood());
		food.setFoodLevel(2);
		assertTrue(food.hasEnoughFood()); // vanilla needs more than 6

		// Regeneration starts at 90% of the ceiling (6 of 6), not at vanilla's 18.
		food.setSaturation(0.0F);
		// With no saturation, food 5 is below 90% of 6, which is 5.4, so 80 ticks heal nothing; at
		// 6 the same 80 ticks heal 1.
		food.setFoodLevel(5);
		player().setHealth(3.0F);
		tick(80);
		assertEquals(3.0F, player().getHealth());
		food.setFoodLevel(6);
		tick(80);
		assertEquals(4.0F, player().getHealth());
	}

	@Test
	void airIsLostAndRegainedUpToTheUpgradedMaximum() {
		ServerPlayer player = player();
		assertEquals(90, player.getMaxAirSupply());
		player.underWater = true;
		tick(30);
		// Under water, 30 ticks take the air from 90 to 60, one unit per tick.
		assertEquals(60, player.getAirSupply());
		advance("minecraft:story/mine_stone", "minecraft:story/form_obsidian");
		ClientPlayNetworking.send(new BuyUpgradePayload(UpgradeType.AIR));
		player.underWater = false;
		tick(100);
		// After one air level the maximum is 120, or 4 bubbles, and 100 ticks out of water refill
		// the air from 60 all the way up to it.
		assertEquals(120, player.getAirSupply());
	}

	@Test
	void experienceIsScaledByTheXpLevel() {
		player().giveExperiencePoints(10);
		// At XP level 0, 10 points are scaled down to 2. At level 4 another 10 arrive in full, for
		// a total of 12.
		assertEquals(2, player().totalExperience);
		ApManager.data(player()).setLevel(UpgradeType.XP, 4);
		player().giveExperiencePoints(10);
		assertEquals(12, player().totalExperience);
	}

	@Test
	void levelsSurviveSaveLoadAndRespawn() {
		advance("minecraft:story/mine_stone", "minecraft:story/form_obsidian");
		ClientPlayNetworking.send(new BuyUpgradePayload(UpgradeType.HEALTH));
		MC.disconnect();
		assertEquals(0, ClientApState.level(UpgradeType.HEALTH));
		// Rejoining loads the saved level on the server and syncs it back to the client.
		MC.join();
		assertEquals(1, ApManager.data(player()).level(UpgradeType.HEALTH));
		assertEquals(1, ClientApState.level(UpgradeType.HEALTH));

		ServerPlayer before = player();
		// Respawn creates a new ServerPlayer. The level is carried over, so the new player has a
		// max health of 7 and spawns at full health.
		MC.respawn();
		assertTrue(before != player());
		assertEquals(1, ApManager.data(player()).level(UpgradeType.HEALTH));
		assertEquals(7.0F, player().getMaxHealth());
		assertEquals(7.0F, player().getHealth());
	}

	@Test
	void resetUpgradesKeepsThePoints() {
		advance("minecraft:story/mine_stone", "minecraft:story/form_obsidian");
		ClientPlayNetworking.send(new BuyUpgradePayload(UpgradeType.HEALTH));
		ApManager.resetUpgrades(player());
		assertEquals(0, ApManager.data(player()).level(UpgradeType.HEALTH));
		// With the level back at 0, all 3 earned points are available again, and max health falls
		// back to 6.
		assertEquals(3, ApManager.availablePoints(player()));
		assertEquals(6.0F, player().getMaxHealth());
	}

	@Test
	void registryCountsTiersAndTotal() {
		assertEquals(15, ApRegistry.countOf(ApTier.BLUE));
		assertEquals(27, ApRegistry.countOf(ApTier.GREEN));
		assertEquals(31, ApRegistry.countOf(ApTier.YELLOW));
		assertEquals(43, ApRegistry.countOf(ApTier.RED));
		assertEquals(10, ApRegistry.countOf(ApTier.PURPLE));
		assertEquals(334, ApRegistry.totalObtainablePoints());
	}

	/**
	 * Advances only the player, by calling its tick method the given number of times.
	 */
	private static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			player().tick();
		}
	}
}
