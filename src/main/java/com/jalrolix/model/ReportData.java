/*
 * Parses report JSON into ReportIndicator objects and collects them in one items list. parseReport
 * and loadIndicators pass arrays to parseIndicatorsFromJson, which reads literal keys, while
 * parsePartFile uses parseIndicators, which reads keys from RegionReportConstants. Both helpers
 * turn the numeric value into text rounded half away from zero to two decimals, with the integer
 * digits grouped by spaces. parseReport and parsePartFile append to items, first adding a
 * path-only indicator when a file path is present; loadIndicators clears the list before adding.
 */
package com.jalrolix.model;

import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.constants.RegionReportConstants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportData {

	/**
	 * Raw List that getItems returns as List<ReportIndicator>; every parser here adds only
	 * ReportIndicator objects to it.
	 */
	List items = new ArrayList();

	/**
	 * None of the parse methods here changes count; it changes only through setCount.
	 */
	int count = 0;

	public int getCount() {

		return count;

	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Converts each array element into a ReportIndicator using keys from RegionReportConstants and
	 * returns a new list without touching the items field; callers copy the result in. Each text
	 * field falls back to the empty string when its key is missing or holds
	 * AppConstants2.NULL_VALUE.
	 */
	private List parseIndicators(JSONArray json) throws JSONException {
		List items = new ArrayList<ReportIndicator>();
		for (int i = 0; i < json.length(); i++) {
			JSONObject jObject = json.getJSONObject(i);
			ReportIndicator item = new ReportIndicator();

			String indicatorCode = (jObject.has(RegionReportConstants.INDICATOR_CODE)
					&& !jObject.getString(RegionReportConstants.INDICATOR_CODE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.INDICATOR_CODE) : "");
			item.setIndicatorCode(indicatorCode);

			String value = "";
			// A present value must parse as a double, or Double.valueOf throws
			// NumberFormatException and the whole parse stops.
			if (jObject.has(RegionReportConstants.VALUE)
					&& !jObject.getString(RegionReportConstants.VALUE).equals(
							AppConstants2.NULL_VALUE)) {
				String rawText = jObject.getString(RegionReportConstants.VALUE);
				Double parsed = Double.valueOf(rawText);
				// DecimalFormat uses the default locale and half-even rounding, so this first pass
				// may print ',' as the separator and may round a tie down; the steps below handle
				// both.
				DecimalFormat myFormatter = new DecimalFormat("#.##");
				value = myFormatter.format(parsed);
				String firstStr = "";
				Boolean separatorFound = false;
				String deciferText = "";
				// Splits the formatted text at its first '.' or ',' into the integer part firstStr
				// and the fraction deciferText, separator included; for 1234.125 the first pass
				// prints "1234.12", giving "1234" and ".12".
				for (int k = 0; k < value.length(); k++) {
					if (String.valueOf(value.charAt(k)).equals(".")
							|| String.valueOf(value.charAt(k)).equals(",")) {
						firstStr = value.substring(0, k);
						deciferText = value.substring(k, value.length());
						separatorFound = true;
						break;
					}
				}
				// No separator means a whole number: 7 gives "7" and ".00".
				if (separatorFound == false) {
					firstStr = value;
					deciferText = ".00";
				}

				// A single fraction digit such as ".5" is padded to ".50" so the '5' appended next
				// lands in the third decimal place.
				if (deciferText.length() == 2) {
					deciferText = deciferText + "0";
				}
				// Builds the halfway point between the truncated two-decimal value and the next
				// step up: "1234" + ".12" + "5" gives 1234.125, and "7" + ".00" + "5" gives 7.005.
				String resultToMath = firstStr + deciferText.replace(",", ".")
						+ "5";
				deciferText = deciferText.replace(",", ".");
				Double halfwayValue = Double.valueOf(resultToMath);
				// The comparison uses the original text, not the rounded first pass.
				value = rawText;
				Double rawValue = Double.valueOf(value);

				String roundedText = "";
				// If the raw value reaches that halfway point, 0.01 is added. For example 0.125
				// gives 0.125 >= 0.125, so the result becomes 0.13, forcing half-up rounding.
				// Values below zero use the mirrored comparison and move 0.01 away from zero.
				if (parsed >= 0) {
					// Tracing 1234.125: halfway 1234.125 <= raw 1234.125, so 1234.12 + 0.01 is
					// formatted to "1234.13"; for 7 the halfway 7.005 exceeds 7, so "7.00" is kept
					// as built.
					if (halfwayValue <= rawValue) {
						roundedText = myFormatter.format(Double.valueOf(firstStr
								+ deciferText)
								+ Double.valueOf("0.01").doubleValue());
					} else {
						roundedText = firstStr + deciferText;
					}
				} else {
					// For -1.125 the first pass gives "-1" and ".12"; halfway -1.125 >= raw
					// -1.125, so -1.12 - 0.01 is formatted as "-1.13".
					if (halfwayValue >= rawValue) {
						roundedText = myFormatter.format(Double.valueOf(firstStr
								+ deciferText)
								- Double.valueOf("0.01").doubleValue());
					} else {
						roundedText = firstStr + deciferText;
					}
				}
				// The branch above may format again, so a locale ',' is turned into '.' before the
				// fraction is taken.
				roundedText = roundedText.replace(",", ".");
				Boolean decimalFound = false;
				// Takes the rounded fraction, separator included, from roundedText; for "1234.13"
				// it is ".13".
				for (int h = 0; h < (roundedText).length(); h++) {
					if (String.valueOf(roundedText.charAt(h)).equals(".")) {
						deciferText = roundedText.substring(h, roundedText.length());
						decimalFound = true;
						break;
					}
				}
				// group the integer part in threes, separated by spaces
				String _firstStr = firstStr;
				// Counts j from the right end of the original firstStr, so a space goes before
				// every third digit from the right, and earlier insertions, all to the right of
				// the next cut, don't move it: "1234567" becomes "1234 567" at j = 3 and "1 234
				// 567" at j = 6.
				for (int j = 1; j < firstStr.length(); j++) {
					if ((j) % 3 == 0) {
						_firstStr = _firstStr.substring(0, (firstStr.length())
								- (j))
								+ " "
								+ _firstStr.substring((firstStr.length())
										- (j), _firstStr.length());
					}
				}
				firstStr = _firstStr;
				// Joins the grouped integer part with the rounded fraction, for example "1
				// 234.13".
				value = firstStr + deciferText;
			} else {
				value = "";
			}
			item.setValue(value);

			String timeTitle = (jObject.has(RegionReportConstants.TIME_TITLE)
					&& !jObject.getString(RegionReportConstants.TIME_TITLE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.TIME_TITLE) : "");
			item.setTimeTitle(timeTitle);

			String indicatorName = (jObject.has(RegionReportConstants.INDICATOR_NAME)
					&& !jObject.getString(RegionReportConstants.INDICATOR_NAME).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.INDICATOR_NAME) : "");
			item.setIndicatorName(indicatorName);

			String timeCode = (jObject.has(RegionReportConstants.TIME_CODE)
					&& !jObject.getString(RegionReportConstants.TIME_CODE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.TIME_CODE) : "");
			item.setTimeCode(timeCode);

			String year = (jObject.has(RegionReportConstants.YEAR)
					&& !jObject.getString(RegionReportConstants.YEAR).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.YEAR) : "");
			item.setYear(year);

			String unit = (jObject.has(RegionReportConstants.UNIT)
					&& !jObject.getString(RegionReportConstants.UNIT).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.UNIT) : "");
			item.setUnit(unit);

			// True only when the key is present and its text differs from both
			// AppConstants2.NULL_VALUE and AppConstants2.FALSE_VALUE, so any other text counts as
			// true; converting to a string and parsing it back returns the same boolean.
			String haveChildText = (jObject.has(RegionReportConstants.HAVE_CHILD)
					&& !jObject.getString(RegionReportConstants.HAVE_CHILD).equals(
							AppConstants2.NULL_VALUE)
					&& !jObject.getString(RegionReportConstants.HAVE_CHILD).equals(
							AppConstants2.FALSE_VALUE) ? true : false)
					+ "";
			Boolean haveChild = (Boolean.parseBoolean(haveChildText) == true ? true
					: false);
			item.setHaveChild(haveChild);

			String filePath = (jObject.has(RegionReportConstants.FILE_PATH)
					&& !jObject.getString(RegionReportConstants.FILE_PATH).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.FILE_PATH) : "");
			item.setFilePath(filePath);

			items.add(item);

		}

		return items;
	}

	/**
	 * Same element conversion and value formatting as parseIndicators, but with the literal keys
	 * "codetieuChi", "value", "timeTitle", "nameTieuChi", "timeCode", "year", "strUnit",
	 * "haveChild" and "filePath".
	 */
	private List parseIndicatorsFromJson(JSONArray json) throws JSONException {
		List items = new ArrayList<ReportIndicator>();
		for (int i = 0; i < json.length(); i++) {
			JSONObject jObject = json.getJSONObject(i);
			ReportIndicator item = new ReportIndicator();

			String indicatorCode = (jObject.has("codetieuChi")
					&& !jObject.getString("codetieuChi").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("codetieuChi") : "");
			item.setIndicatorCode(indicatorCode);

			String value = "";
			if (jObject.has("value")
					&& !jObject.getString("value").equals(AppConstants2.NULL_VALUE)) {
				String rawText = jObject.getString("value");
				Double parsed = Double.valueOf(rawText);
				DecimalFormat myFormatter = new DecimalFormat("#.##");
				value = myFormatter.format(parsed);
				String firstStr = "";
				Boolean separatorFound = false;
				String deciferText = "";
				for (int k = 0; k < value.length(); k++) {
					if (String.valueOf(value.charAt(k)).equals(".")
							|| String.valueOf(value.charAt(k)).equals(",")) {
						firstStr = value.substring(0, k);
						deciferText = value.substring(k, value.length());
						separatorFound = true;
						break;
					}
				}
				if (separatorFound == false) {
					firstStr = value;
					deciferText = ".00";
				}

				if (deciferText.length() == 2) {
					deciferText = deciferText + "0";
				}
				String resultToMath = firstStr + deciferText.replace(",", ".")
						+ "5";
				deciferText = deciferText.replace(",", ".");
				Double halfwayValue = Double.valueOf(resultToMath);
				value = rawText;
				Double rawValue = Double.valueOf(value);

				String roundedText = "";
				if (parsed >= 0) {
					if (halfwayValue <= rawValue) {
						roundedText = myFormatter.format(Double.valueOf(firstStr
								+ deciferText)
								+ Double.valueOf("0.01").doubleValue());
					} else {
						roundedText = firstStr + deciferText;
					}
				} else {
					if (halfwayValue >= rawValue) {
						roundedText = myFormatter.format(Double.valueOf(firstStr
								+ deciferText)
								- Double.valueOf("0.01").doubleValue());
					} else {
						roundedText = firstStr + deciferText;
					}
				}
				roundedText = roundedText.replace(",", ".");
				Boolean decimalFound = false;
				for (int h = 0; h < (roundedText).length(); h++) {
					if (String.valueOf(roundedText.charAt(h)).equals(".")) {
						deciferText = roundedText.substring(h, roundedText.length());
						decimalFound = true;
						break;
					}
				}
				// group the integer part in threes, separated by spaces
				String _firstStr = firstStr;
				for (int j = 1; j < firstStr.length(); j++) {
					if ((j) % 3 == 0) {
						_firstStr = _firstStr.substring(0, (firstStr.length())
								- (j))
								+ " "
								+ _firstStr.substring((firstStr.length())
										- (j), _firstStr.length());
					}
				}
				firstStr = _firstStr;
				value = firstStr + deciferText;
			} else {
				value = "";
			}
			item.setValue(value);

			String timeTitle = (jObject.has("timeTitle")
					&& !jObject.getString("timeTitle").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("timeTitle") : "");
			item.setTimeTitle(timeTitle);

			String indicatorName = (jObject.has("nameTieuChi")
					&& !jObject.getString("nameTieuChi").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("nameTieuChi") : "");
			item.setIndicatorName(indicatorName);

			String timeCode = (jObject.has("timeCode")
					&& !jObject.getString("timeCode").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("timeCode") : "");
			item.setTimeCode(timeCode);

			String year = (jObject.has("year")
					&& !jObject.getString("year").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("year") : "");
			item.setYear(year);

			String unit = (jObject.has("strUnit")
					&& !jObject.getString("strUnit").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("strUnit") : "");
			item.setUnit(unit);

			String haveChildText = (jObject.has("haveChild")
					&& !jObject.getString("haveChild").equals(AppConstants2.NULL_VALUE)
					&& !jObject.getString("haveChild").equals(AppConstants2.FALSE_VALUE) ? true
					: false)
					+ "";
			Boolean haveChild = (Boolean.parseBoolean(haveChildText) == true ? true
					: false);
			item.setHaveChild(haveChild);

			String filePath = (jObject.has("filePath")
					&& !jObject.getString("filePath").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("filePath") : "");
			item.setFilePath(filePath);

			items.add(item);

		}

		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * Parses a JSON object text and appends to items in a fixed order: an indicator carrying only
	 * the top-level "filePath", then the "reportStatistics" entries, then the "reportIndicator"
	 * entries, both read with parseIndicatorsFromJson.
	 */
	public void parseReport(String jString) throws JSONException {
		JSONObject obj = new JSONObject(jString);
		// isNull is true for an absent key and for JSON null; any other value is used through
		// toString, and an empty path adds nothing.
		if (!obj.isNull("filePath") && !obj.get("filePath").toString().equals("")) {
			ReportIndicator item = new ReportIndicator();
			item.setFilePath(obj.get("filePath").toString());
			getItems().add(item);
		}

		// Empty arrays are skipped; a value that is not an array makes getJSONArray throw
		// JSONException.
		if (!obj.isNull("reportStatistics")
				&& obj.getJSONArray("reportStatistics").length() > 0) {
			JSONArray reportIndicators = obj.getJSONArray("reportStatistics");
			List statisticitems = new ArrayList<ReportIndicator>();
			statisticitems = parseIndicatorsFromJson(reportIndicators);
			if (statisticitems != null && statisticitems.size() > 0) {
				for (int i = 0; i < statisticitems.size(); i++) {
					getItems().add((ReportIndicator) statisticitems.get(i));
				}
			}

		}

		if (!obj.isNull("reportIndicator")
				&& obj.getJSONArray("reportIndicator").length() > 0) {
			JSONArray reportIndicators = obj.getJSONArray("reportIndicator");
			List reportitems = new ArrayList<ReportIndicator>();
			reportitems = parseIndicatorsFromJson(reportIndicators);
			if (reportitems != null && reportitems.size() > 0) {
				for (int i = 0; i < reportitems.size(); i++) {
					getItems().add((ReportIndicator) reportitems.get(i));
				}
			}

		}

	}

	/**
	 * Same layout as parseReport, applied to an already parsed object, with the path under
	 * "partFile" and entries read by parseIndicators; a null object returns without changes.
	 */
	public void parsePartFile(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}

		if (!jsonObject.isNull("partFile") && !jsonObject.get("partFile").toString().equals("")) {
			ReportIndicator item = new ReportIndicator();
			item.setFilePath(jsonObject.get("partFile").toString());
			getItems().add(item);
		}

		if (!jsonObject.isNull("reportStatistics")
				&& jsonObject.getJSONArray("reportStatistics").length() > 0) {
			JSONArray reportIndicators = jsonObject
					.getJSONArray("reportStatistics");
			List statisticitems = new ArrayList<ReportIndicator>();
			statisticitems = parseIndicators(reportIndicators);
			if (statisticitems != null && statisticitems.size() > 0) {
				for (int i = 0; i < statisticitems.size(); i++) {
					getItems().add((ReportIndicator) statisticitems.get(i));
				}
			}

		}

		if (!jsonObject.isNull("reportIndicator")
				&& jsonObject.getJSONArray("reportIndicator").length() > 0) {
			JSONArray reportIndicators = jsonObject
					.getJSONArray("reportIndicator");
			List reportitems = new ArrayList<ReportIndicator>();
			reportitems = parseIndicators(reportIndicators);
			if (reportitems != null && reportitems.size() > 0) {
				for (int i = 0; i < reportitems.size(); i++) {
					getItems().add((ReportIndicator) reportitems.get(i));
				}
			}

		}

	}

	public List<ReportIndicator> getItems() {
		return items;
	}

	/**
	 * Replaces the items with the indicators in a JSON array text, read by
	 * parseIndicatorsFromJson. The list is cleared before the text is parsed, so malformed input
	 * leaves items empty rather than unchanged.
	 */
	public void loadIndicators(String jString) throws JSONException {
		if (getItems() != null) {
			getItems().clear();
		}
		JSONArray reportIndicators = new JSONArray(jString);
		List reportitems = new ArrayList<ReportIndicator>();
		reportitems = parseIndicatorsFromJson(reportIndicators);
		if (reportitems != null && reportitems.size() > 0) {
			for (int i = 0; i < reportitems.size(); i++) {
				getItems().add((ReportIndicator) reportitems.get(i));
			}
		}

	}
}
