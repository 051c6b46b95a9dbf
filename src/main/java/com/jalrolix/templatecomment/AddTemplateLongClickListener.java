/*
 * Long-pressing the button shows a toast with a string resource, anchored to that button, and
 * returns true so the long press counts as handled and no ordinary click follows it.
 */
package com.jalrolix.templatecomment;

import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class AddTemplateLongClickListener implements View.OnLongClickListener {
    final CommentTemplateActivity activity;

    AddTemplateLongClickListener(CommentTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View button) {
        String label = activity.getResources().getString(R.string.them_moi_template);
        AppUtils2.showAnchoredToast(activity, label, button);
        return true;
    }
}
