/*
 * Turns color strings into packed color integers for the UI: a fixed white, and an array built
 * from a string-array resource.
 */
package com.jalrolix.voffice.utils;

import android.content.Context;
import android.graphics.Color;

import com.jalrolix.voffice.mb.R;

public class ColorUtils
{

    public ColorUtils()
    {
    }

    public static int getWhiteColor()
    {
        return Color.parseColor("#FFFFFF");
    }

    /**
     * Parses each resource entry in order with Color.parseColor. It returns null rather than an
     * empty array when the resource has no entries, so callers must check for null, and a
     * malformed entry throws IllegalArgumentException.
     */
    public static int[] getColorChoices(Context context)
    {
        String as[] = context.getResources().getStringArray(R.array.default_color_choice_values);
        int ai[] = null;
        if (as != null)
        {
            ai = null;
            if (as.length > 0)
            {
                ai = new int[as.length];
                int i = 0;
                while (i < as.length) 
                {
                    ai[i] = Color.parseColor(as[i]);
                    i++;
                }
            }
        }
        return ai;
    }
}
