package net.minecraft.advancements;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for Minecraft's AdvancementProgress: done once every criterion is granted. */
public class AdvancementProgress {
	private final List<String> criteria;
	private final Set<String> granted = new HashSet<>();

	public AdvancementProgress(List<String> criteria) {
		this.criteria = criteria;
	}

	/** Grants a criterion; false if it is unknown or was already granted. */
	public boolean grantProgress(String criterion) {
		return criteria.contains(criterion) && granted.add(criterion);
	}

	public boolean isDone() {
		return granted.containsAll(criteria);
	}

	public AdvancementProgress copy() {
		AdvancementProgress copy = new AdvancementProgress(criteria);
		copy.granted.addAll(granted);
		return copy;
	}
}
