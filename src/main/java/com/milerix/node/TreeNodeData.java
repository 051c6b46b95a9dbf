/*
 * Holds a row's label and icon resource; the one-argument constructor supplies ic_danhba as the
 * default icon.
 */
package com.milerix.node;

import com.jalrolix.voffice.mb.R;

public class TreeNodeData {
    public int iconRes;
    public String value;

    public TreeNodeData(int iconResource, String value) {
        this.iconRes = iconResource;
        this.value = value;
    }

    public TreeNodeData(String value) {
        this.iconRes = R.drawable.ic_danhba;
        this.value = value;
    }
}
