/*
 * Handles the dialog's OK button: reads and trims the typed text, hides the keyboard, and either
 * rejects empty input with a toast or sends an add or edit request and then closes the dialog.
 */
package com.jalrolix.templatecomment;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class SaveTemplateClickListener implements View.OnClickListener {
    final CommentTemplateAdapter adapter;
    final int action;
    final TemplateItem item;

    SaveTemplateClickListener(CommentTemplateAdapter adapter, int action, TemplateItem item) {
        this.adapter = adapter;
        this.action = action;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String input = adapter.contentInput.getText().toString().trim();
        adapter.hideKeyboard();
        // Input of only spaces trims to empty, shows the toast and leaves the dialog open.
        if (input.length() == 0) {
            Toast.makeText(
                    adapter.activity,
                    adapter.activity.getResources().getString(
                            R.string.not_input_content),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (action == adapter.ADD_ACTION) {
            // A new template starts unselected with an empty id; a successful reply supplies the
            // server id.
            TemplateItem item = new TemplateItem(input, false, "");
            adapter.sendAddRequest(item);
        } else {
            // Keeps the edited template's id so the server knows which one to rename.
            TemplateItem item = new TemplateItem(input, false, this.item.getId());
            adapter.sendEditRequest(item);
        }

        adapter.addDialog.dismiss();

    }
}
