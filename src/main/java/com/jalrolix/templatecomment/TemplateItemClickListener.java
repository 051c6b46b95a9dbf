/*
 * Picks a template: a row click puts that template's name under the extra "data" on the activity's
 * own intent, returns it with RESULT_OK and finishes.
 */
package com.jalrolix.templatecomment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TemplateItemClickListener implements AdapterView.OnItemClickListener {
    final CommentTemplateActivity activity;

    TemplateItemClickListener(CommentTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions past the templates, such as the footer row, are ignored.
        if (activity.templates.size() > position) {
            Intent data = activity.getIntent();
            data.putExtra("data", ((TemplateItem) activity.templates.get(position))
                    .getName());

            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
