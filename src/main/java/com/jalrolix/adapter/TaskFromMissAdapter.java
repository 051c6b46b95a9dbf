/*
 * Lists EnforcementTask rows for tasks derived from a mission. Each row shows a numbered task
 * name, the enforcer, a date range, an optional status line, and mail, SMS and phone icons that
 * are greyed out when no address or number exists. The adapter itself is the click listener for
 * those icons and the enforcer text: getView stores each row's task in the tags of those views,
 * and onClick reads it back to send mail, open SMS, dial or search contacts. Tapping a whole row
 * opens the task detail screen through a TaskItemClickListener installed on the LinearListView.
 */
package com.jalrolix.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.jalrolix.model.EnforcementTask;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.workpersonal.detail.ValueSelectedListener;

import java.util.ArrayList;

public class TaskFromMissAdapter extends BaseAdapter implements View.OnClickListener {

	Activity context;
	ArrayList items;
	private LayoutInflater inflater;
	/**
	 * When true, the status line is shown and the enforcer line uses the contact strings. When
	 * false, the status is hidden and the enforcer line depends on the task's major flag.
	 */
	private boolean showStatus = false;
	private LinearListView listView;
	/**
	 * Controls whether the enforcer text gets the contact-search listener; the four-argument
	 * constructor leaves it true.
	 */
	private boolean contact = true;

	/**
	 * Holds the last task bound or clicked. onClick overwrites it from the view tag before acting,
	 * so it only serves views that carry no task tag.
	 */
	private EnforcementTask selectedItem;
	/**
	 * May be null; TaskItemClickListener passes it to the detail activity only when it is set.
	 */
	ValueSelectedListener mListenerDetail;

	public TaskFromMissAdapter(ArrayList items, Activity context,
			boolean showstatus, LinearListView listView, boolean contact,
			ValueSelectedListener listener) {
		this.items = items;
		this.context = context;

		inflater = LayoutInflater.from(context);
		this.showStatus = showstatus;
		this.listView = listView;
		this.contact = contact;
		this.mListenerDetail = listener;
	}

	/**
	 * Leaves contact true and mListenerDetail null, so the enforcer stays clickable and no delete
	 * handler is handed to the detail screen.
	 */
	public TaskFromMissAdapter(ArrayList items, Activity context,
			boolean showstatus, LinearListView listView) {
		this.items = items;
		this.context = context;

		inflater = LayoutInflater.from(context);
		this.showStatus = showstatus;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskFromMissViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_task_item_from_miss, parent, false);
			holder = new TaskFromMissViewHolder(this);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name_task);
			holder.performView = (TextView) convertView
					.findViewById(R.id.tv_perform);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tv_state);

			holder.mailIcon = (ImageView) convertView
					.findViewById(R.id.img_mail);
			holder.smsIcon = (ImageView) convertView.findViewById(R.id.img_sms);
			holder.mobileIcon = (ImageView) convertView
					.findViewById(R.id.img_mobile);

			// Listeners are set once at inflation because they do not depend on the row; the row's
			// task travels in the tags set below.
			holder.mailIcon.setOnClickListener(this);
			holder.smsIcon.setOnClickListener(this);
			holder.mobileIcon.setOnClickListener(this);

			convertView.setTag(holder);
		} else {
			holder = (TaskFromMissViewHolder) convertView.getTag();
		}

		selectedItem = (EnforcementTask) items.get(position);
		// Each clickable view remembers the task of its own row
		holder.performView.setTag(selectedItem);
		holder.mailIcon.setTag(selectedItem);
		holder.smsIcon.setTag(selectedItem);
		holder.mobileIcon.setTag(selectedItem);

		holder.nameView.setText(Html.fromHtml(context.getResources()
				.getString(
						R.string.str_task_tv_perform_name,
						position + 1,
						AppUtils2.escapeHtmlContent(AppUtils2
								.truncateWords(selectedItem.getTaskName(), 45)))));
		// The enforcer listener is added only when contact is true.
		if (contact) {
			holder.performView.setOnClickListener(TaskFromMissAdapter.this);
		}
		// The mail icon is active only for a non-empty email, and the SMS and phone icons only for
		// a non-empty mobile number. onClick checks the same lengths, so grey icons do nothing.
		if (selectedItem.getEnforcementEmail().length() > 0) {
			holder.mailIcon.setImageResource(R.drawable.bg_button_mail_click);
		} else {
			holder.mailIcon.setImageResource(R.drawable.ic_mail_gray);
		}

		if (selectedItem.getEnforcementMobilePhone().length() > 0) {
			holder.smsIcon.setImageResource(R.drawable.bg_button_sms_click);
			holder.mobileIcon
					.setImageResource(R.drawable.bg_button_phone_click);
		} else {
			holder.smsIcon.setImageResource(R.drawable.ic_sms_gray);
			holder.mobileIcon.setImageResource(R.drawable.ic_mobile_gray);
		}

		holder.dateView.setText(Html.fromHtml(context.getResources().getString(
				R.string.str_task_date_to_date, selectedItem.getStartTime(),
				selectedItem.getEndTime())));

		if (showStatus) {
			holder.stateView.setVisibility(View.VISIBLE);
			String status = AppUtils2.getMissionStatusText(context,
					selectedItem.getStatus(), selectedItem.getCommandType(),
					selectedItem.getIsClosed(), selectedItem.getIsCompleted());

			holder.stateView.setText(Html.fromHtml(context.getResources()
					.getString(R.string.task_persion_status, status)));

			if (contact) {
				holder.performView.setText(Html.fromHtml(context.getResources()
						.getString(R.string.title_doc_lick_contact,
								selectedItem.getEnforcementName())));
			} else {
				holder.performView.setText(Html.fromHtml(context.getResources()
						.getString(R.string.title_doc_no_lick_contact,
								selectedItem.getEnforcementName())));
			}
		} else {
			holder.stateView.setVisibility(View.GONE);
			// An isMajor value of "1" picks the title_chair2 string; any other value picks
			// title_chair1.
			if (selectedItem.getIsMajor().equals("1")) {
				holder.performView.setText(Html.fromHtml(context.getResources()
						.getString(R.string.title_chair2_lick_contact,
								selectedItem.getEnforcementName())));
			} else {
				holder.performView.setText(Html.fromHtml(context.getResources()
						.getString(R.string.title_chair1_lick_contact,
								selectedItem.getEnforcementName())));
			}
		}

		// A new TaskItemClickListener is set on the list on each bind. It looks rows up by the
		// clicked position, so it holds no per-row state.
		if (listView != null) {
			listView.setOnItemClickListener(new TaskItemClickListener(this));
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Act on the task of the row whose view was clicked
		if (v.getTag() instanceof EnforcementTask) {
			selectedItem = (EnforcementTask) v.getTag();
		}
		// The enforcer text searches contacts by the enforcer's email, not by name; the mail icon
		// sends to that email with the task name.
		if (id == R.id.tv_perform) {
			AppUtils2.searchContacts(context,
					selectedItem.getEnforcementEmail());
		} else if (id == R.id.img_mail) {
			if (selectedItem.getEnforcementEmail().length() > 0) {
				AppUtils2.sendMailBySubjectType(context, selectedItem.getEnforcementEmail(), selectedItem.getTaskName(), 5);
			}
		} else if (id == R.id.img_sms) {
			if (selectedItem.getEnforcementMobilePhone().length() > 0) {
				AppUtils2.sendSmsTo(context,
						selectedItem.getEnforcementMobilePhone());
			}
		} else if (id == R.id.img_mobile) {
			if (selectedItem.getEnforcementMobilePhone().length() > 0) {
				AppUtils2.callNumber(context,
						selectedItem.getEnforcementMobilePhone());
			}
		}
	}
}
