/*
 * Sorts Task objects by ascending limit. compare casts both arguments to Task, so any other type
 * throws ClassCastException, then returns the first limit minus the second.
 */
package com.jalrolix.model;

import java.util.Comparator;

public class TaskLimitComparator implements Comparator {
	
	final RegionList context;
	
	public TaskLimitComparator(RegionList context) {
		this.context = context;
	}
	
	public int compareByLimit(Task task1, Task task2) {
		int limit1 = task1.getLimit();
		int limit2 = task2.getLimit();
		return (limit1 - limit2);
	}
	
	@Override
    public int compare(Object obj1, Object obj2) {
		Task task1 = (Task)obj1;
		Task task2 = (Task)obj2;
		return compareByLimit(task1, task2);
	}

}
