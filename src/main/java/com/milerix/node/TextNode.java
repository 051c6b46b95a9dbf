/*
 * Plain-text tree node: createView wraps String.valueOf of the data in a new TextView, so null
 * shows as "null", and expanding changes nothing.
 */
package com.milerix.node;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milerix.model.TreeHolder;
import com.milerix.model.TreeNode;

public class TextNode extends TreeNode {
    public TextNode(Context context) {
        super(context);
    }

    @Override
    public View createView(TreeHolder holder, Object viewData) {
        TextView newTextView = new TextView(baseContext);
        newTextView.setText(String.valueOf(viewData));
        return newTextView;
    }

    @Override
    public void setExpanded(boolean isExpanded) {
    }
}
