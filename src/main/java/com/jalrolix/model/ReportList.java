/*
 * Turns JSON report lists into ReportItem objects held in one shared list. parseItems reads each
 * entry with fallback keys, sorts the whole list with ReportComparator and then links children to
 * parents through buildTree; parseAllReportTypes reads a differently keyed array and only appends.
 * Both add to the existing list instead of replacing it, and both set count to the length of the
 * array just read, so count can differ from getReports().size().
 */
package com.jalrolix.model;

import com.jalrolix.constants.RegionReportConstants;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportList {
	/**
	 * Holds ReportItem objects; the casts in buildTree and ReportComparator fail on anything else.
	 */
	List reports = new ArrayList();
	int count = 0;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Throws JSONException when res is not a JSON array, or when reportType or reportOrder is
	 * present but not an integer.
	 */
	public void parseItems(String res) throws JSONException {
		JSONArray data = new JSONArray(res);
		setCount(data.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject item = data.getJSONObject(i);
			ReportItem report = new ReportItem();
			// Level falls back from levelTree to level and then to "0"; a value equal to
			// AppConstants2.NULL_VALUE counts as missing at each step.
			report.setLevel(item.has("levelTree")
					&& !item.getString("levelTree").equals(AppConstants2.NULL_VALUE) ? item
					.getString("levelTree") : "");
			if (report.getLevel().length() <= 0) {
				report.setLevel(item.has("level")
						&& !item.getString("level").equals(AppConstants2.NULL_VALUE) ? item
						.getString("level") : "");
			}
			if (report.getLevel().length() <= 0) {
				report.setLevel("0");
			}
			// Name falls back from strName to reportName, and code from code to reportCode, with
			// the same NULL_VALUE rule.
			report.setName(item.has("strName")
					&& !item.getString("strName").equals(AppConstants2.NULL_VALUE) ? item
					.getString("strName") : "");
			if (report.getName().length() <= 0) {
				report.setName(item.has("reportName")
						&& !item.getString("reportName").equals(AppConstants2.NULL_VALUE) ? item
						.getString("reportName") : "");
			}
			report.setCode(item.has("code")
					&& !item.getString("code").equals(AppConstants2.NULL_VALUE) ? item
					.getString("code") : "");
			if (report.getCode().length() <= 0) {
				report.setCode(item.has("reportCode")
						&& !item.getString("reportCode").equals(AppConstants2.NULL_VALUE) ? item
						.getString("reportCode") : "");
			}
			report.setLeaf(item.has("isLeaf")
					&& !item.getString("isLeaf").equals(AppConstants2.NULL_VALUE) ? item
					.getString("isLeaf") : "");
			// A missing type or order becomes 0, so within one level an item without an order
			// sorts ahead of items with positive orders.
			if (!item.has("reportType")) {
				report.setReportType(0);
			} else {
				report.setReportType(item.getInt("reportType"));
			}
			if (!item.has("reportOrder")) {
				report.setReportOrder(0);
			} else {
				report.setReportOrder(item.getInt("reportOrder"));
			}
			report.setListImageId(item.has("listImageId")
					&& !item.getString("listImageId").equals(AppConstants2.NULL_VALUE) ? item
					.getString("listImageId") : "");

			report.setReportCodeParent(item.has("reportCodeParent")
					&& !item.getString("reportCodeParent").equals(AppConstants2.NULL_VALUE) ? item
					.getString("reportCodeParent") : "");
			getReports().add(report);
		}
		if (getReports() != null && getReports().size() > 0) {
			// Sorting comes before buildTree so that, when levels grow with depth, every parent
			// sits earlier in the list than its children.
			Collections.sort(getReports(), new ReportComparator(this));
		}
		buildTree();
	}

	public void setReports(List reports) {
		this.reports = reports;
	}

	public void parseAllReportTypes(JSONObject data) throws JSONException {
		if (data == null) {
			return;
		}
		// isNull is also true for a missing key, so either case leaves the list and count
		// untouched.
		if (data.isNull("listAllReportType")) {
			return;
		}
		JSONArray listAllReportType = data
				.getJSONArray("listAllReportType");
		setCount(listAllReportType.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject oneReportItem = listAllReportType.getJSONObject(i);
			ReportItem report = new ReportItem();
			// Level defaults straight to "0" here with no fallback key, and reportType,
			// reportOrder, listImageId and reportCodeParent keep their field defaults, so
			// reportCodeParent stays null.
			report.setLevel(oneReportItem.has(RegionReportConstants.KEY_LEVEL)
					&& !oneReportItem.getString(RegionReportConstants.KEY_LEVEL)
							.equals(AppConstants2.NULL_VALUE) ? oneReportItem
					.getString(RegionReportConstants.KEY_LEVEL) : "0");
			report.setName(oneReportItem.has(RegionReportConstants.KEY_NAME)
					&& !oneReportItem.getString(RegionReportConstants.KEY_NAME)
							.equals(AppConstants2.NULL_VALUE) ? oneReportItem
					.getString(RegionReportConstants.KEY_NAME) : "");
			report.setCode(oneReportItem.has(RegionReportConstants.KEY_CODE)
					&& !oneReportItem.getString(RegionReportConstants.KEY_CODE)
							.equals(AppConstants2.NULL_VALUE) ? oneReportItem
					.getString(RegionReportConstants.KEY_CODE) : "");
			report.setLeaf(oneReportItem.has(RegionReportConstants.KEY_LEAF)
					&& !oneReportItem.getString(RegionReportConstants.KEY_LEAF)
							.equals(AppConstants2.NULL_VALUE) ? oneReportItem
					.getString(RegionReportConstants.KEY_LEAF) : "");
			// No sort or buildTree follows, so these items keep their JSON order.
			getReports().add(report);
		}
	}

	public List getReports() {
		return reports;
	}

	/**
	 * Links every report to its parent, filling in its code path and its
	 * "parent -> child" display name.
	 */
	public void buildTree() {
		// For each candidate parent in list order, scans every item for its children, so the work
		// grows with the square of the list size.
		for (int i = 0; i < getReports().size(); i++) {
			ReportItem parentReportItem = (ReportItem) getReports().get(i);
			for (int j = 0; j < getReports().size(); j++) {
				ReportItem childReportItem = (ReportItem) getReports().get(j);
				// Needs a non-null reportCodeParent on every item, which parseItems always stores.
				// An empty parent code matches any item whose code is also empty.
				if (childReportItem.getReportCodeParent().equals(
						parentReportItem.getCode())) {
					// A parent's own path and displayName are complete only if it was handled as a
					// child earlier in the outer loop. Example: A at level 0, B child of A, C
					// child of B gives B the path ",A" and C the path ",A,B", and C the display
					// name "A -> B -> C".
					childReportItem
							.setPath(parentReportItem.getPath() != null ? parentReportItem
									.getPath()
									+ ","
									+ parentReportItem.getCode()
									: parentReportItem.getCode());
					childReportItem
							.setDisplayName(parentReportItem.getDisplayName() != null ? parentReportItem
									.getDisplayName() + " -> "
									+ childReportItem.getName()
									: parentReportItem.getName() + " -> "
											+ childReportItem.getName());
				}
			}
		}
	}
}
