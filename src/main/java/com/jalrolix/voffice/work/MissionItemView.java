/*
 * Shows one saved mission as a list row: the constructor binds the row's text views, delete icon
 * and layout from a parent view, and bindMission then fills them from a Mission with a 1-based
 * number and shortened text.
 */
package com.jalrolix.voffice.work;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

public class MissionItemView extends LinearLayout {
    public TextView nameView, contentView, targetView;
    public TextView dateView, performUnitView, coordinationView;
    public ImageView deleteButton;
    public LinearLayout itemLayout;
    public Mission mission;
    public Context context;

    public MissionItemView(Context context, View parent) {
        super(context);
        this.context = context;
        bindViews(parent);
    }

    void bindViews(View v) {
        nameView = (TextView) v.findViewById(R.id.tvMissionName);
        contentView = (TextView) v.findViewById(R.id.tvMissionContent);
        targetView = (TextView) v.findViewById(R.id.tvMissionTarget);
        dateView = (TextView) v.findViewById(R.id.tvDate);
        performUnitView = (TextView) v.findViewById(R.id.tvDonViThucHien);
        coordinationView = (TextView) v.findViewById(R.id.tvDonViPhoiHop);
        deleteButton = (ImageView) v.findViewById(R.id.imv_delete_mission);
        itemLayout = (LinearLayout) v.findViewById(R.id.ll_item_new_mission);
    }

    public void bindMission(Mission mission, int position) {
        this.mission = mission;
        // A null mission leaves every view as it was.
        if (this.mission != null) {
            // Each text keeps only its first line plus an ellipsis, so Plan, newline, Budget
            // becomes Plan..., and truncateWords is then applied with a limit of 28.
            String missionName = this.mission.getCode().toString();
            if (missionName.contains("\n"))
                missionName = missionName.split("\n")[0] + "...";
            String missionContent = this.mission.getName().toString();
            if (missionContent.contains("\n"))
                missionContent = missionContent.split("\n")[0] + "...";
            String missionTarget = this.mission.getState().toString();
            if (missionTarget.contains("\n"))
                missionTarget = missionTarget.split("\n")[0] + "...";
            // position is zero-based, so position 0 shows as 1. followed by the name.
            nameView.setText(position + 1 + ". "
                    + AppUtils2.truncateWords(missionName, 28));
            // Content and target are appended after whatever text the view already holds, content
            // with a separating space and target without one.
            contentView.setText(contentView.getText().toString() + " "
                    + AppUtils2.truncateWords(missionContent, 28));
            targetView.setText(targetView.getText().toString()
                    + AppUtils2.truncateWords(missionTarget, 28));
            // The date line is group and category joined by a spaced dash.
            dateView.setText(this.mission.getGroup() + " - "
                    + this.mission.getCategory());
        }
    }
}
