/*
 * Holds one rating-ratio row as strings: the minimum, maximum and default points, and the x and y
 * axis ids. parseRatio fills the fields from a JSON object; parseJson only forwards to it. The
 * dialog-named getters at the end read the same fields back under other names.
 */
package com.jalrolix.voffice.workpersonal.detail;

import org.json.JSONObject;

public class RatioConfig {

    /**
     * All five fields start as empty strings, so a key missing from the JSON reads back as "".
     */
    private String ratioMinPoint = "";

    public String getRatioMinPoint() {
        return ratioMinPoint;
    }

    public void setRatioMinPoint(String ratioMinPoint) {
        this.ratioMinPoint = ratioMinPoint;
    }
    private String ratioMaxPoint = "";


    private String ratioDefaultPoint = "";

    private String xAxisId = "";

    private String yAxisId = "";

    /**
     * Copies each present key through its setter; absent keys keep the current value. One try
     * covers every key, so if a read throws, the trace is printed and the later keys are skipped.
     * For instance, a failure on ratioMaxPoint leaves the default point and both axis ids as they
     * were.
     */
    public void parseRatio(JSONObject jsonObject) {
        try {
            if (jsonObject.has("ratioMinPoint")) {
                this.setRatioMinPoint(jsonObject.getString("ratioMinPoint"));
            }
            if (jsonObject.has("ratioMaxPoint")) {
                this.setRatioMaxPoint(jsonObject.getString("ratioMaxPoint"));
            }
            if (jsonObject.has("ratioDefaultPoint")) {
                this.setRatioDefaultPoint(jsonObject.getString("ratioDefaultPoint"));
            }
            if (jsonObject.has("xAxisId")) {
                this.setXAxisId(jsonObject.getString("xAxisId"));
            }
            if (jsonObject.has("yAxisId")) {
                this.setYAxisId(jsonObject.getString("yAxisId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getRatioMaxPoint() {
        return ratioMaxPoint;
    }

    public void setRatioMaxPoint(String ratioMaxPoint) {
        this.ratioMaxPoint = ratioMaxPoint;
    }

    public String getRatioDefaultPoint() {
        return ratioDefaultPoint;
    }

    public void setRatioDefaultPoint(String ratioDefaultPoint) {
        this.ratioDefaultPoint = ratioDefaultPoint;
    }

    public String getXAxisId() {
        return xAxisId;
    }

    public void setXAxisId(String XAxisId) {
        this.xAxisId = XAxisId;
    }

    public String getYAxisId() {
        return yAxisId;
    }

    public void setYAxisId(String YAxisId) {
        this.yAxisId = YAxisId;
    }

    /** Same as parseRatio (the name the list screens call). */
    public void parseJson(JSONObject jsonObject) {
        parseRatio(jsonObject);
    }

    /*
     * The rating dialog's names: a row is picked by its completed status (y axis) and rating
     * quality (x axis), as TaskApproveDialog2 reads them, and gives the min, max and default mark.
     */
    public String getCompletedStatus() {
        return yAxisId;
    }

    public String getRatingQuality() {
        return xAxisId;
    }

    public String getMinMark() {
        return ratioMinPoint;
    }

    public String getMaxMark() {
        return ratioMaxPoint;
    }

    public String getProcess() {
        return ratioDefaultPoint;
    }
}
