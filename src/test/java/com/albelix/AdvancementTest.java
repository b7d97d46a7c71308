/*
 * Checks that completing an advancement in the minecraft namespace credits points or a bonus heart
 * and shows an action-bar message. It also checks that an advancement in another namespace, or one
 * that is only partly granted, changes nothing.
 */
package com.albelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.albelix.ap.ApManager;
import com.albelix.client.ClientApState;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/** Completing an advancement reaches ApServerEvents through the PlayerAdvancements hook. */
class AdvancementTest extends GameTest {

	@Test
	void tieredAdvancementSendsPointsAndShowsMessage() {
		advance("minecraft:story/mine_stone");
		assertEquals(1, ClientApState.availablePoints());
		// mine_stone gives 1 point and form_obsidian adds 2, so the total is 3, and each award
		// leaves its own message, in order.
		advance("minecraft:story/form_obsidian");
		assertEquals(3, ApManager.earnedPoints(player()));
		assertEquals(3, ClientApState.availablePoints());
		assertEquals("+1 Advancement Points", player().actionBar.get(0).getString());
		assertEquals("+2 Advancement Points", player().actionBar.get(1).getString());
	}

	@Test
	void purpleAdvancementRaisesMaxHealthAtOnce() {
		// This advancement gives a heart instead of points: max health goes from the starting 6 to
		// 8, and the available points stay at 0.
		advance("minecraft:adventure/kill_all_mobs");
		assertEquals(8.0F, player().getMaxHealth());
		assertEquals(1, ClientApState.purpleHearts());
		assertEquals(0, ClientApState.availablePoints());
		assertEquals("+1 bonus heart", player().actionBar.get(0).getString());
	}

	@Test
	void otherNamespaceOrUnfinishedAdvancementDoesNothing() {
		advance("example:story/mine_stone");
		assertEquals(0, ApManager.earnedPoints(player()));
		var killAllMobs = MC.getSingleplayerServer().getAdvancements()
				.get(Identifier.parse("minecraft:adventure/kill_all_mobs"));
		// award returns true because the criterion is new, but the advancement stays unfinished,
		// so the mixin's completion check does not fire.
		assertTrue(player().getAdvancements().award(killAllMobs, "zombie"));
		assertEquals(6.0F, player().getMaxHealth());
		assertTrue(player().actionBar.isEmpty());
	}
}
