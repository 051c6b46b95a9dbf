/*
 * Callback receiving a StaffInfo, four untyped lists and two boxed Boolean flags, either of which
 * may be null.
 */
package com.jalrolix.voffice.callback;

import com.jalrolix.model.StaffInfo;

import java.util.List;

public interface DataSaveListener {
    void onDataSaved(StaffInfo info, List data1, List data2, List data3,
                 List data4, Boolean isIn, Boolean isDistinct);
}
