package com.jalrolix.model;

import java.util.Comparator;

/**
 * Orders Region objects by name using String.compareTo, which is case-sensitive.
 */
public class RegionNameComparator implements Comparator {
	public int compareNames(Region objINFO1, Region objINFO2) {

		// If either name is null the pair compares as equal, so such entries keep no defined
		// order.
		if (objINFO1.getName() != null && objINFO2.getName() != null) {
			return objINFO1.getName().compareTo(objINFO2.getName());
		}
		return 0;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// Elements that are not Region objects throw ClassCastException.
		return compareNames((Region) lhs, (Region) rhs);
	}
}
