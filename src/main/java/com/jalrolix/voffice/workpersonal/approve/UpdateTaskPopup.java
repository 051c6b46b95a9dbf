/*
 * show builds the dialog from a TaskDetail and keeps the chosen status and rating as zero-based
 * indexes into the menu_status and menu_mark arrays. The choice popups change those indexes and
 * their labels, and submit turns them back into one-based strings. Each show call replaces the
 * stored activity, callback and dialog. updateLayout and dismiss do nothing until a dialog exists.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.workpersonal.detail.TaskDetail;
import com.jalrolix.voffice.workpersonal.detail.TaskUpdateCallback;
import com.jalrolix.voffice.workpersonal.detail.TextQuad;

/**
 * The progress update of a personal task: status (menu_status, values 1 to 5), self rating
 * (menu_mark, values 1 to 4), completed percent and result. Update hands the four values to the
 * callback as a TextQuad (status, rating point, percent, result) for taskAction.updateTaskProcess.
 */
public class UpdateTaskPopup {
    private Activity activity;
    private Dialog dialog;
    private TaskUpdateCallback callback;
    private String[] statusNames;
    private String[] markNames;
    /**
     * Zero-based index into statusNames, kept in range by show and by the popup positions.
     */
    int statusIndex;
    /**
     * Zero-based index into markNames; submit adds one before sending.
     */
    int markIndex;
    TextView statusText;
    TextView markText;
    private EditText percentEdit;
    private EditText resultEdit;

    public void show(Activity activity, TaskUpdateCallback callback, TaskDetail detail, int ratingPoint) {
        this.activity = activity;
        this.callback = callback;
        statusNames = activity.getResources().getStringArray(R.array.menu_status);
        markNames = activity.getResources().getStringArray(R.array.menu_mark);
        statusIndex = 0;
        try {
            // The stored status is one-based, so "3" gives index 2; a non-numeric value prints the
            // stack trace and leaves index 0.
            statusIndex = Integer.parseInt(detail.getWorkStatus()) - 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // This catches values the parse accepts but the array lacks: "0" gives -1 and "9" gives 8,
        // and both fall back to the first status.
        if (statusIndex < 0 || statusIndex >= statusNames.length) {
            statusIndex = 0;
        }
        // ratingPoint is already zero-based (the detail screen stores it one lower)
        markIndex = ratingPoint >= 0 && ratingPoint < markNames.length ? ratingPoint : 0;

        View view = LayoutInflater.from(activity).inflate(R.layout.layout_task_persion_approve, null);
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        TextView title = (TextView) view.findViewById(R.id.tv_title_approve);
        title.setText(activity.getResources().getString(R.string.taskrank_updatetask));
        TextView commentLabel = (TextView) view.findViewById(R.id.tv_result_daipart_assign_persion_approve);
        commentLabel.setText(Html.fromHtml(activity.getResources().getString(R.string.title_comment)));
        resultEdit = (EditText) view.findViewById(R.id.ed_result_daipart_assign_persion_approve);
        // Both text fields start with the task's current values, so pressing Update with no edits
        // sends them back unchanged apart from trimming.
        resultEdit.setText(detail.getResult());
        percentEdit = (EditText) view.findViewById(R.id.ed_process_approve);
        percentEdit.setText(detail.getProgressPercent());
        statusText = (TextView) view.findViewById(R.id.tv_content_status_persion_approve);
        statusText.setText(statusNames[statusIndex]);
        markText = (TextView) view.findViewById(R.id.tv_content_danh_gia_persion_approve);
        markText.setText(markNames[markIndex]);
        // Each arrow opens a popup anchored on itself; the boolean chooses which index and label
        // the pick writes.
        view.findViewById(R.id.img_choose_status_persion_approve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoices(v, statusNames, true);
            }
        });
        view.findViewById(R.id.img_choose_danh_gia_persion_approve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoices(v, markNames, false);
            }
        });
        view.findViewById(R.id.popup_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.popup_update_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The width is set before show, so the dialog appears already sized.
        updateLayout();
        dialog.show();
    }

    /**
     * Fits the dialog to the screen: 90% of the width in portrait, 50% otherwise.
     */
    public void updateLayout() {
        if (dialog == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // A 720x1280 portrait screen gives 720*90/100 = 648 pixels; a 1280x720 landscape screen
        // gives 1280*50/100 = 640.
        int width = (metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels * 90
                : metrics.widthPixels * 50) / 100;
        dialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        // Calls before show, or after the dialog has closed, do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Items are added in array order with id i, and the chosen position is used directly as the
     * new index, so the popup's order must match the array.
     */
    private void showChoices(View anchor, String[] names, final boolean isStatus) {
        OptionPopup popup = new OptionPopup(activity, OptionPopup.VERTICAL, Boolean.TRUE);
        int current = isStatus ? statusIndex : markIndex;
        for (int i = 0; i < names.length; i++) {
            popup.addItem(new OptionItem(i, names[i], activity.getResources().getDrawable(
                    i == current ? R.drawable.ic_check : R.drawable.ic_uncheck)), Boolean.TRUE);
        }
        popup.setOnItemActionListener(new ItemActionListener() {
            @Override
            public void onItemAction(OptionPopup optionPopup, int position, int action) {
                // Only the index and the label change here; nothing is sent until Update is
                // pressed.
                if (isStatus) {
                    statusIndex = position;
                    statusText.setText(statusNames[position]);
                } else {
                    markIndex = position;
                    markText.setText(markNames[position]);
                }
            }
        });
        popup.show(anchor, Boolean.TRUE);
    }

    private void submit() {
        TextQuad data = new TextQuad();
        // The indexes go back to one-based strings: status index 2 becomes "3", and rating index 0
        // becomes "1".
        data.setFirst(String.valueOf(statusIndex + 1));
        data.setSecond(String.valueOf(markIndex + 1));
        // Percent and result are only trimmed; no range or number check is made here.
        data.setThird(percentEdit.getText().toString().trim());
        data.setFourth(resultEdit.getText().toString().trim());
        // submit itself leaves the dialog open.
        callback.onTaskUpdate(data);
    }
}
