/*
 * Gives R.styleable.StepperView a stable name outside the generated R class; the constant refers
 * to that generated array itself.
 */
package com.jalrolix.voffice.resources;

import com.jalrolix.voffice.mb.R;

/**
 * Attribute id arrays for the app's custom views.
 */
public final class Styleables {

    /**
     * The attributes StepperView reads, at the indices it reads them: 0 animation duration, 1
     * circle (and line) colour, 2 circle radius, 3 circle stroke width, 4 indicator colour, 5
     * indicator radius, 6 line colour, 7 inactive line colour, 8 line margin, 9 line stroke width,
     * 10 show check marks, 11 step count, 12 vertical (res/values/attrs.xml declares them in this
     * order).
     */
    public static final int[] stepperViewAttrs = R.styleable.StepperView;

    /**
     * Private constructor: only the static field is used, so no instances are made.
     */
    private Styleables() {
    }
}
