/*
 * Orders DepartNode units by short name when both have one, and otherwise by name.
 */
package com.jalrolix.model;

import java.util.Comparator;

public class DepartNodeComparator implements Comparator {
	public int compareNodes(DepartNode node1, DepartNode node2) {
		int nameOrder = 0;
		if (node1.getName() != null && node2.getName() != null) {
			nameOrder = node1.getName().compareTo(node2.getName());
		}

		// If either short name is null, the name order is used. If either name is also null, the
		// result is 0 and the two units count as equal.
		if (node1.getShortName() != null && node2.getShortName() != null) {
			return node1.getShortName().compareTo(node2.getShortName());
		}
		return nameOrder;
		
	}
	
	public int compare(Object o1, Object o2){
		DepartNode node1 = (DepartNode) o1;
		DepartNode node2 = (DepartNode) o2;
		return this.compareNodes(node1, node2);
	}
}
