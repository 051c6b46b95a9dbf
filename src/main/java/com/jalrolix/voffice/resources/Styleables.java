package com.jalrolix.voffice.resources;

/**
 * Attribute id arrays for the app's custom views.
 */
public final class Styleables {

    /**
     * The attributes StepperView reads, at the indices it reads them: 0 animation duration, 1
     * circle (and line) colour, 2 circle radius, 3 circle stroke width, 4 indicator colour, 5
     * indicator radius, 6 line colour, 7 inactive line colour, 8 line margin, 9 line stroke width,
     * 10 show check marks, 11 step count, 12 vertical. They are declared in res/values/attrs.xml in
     * this order, so their ids ascend as obtainStyledAttributes needs.
     */
    public static final int[] stepperViewAttrs = attrIds(
            "stpi_animDuration",
            "stpi_circleColor",
            "stpi_circleRadius",
            "stpi_circleStrokeWidth",
            "stpi_indicatorColor",
            "stpi_indicatorRadius",
            "stpi_lineColor",
            "stpi_lineInactiveColor",
            "stpi_lineMargin",
            "stpi_lineStrokeWidth",
            "stpi_showDoneIcon",
            "stpi_stepCount",
            "stpi_vertical");

    private Styleables() {
    }

    /**
     * Looks the attribute ids up in the app's R.attr by name (0 for one that is not declared).
     */
    private static int[] attrIds(String... names) {
        int[] ids = new int[names.length];
        Class<?> attrClass;
        try {
            attrClass = Class.forName("com.jalrolix.voffice.mb.R$attr");
        } catch (ClassNotFoundException e) {
            return ids;
        }
        for (int i = 0; i < names.length; i++) {
            try {
                ids[i] = attrClass.getField(names[i]).getInt(null);
            } catch (Exception e) {
                ids[i] = 0;
            }
        }
        return ids;
    }
}
