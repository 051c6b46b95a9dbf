/*
 * Receives the color picked in the add-user dialog's palette picker, which
 * FillterDocActivity.showColorPicker registers it on. It stores the color as the activity's
 * selectedColor and repaints the dialog's round swatch with it.
 */
package com.jalrolix.voffice.doc.fillter;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;

import com.jalrolix.voffice.utils.AppUtils2;

import it.gmariotti.android.example.colorpicker.calendarstock.OnColorSelectedListener;

class ActivityColorPickedListener implements OnColorSelectedListener {
    final FillterDocActivity activity;
    ActivityColorPickedListener(FillterDocActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onColorSelected(int color) {

        // selectedColor is later given to every pending user when OK is pressed, then reset to the
        // first palette entry.
        activity.selectedColor = color;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(AppUtils2.dpToPx(45, activity));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        // Four stops of one color give a solid fill, drawn as a 48dp oval with a 45dp radius.
        gradientDrawable.setColors(new int[]{activity.selectedColor, activity.selectedColor, activity.selectedColor, activity.selectedColor}); //Set the color of the shape
        gradientDrawable.setSize(AppUtils2.dpToPx(48, activity), AppUtils2.dpToPx(48, activity)); //Set the width and height of the shape

        activity.colorText.setBackground(gradientDrawable);

        // showAddUserDialog sets editingItem to null, so this branch runs only if something else
        // has set an item to recolor.
        if (activity.editingItem != null) {
            activity.editingItem.setLevel(activity.selectedColor);
        }
    }
}
