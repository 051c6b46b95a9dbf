/*
 * Orders DepartNode3 units by short name when both have one, and otherwise by name.
 */
package com.jalrolix.model;

import java.util.Comparator;

public class DepartNode3Comparator implements Comparator {
	public int compareNodes(DepartNode3 node1, DepartNode3 node2) {
		int nameOrder = 0;
		if (node1.getName() != null && node2.getName() != null) {
			nameOrder = node1.getName().compareTo(node2.getName());
		}

		// For example, names "A" and "B" with short names "Z" and "Y" give a positive result,
		// because short names decide whenever both are present.
		if (node1.getShortName() != null && node2.getShortName() != null) {
			return node1.getShortName().compareTo(node2.getShortName());
		}
		return nameOrder;
		
	}
	
	public int compare(Object o1, Object o2){
		DepartNode3 node1 = (DepartNode3) o1;
		DepartNode3 node2 = (DepartNode3) o2;
		return this.compareNodes(node1, node2);
	}
}
