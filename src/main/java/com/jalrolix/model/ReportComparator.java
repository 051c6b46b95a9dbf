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
		// A level that is not an integer counts as 0, as a missing level does in ReportList, so
		// the order stays consistent across all items.
		int lhsLevel = 0;
		int rhsLevel = 0;
		try {
			lhsLevel = Integer.parseInt(lhs.getLevel());
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		try {
			rhsLevel = Integer.parseInt(rhs.getLevel());
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		if (lhsLevel > rhsLevel) {
			return 1;
		} else if (lhsLevel < rhsLevel) {
			return -1;
		}
		// Subtraction can overflow for order values far apart, such as Integer.MIN_VALUE against
		// 1.
		return lhs.getReportOrder() - rhs.getReportOrder();
	}
}
