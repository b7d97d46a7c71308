package net.minecraft.advancements;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for Minecraft's AdvancementProgress: done once each requirement has one of its criteria granted. */
public class AdvancementProgress {
	private final List<String> criteria;
	private final Set<String> granted = new HashSet<>();

	public AdvancementProgress(List<String> criteria) {
		this.criteria = criteria;
	}

	/** Grants a criterion; false if it is unknown or was already granted. */
	public boolean grantProgress(String criterion) {
		return criteria.stream().anyMatch(r -> List.of(r.split("\\|")).contains(criterion)) && granted.add(criterion);
	}

	public boolean isDone() {
		return criteria.stream().allMatch(r -> List.of(r.split("\\|")).stream().anyMatch(granted::contains));
	}

	public AdvancementProgress copy() {
		AdvancementProgress copy = new AdvancementProgress(criteria);
		copy.granted.addAll(granted);
		return copy;
	}
}
