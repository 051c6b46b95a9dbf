/*
 * Sorts Task objects by the natural string order of their statuses, through a raw Comparator.
 */
package com.jalrolix.model;

import java.util.Comparator;

/**
 * Orders tasks by their status string.
 */
public class TaskStatusComparator implements Comparator {
	
	public TaskStatusComparator() {
		
	}
	
	public int compareByStatus(Task task1, Task task2) {
		
		String status1 = task1.getStatus();
		String status2 = task2.getStatus();
		int result = 0;
		// When either status is null the tasks compare equal.
		if( status1 != null && status2!=null ) {
			// String.compareTo is case-sensitive: "Done" sorts before "done", and "New" also sorts
			// before "done".
			result = status1.compareTo(status2);
		}
		return result;
	}
	
	@Override
    public int compare(Object obj1, Object obj2) {
		// The casts throw ClassCastException when either argument is not a Task.
		Task task1 = (Task)obj1;
		Task task2 = (Task)obj2;
		return compareByStatus(task1, task2);
	}

}
