/*
 * Builds the dialog in code, with a spinner of unit names and a text field in a vertical layout.
 * show must run first, because it stores the activity that send and onItemChanged use. A confirmed
 * choice flows through send to ServerRequest, whose answer returns to onItemChanged on this same
 * object.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalrolix.model.CodeNameEntry;
import com.jalrolix.voffice.callback.FinishListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lets a coordinating unit of the user's own organisations write its content for the mission:
 * the unit is picked from the given list, the text sent with
 * missionAction.updateContentOrResultOfCombinationOrg, and the listener told to reload the
 * coordinating units once the server answers "1".
 */
class DocumentInfoItem implements ItemChangeListener {

    final String missionId;
    /**
     * Kept in the given order; spinner positions index straight into it, because names is built
     * from it entry by entry.
     */
    final List departs;
    final FinishListener listener;
    Activity activity;
    /**
     * Replaced on each call to show, so only the last dialog built is kept.
     */
    AlertDialog dialog;

    DocumentInfoItem(String missionId, ArrayList<CodeNameEntry> departs, FinishListener listener) {
        this.missionId = missionId;
        this.departs = departs;
        this.listener = listener;
    }

    void show(Activity activity) {
        this.activity = activity;
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < departs.size(); i++) {
            names.add(((CodeNameEntry) departs.get(i)).getName());
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final Spinner departSpinner = new Spinner(activity);
        departSpinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, names));
        layout.addView(departSpinner);
        final EditText contentEdit = new EditText(activity);
        layout.addView(contentEdit);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.lable_combina)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        int position = departSpinner.getSelectedItemPosition();
                        // A spinner with no selection reports -1, as when departs is empty; in
                        // that case the toast appears and nothing is sent.
                        if (position < 0) {
                            Toast.makeText(DocumentInfoItem.this.activity, R.string.not_input_dipart_combine, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The content is trimmed but may be empty, and an empty text is still
                        // sent.
                        send(((CodeNameEntry) departs.get(position)).getOrgId(), contentEdit.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }

    private void send(String orgId, String content) {
        // When offline, the shared message shows and nothing is sent, so the listener is never
        // told.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", activity);
            return;
        }
        ServerRequest request = new ServerRequest();
        // The request code is 1, but onItemChanged does not read it.
        request.setRequestCode(1);
        Map body = new MissionRequestBuilder().createCombinationParams(orgId, missionId, content);
        request.executeRequest(activity, body, MissionRequestBuilder.MISSION_UPDATE_COMBINATION_CONTENT, this);
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        // Both checks must hold: a 200 reply whose data is "0" still shows the failure toast and
        // skips onFinished.
        if (result.getCode() == 200 && "1".equals(result.getData())) {
            Toast.makeText(activity, R.string.edit_mission_success, Toast.LENGTH_SHORT).show();
            listener.onFinished();
        } else {
            Toast.makeText(activity, R.string.edit_mission_unsuccess, Toast.LENGTH_SHORT).show();
        }
    }
}
