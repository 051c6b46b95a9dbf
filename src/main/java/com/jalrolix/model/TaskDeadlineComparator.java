package com.jalrolix.model;

import java.util.Comparator;

/**
 * Despite the name, the comparison uses the status string, not the deadline.
 */
public class TaskDeadlineComparator implements Comparator {
	
	public TaskDeadlineComparator() {
		
	}
	
	public int compareByDeadline(Task task1, Task task2) {
		
		String limit1 = task1.getStatus();
		String limit2 = task2.getStatus();
		int result = 0;
		// When either status is null the tasks compare equal.
		if( limit1 != null && limit2!=null ) {
			result = limit1.compareTo(limit2);
		}
		return result;
	}
	
	@Override
    public int compare(Object obj1, Object obj2) {
		Task task1 = (Task)obj1;
		Task task2 = (Task)obj2;
		return compareByDeadline(task1, task2);
	}

}
