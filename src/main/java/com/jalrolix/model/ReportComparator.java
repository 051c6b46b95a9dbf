package com.jalrolix.model;

import java.util.Comparator;

/**
 * Orders ReportItems by ascending numeric level and then ascending reportOrder. The reportList
 * reference is kept but compare never uses it.
 */
public class ReportComparator implements Comparator {

	final ReportList reportList;

	public ReportComparator(ReportList reportList) {
		this.reportList = reportList;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareItems((ReportItem) o1, (ReportItem) o2);
	}

	public int compareItems(final ReportItem lhs, final ReportItem rhs) {
		// When either level is not an integer, the stack trace is printed and items are compared
		// by reportOrder only.
		try {
			if (Integer.parseInt(lhs.getLevel()) > Integer
					.parseInt(rhs.getLevel())) {
				return 1;
			} else if (Integer.parseInt(lhs.getLevel()) < Integer.parseInt(rhs
					.getLevel())) {
				return -1;
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		// Subtraction can overflow for order values far apart, such as Integer.MIN_VALUE against
		// 1.
		return lhs.getReportOrder() - rhs.getReportOrder();
	}
}
