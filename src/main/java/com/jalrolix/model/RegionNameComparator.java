/*
 * Orders Region objects by name using case-sensitive String.compareTo, and treats a pair as equal
 * whenever either name is null.
 */
package com.jalrolix.model;

import java.util.Comparator;

public class RegionNameComparator implements Comparator {
	public int compareNames(Region region1, Region region2) {

		if (region1.getName() != null && region2.getName() != null) {
			return region1.getName().compareTo(region2.getName());
		}
		return 0;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareNames((Region) lhs, (Region) rhs);
	}
}
