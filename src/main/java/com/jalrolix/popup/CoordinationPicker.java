/*
 * Sets up the DepartPicker organization tree for choosing coordination units and supplies the
 * units that may not be chosen, either as a list or as one perform unit code turned into a
 * one-item list. Every constructor sets listType to 1 after the DepartPicker constructor has run.
 * setUnits and applyConfiguration only pass through to updateSelection and resizeDialog.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.content.Context;

import com.jalrolix.model.KeyValuePair;
import com.jalrolix.voffice.callback.ListUpdateListener;

import java.util.ArrayList;

/**
 * Picker of coordination units: the same organization tree as DepartPicker, where the perform
 * units (or the perform unit's code) and the own department cannot be picked, and the chosen
 * units go to callback.onListAdded with code 1.
 */
public class CoordinationPicker extends DepartPicker {

    /**
     * performUnits cannot be picked; current are ticked when the tree loads.
     */
    public CoordinationPicker(Activity activity, ArrayList performUnits, String orgId,
                              ListUpdateListener callback, ArrayList current) {
        super(activity, orgId, performUnits, callback, current);
        // Assigned after super returns, so anything the DepartPicker constructor does runs before
        // listType is 1.
        listType = 1;
    }

    public CoordinationPicker(Activity activity, ArrayList performUnits, String orgId,
                              ListUpdateListener callback) {
        // Passes null for current, so no unit is ticked when the tree loads.
        this(activity, performUnits, orgId, callback, null);
    }

    /**
     * The perform unit given by its code cannot be picked; current are ticked when the tree loads.
     */
    public CoordinationPicker(Activity activity, String orgId, String performUnitCode,
                              ArrayList current, ListUpdateListener callback) {
        // Passes null for the excluded list; the exclusion comes from performUnitCode just below.
        super(activity, orgId, null, callback, current);
        listType = 1;
        // Set before the tree reply arrives (the request was only just sent).
        setExcludedItems(excludedCode(performUnitCode));
    }

    /**
     * Wraps the code in one KeyValuePair whose name is the code; a null or empty code gives an
     * empty list, so nothing is excluded.
     */
    private static ArrayList excludedCode(String code) {
        ArrayList excluded = new ArrayList();
        if (code != null && code.length() > 0) {
            KeyValuePair pair = new KeyValuePair();
            pair.setName(code);
            excluded.add(pair);
        }
        return excluded;
    }

    /**
     * Shows the picker again with the given units ticked.
     */
    public void setUnits(ArrayList units) {
        // Passes the units to updateSelection, which ticks them.
        updateSelection(units);
    }

    /**
     * Resizes the open picker after a configuration change.
     */
    public static void applyConfiguration(Context context) {
        resizeDialog(context);
    }
}
