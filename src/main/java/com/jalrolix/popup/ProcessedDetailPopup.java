/*
 * Shows a non-cancelable dialog summarizing how a document was handled, in three expandable
 * sections: receivers, missions and tasks. show() turns the SendDataHolder lists into formatted
 * strings, binds each string list to an ItemListAdapter, fills the count labels and expands each
 * non-empty section. The three section icons are package fields because the Receiver, Mission and
 * Task expand listeners change them. The close button goes through ProcessedDetailCloseListener.
 * resize() lets a caller refit the window to 90% of the screen later.
 */
package com.jalrolix.popup;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.voffice.document.detail.Group;
import com.jalrolix.voffice.document.detail.ItemListAdapter;
import com.jalrolix.voffice.document.detail.Recipient;
import com.jalrolix.voffice.document.detail.RecipientItem;
import com.jalrolix.voffice.document.detail.SendDataHolder;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.work.WorkItem;
import com.jalrolix.voffice.workpersonal.WorkPersonalItem;

import java.util.ArrayList;

public class ProcessedDetailPopup {

	/**
	 * Formatted receiver lines, rebuilt on each show() from personal, group and group-user
	 * entries, in that order.
	 */
	ArrayList receiverTexts;
	ArrayList missionTexts;
	ArrayList taskTexts;
	public Dialog dialog;
	ImageView giantiepIcon;
	ImageView tructiepIcon;
	ImageView taskIcon;

	/**
	 * Does nothing before the first show(); afterwards it sets the window to 90% of the given
	 * context's screen, e.g. 720 x 1280 px becomes 648 x 1152.
	 */
	public void resize(Context context) {
		if (dialog != null) {
			DisplayMetrics metrics = context.getResources()
					.getDisplayMetrics();
			int width = metrics.widthPixels * 90 / 100;
			int height = metrics.heightPixels * 90 / 100;
			dialog.getWindow().setLayout(width, height);
		}
	}

	public void show(final Context context, SendDataHolder sendData) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.popup_processed_detail, null);

		receiverTexts = new ArrayList();
		missionTexts = new ArrayList();
		taskTexts = new ArrayList();

		dialog = new Dialog(context, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		// Not cancelable, so the back key and outside touches do not close it; only the close
		// button does.
		dialog.setCancelable(false);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels * 90 / 100;
		int height = metrics.heightPixels * 90 / 100;
		dialog.show();
		dialog.getWindow().setLayout(width, height);
		dialog.getWindow().setGravity(Gravity.CENTER);

		TextView headerText = (TextView) layout.findViewById(R.id.tv_choosetree);
		headerText.setText(context.getResources().getString(
				R.string.title_detail_process_request));

		LinearListView receiverListView = (LinearListView) layout
				.findViewById(R.id.tv_reciver_document);
		LinearListView missionListView = (LinearListView) layout
				.findViewById(R.id.tv_mission_document);
		LinearListView taskListView = (LinearListView) layout
				.findViewById(R.id.tv_task_document);

		TextView closeButton = (TextView) layout.findViewById(R.id.btn_close);
		closeButton.setOnClickListener(new ProcessedDetailCloseListener(this));

		// The icons are assigned before the expand listeners are attached, because those listeners
		// change them.
		giantiepIcon = (ImageView) layout.findViewById(R.id.img_chidao_giantiep);
		tructiepIcon = (ImageView) layout.findViewById(R.id.img_chidao_tructiep);

		ExpandableLayout expandableLayout = (ExpandableLayout) layout
				.findViewById(R.id.ll_reciver_document);
		expandableLayout.setOnExpandStateListener(new ReceiverExpandListener(this, sendData));

		ExpandableLayout expandableLayoutMission = (ExpandableLayout) layout
				.findViewById(R.id.ll_mission_documment);
		expandableLayoutMission.setOnExpandStateListener(new MissionExpandListener(this, sendData));

		taskIcon = (ImageView) layout.findViewById(R.id.img_task_persion_content);
		ExpandableLayout expandableLayoutTask = (ExpandableLayout) layout
				.findViewById(R.id.ll_task_documment);
		expandableLayoutTask.setOnExpandStateListener(new TaskExpandListener(this, sendData));

		// Personal receivers whose status text is "0" use the status0 template, and every other
		// status uses the plain template. getStatusText() and getComment() must not return null,
		// or the loop throws. In each line only the last argument has newlines replaced with <br>.
		for (int i = 0; i < sendData.getPersonalList().size(); i++) {
			if (((RecipientItem) sendData.getPersonalList().get(i)).getStatusText().equals("0")) {
				receiverTexts.add(context.getResources().getString(
						R.string.srt_title_reciver_doc_status0,
						((RecipientItem) sendData.getPersonalList().get(i)).getDisplayName(),
						((RecipientItem) sendData.getPersonalList().get(i)).getTitle(),
						((RecipientItem) sendData.getPersonalList().get(i)).getComment()
								.replaceAll("\n", "<br>")));
			} else {
				receiverTexts.add(context.getResources().getString(
						R.string.srt_title_reciver_doc,
						((RecipientItem) sendData.getPersonalList().get(i)).getDisplayName(),
						((RecipientItem) sendData.getPersonalList().get(i)).getTitle(),
						((RecipientItem) sendData.getPersonalList().get(i)).getComment()
								.replaceAll("\n", "<br>")));
			}
		}

		// Group receivers reuse the plain receiver template, with name and email in the places of
		// display name and title.
		for (int i = 0; i < sendData.getGroupList().size(); i++) {
			receiverTexts.add(context.getResources().getString(
					R.string.srt_title_reciver_doc,
					((Recipient) sendData.getGroupList().get(i)).getName(),
					((Recipient) sendData.getGroupList().get(i)).getEmail(),
					((Recipient) sendData.getGroupList().get(i)).getComment()
							.replaceAll("\n", "<br>")));
		}

		// Group-user receivers have their own template, filled with group name, receive date and
		// comment.
		for (int i = 0; i < sendData.getCvGroupList().size(); i++) {
			receiverTexts.add(context.getResources().getString(
					R.string.srt_title_reciver_doc_to_group_user,
					((Group) sendData.getCvGroupList().get(i)).getGroupName(),
					((Group) sendData.getCvGroupList().get(i)).getReceiveDate(),
					((Group) sendData.getCvGroupList().get(i)).getCommentContent()
							.replaceAll("\n", "<br>")));
		}
		// The receiver adapter gets one combined list, so its rows follow the order personal,
		// group, group-user.
		receiverListView.setAdapter(new ItemListAdapter(receiverTexts, context));
		// Mission lines pass note, department and code; only the code has its newlines converted.
		for (int i = 0; i < sendData.getMissionList().size(); i++) {
			missionTexts.add(context.getResources().getString(
					R.string.srt_title_mission_doc,
					((WorkItem) sendData.getMissionList().get(i)).getNote(),
					((WorkItem) sendData.getMissionList().get(i)).getDepartment(),
					((WorkItem) sendData.getMissionList().get(i)).getCode()
							.replaceAll("\n", "<br>")));
		}
		missionListView.setAdapter(new ItemListAdapter(missionTexts, context));

		// Task lines pass leader, reference and name; only the name has its newlines converted.
		for (int i = 0; i < sendData.getTaskList().size(); i++) {
			taskTexts.add(context.getResources().getString(
					R.string.srt_title_tast_doc,
					((WorkPersonalItem) sendData.getTaskList().get(i)).getLeader(),
					((WorkPersonalItem) sendData.getTaskList().get(i)).getReference(),
					((WorkPersonalItem) sendData.getTaskList().get(i)).getName()
							.replaceAll("\n", "<br>")));
		}
		taskListView.setAdapter(new ItemListAdapter(taskTexts, context));

		TextView headerTitle = (TextView) layout
				.findViewById(R.id.documentsign_fileattachfolowdoc);
		headerTitle.setText(context.getResources().getString(
				R.string.title_send_text));

		TextView receiverCountText = (TextView) layout
				.findViewById(R.id.tv_chidao_tructiep_count);
		// The count is the sum of the three receiver lists, e.g. 2 personal, 1 group and 0
		// group-user entries give " (3)".
		receiverCountText.setText(" ("
				+ (sendData.getGroupList().size() + sendData.getPersonalList().size() + sendData
						.getCvGroupList().size()) + ")");
		TextView reciverHeader = (TextView) layout
				.findViewById(R.id.tv_chidao_giantiep);
		reciverHeader.setText(context.getResources().getString(
				R.string.str_title_assign_task));

		TextView farrowCountText = (TextView) layout
				.findViewById(R.id.tv_attachfolowdoc_count);
		farrowCountText.setText(" (" + sendData.getMissionList().size() + ")");

		TextView taskCountText = (TextView) layout
				.findViewById(R.id.tv_task_persion_content);
		// Unlike the other two counts, the task count is formatted by a string resource rather
		// than wrapped in parentheses here.
		taskCountText.setText(context.getResources().getString(
				R.string.title_tast_doc, sendData.getTaskList().size()));

		// This is the same condition the receiver listener checks. An empty section keeps its list
		// hidden and is not expanded. It gets a fixed icon here, which that listener then leaves
		// alone.
		if (sendData.getGroupList().size() > 0 || sendData.getPersonalList().size() > 0
				|| sendData.getCvGroupList().size() > 0) {
			expandableLayout.show();
		} else {
			tructiepIcon.setImageResource(R.drawable.ic_tru_black_06);
			receiverListView.setVisibility(View.GONE);
		}

		// Missions follow the same rule: expand when the list is non-empty; otherwise hide the
		// list and fix the icon.
		if (sendData.getMissionList().size() > 0) {
			expandableLayoutMission.show();
		} else {
			giantiepIcon.setImageResource(R.drawable.ic_tru_black_06);
			missionListView.setVisibility(View.GONE);

		}

		if (sendData.getTaskList().size() > 0) {
			expandableLayoutTask.show();
		} else {
			taskIcon.setImageResource(R.drawable.ic_tru_black_06);
			taskListView.setVisibility(View.GONE);

		}

	}

}
