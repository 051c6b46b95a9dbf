/*
 * Callback delivering a Staff record, three raw lists and two boxed Boolean flags, either of which
 * may be null.
 */
package com.jalrolix.voffice.callback;

import com.jalrolix.model.Staff;

import java.util.List;

public interface DataLoadListener {
    void onDataLoaded(Staff staff, List data1, List data2, List data3,
                      Boolean isIn, Boolean isDistinct);
}
