/*
 * Popup dialog for building a list of departments and confirming it. createAndShow inflates the
 * layout, sizes and shows the window, then finds the views and binds the clicks, so no click or
 * list callback can run before it. The add button opens a DepartPicker, which reports the chosen
 * departments back through onListAdded. Those departments replace the contents of selectedItems,
 * the same list the adapter displays. Approve hands parentId and that list to the
 * ListReadyListener. showProgress opens a progress dialog that onItemChanged later dismisses, so
 * showProgress must come first.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.linearlistview.LinearListView;
import com.jalrolix.adapter.SendRecipientAdapter;
import com.jalrolix.popup.DepartPicker;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListReadyListener;
import com.jalrolix.voffice.callback.ListUpdateListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServiceResult;

import java.util.ArrayList;
import java.util.List;

public class DepartmentTransferDialog implements View.OnClickListener, ListUpdateListener, ItemChangeListener {

    Dialog dialog;
    private TextView cancelView;
    private TextView approveView;
    ImageButton addButton;
    /**
     * Set only by the five-argument constructor, and approving needs it.
     */
    ListReadyListener callback;

    LinearLayout parentLayout;

    LinearListView listView;
    Activity activity;
    ProgressDialog progressDialog;
    /**
     * Created in initViews and shared with the adapter. It is only cleared and refilled, never
     * replaced, so the adapter always shows the current selection.
     */
    private ArrayList selectedItems;
    ArrayList initialItems;
    String parentId;
    String title;
    SendRecipientAdapter adapter;
    /**
     * Built on the first add click and reused after that, so the same picker instance serves every
     * later opening.
     */
    private DepartPicker picker;
    /**
     * Passed unchanged to the picker; it stays empty unless the five-argument constructor supplies
     * one.
     */
    String key = "";

    public DepartmentTransferDialog(String parentId, Activity activity) {
        this.parentId = parentId;
        this.activity = activity;
    }

    public DepartmentTransferDialog(String parentId, Activity activity, ArrayList initialItems, ListReadyListener listener, String key) {
        this.parentId = parentId;
        this.activity = activity;
        this.initialItems = initialItems;
        this.callback = listener;
        this.key = key;
    }

    private void initViews(View contentView) {

        parentLayout = (LinearLayout) contentView.findViewById(R.id.parentPopup);
        cancelView = (TextView) contentView.findViewById(R.id.tvCancel);
        approveView = (TextView) contentView.findViewById(R.id.tvApprove);
        addButton = (ImageButton) contentView.findViewById(R.id.img_btn_add_dipart);
        listView = (LinearListView) contentView.findViewById(R.id.lv_dipart_tranfer);

        selectedItems = new ArrayList();
        adapter = new SendRecipientAdapter(selectedItems, activity, parentLayout);
        listView.setAdapter(adapter);
    }

    private void bindClickListeners() {

        approveView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    public void createAndShow() {

        DisplayMetrics dmetrics = activity.getResources().getDisplayMetrics();
        int width = dmetrics.widthPixels;
        int height = dmetrics.heightPixels;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_tranformer_dipart_perform, null);
        dialog = new Dialog(activity, R.style.MyDialogTheme);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Portrait uses 80% of the width and 60% of the height, and landscape uses 50% and 90%.
        // For example, 1080x1920 gives 864x1152 and 1920x1080 gives 960x972; multiplying before
        // dividing keeps the integer rounding to one step.
        if (width < height)
            dialog.getWindow().setLayout((width * 80) / 100, (height * 60) / 100);
        else
            dialog.getWindow().setLayout((width * 50) / 100, (height * 90) / 100);

        dialog.show();

        initViews(contentView);
        bindClickListeners();

    }

    @Override
    public void onListAdded(int count, List items) {

        // Only a call with count 0 replaces the selection, and the given items are copied into the
        // dialog's own list. Calls with any other count leave the selection untouched.
        if (count == 0) {
            selectedItems.clear();
            selectedItems.addAll(items);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onListRemoved(int position, List items) {
    }

    @Override
    public void onItemChanged(int position, ServiceResult data) {

        progressDialog.dismiss();
    }

    public void showProgress(String content) {
        try {
            // The arguments are an empty title, indeterminate and cancelable. Back cancels the
            // dialog but a touch outside does not; any failure is printed and leaves the previous
            // progressDialog in the field.
            progressDialog = ProgressDialog.show(activity, "", content, true, true);
            if (progressDialog != null) {
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new ProgressCancelListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }

    public void hideDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_btn_add_dipart:
                if (picker == null) {
                    // The picker receives this dialog as its listener, along with the initial
                    // items and the key; the value 1 is passed as it stands.
                    picker = new DepartPicker(activity, this, initialItems, key, 1);
                }

                // The picker is given the current selection so it starts from what is already
                // chosen.
                picker.show(selectedItems);

                break;
            case R.id.tvCancel:

                dialog.dismiss();
                dialog.cancel();
                break;
            case R.id.tvApprove:

                // at least one department must be chosen
                if (selectedItems.size() > 0) {
                    // The dialog stays open after approving; callers close it with hideDialog.
                    callback.onListReady(parentId, selectedItems);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.not_input_dipart_combine),
                            Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Repeats the sizing from createAndShow for the current screen, for example after a rotation;
     * before createAndShow it does nothing.
     */
    public void resizeWindow() {
        DisplayMetrics dmetrics = activity.getResources().getDisplayMetrics();
        int width = dmetrics.widthPixels;
        int height = dmetrics.heightPixels;

        if (dialog != null) {
            if (width < height)
                dialog.getWindow().setLayout((width * 80) / 100, (height * 60) / 100);
            else
                dialog.getWindow().setLayout((width * 50) / 100, (height * 90) / 100);
        }
    }
}
