/*
 * Renders one row of a Task tree. The constructor finds the row's child views inside the given
 * View and routes their clicks to this object. bind fills the row from one Task: getRead picks the
 * circle icon, getDeadline decides whether the node is a parent, getSubject gives the indent count
 * as text, getStatus gives the shown name, and getArchived gives the background. onClick reads the
 * bound node, so bind must run before the row can be clicked.
 */
package com.jalrolix.voffice.more;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.model.Task;
import com.jalrolix.popup.DepartMapPopup;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;

public class TreeItemView extends LinearLayout implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	View itemView;
	Task node;
	TextView spaceFirstText;
	ImageView statusImage;
	CheckBox checkBox;
	TextView nameText;
	LinearLayout treeDepthLayout;
	Boolean selectedFlag = false;
	RequestCodeHandler listener;
	Context context;

	public TreeItemView(Context context) {
		super(context);
	}

	/**
	 * The context must be an Activity, because of the cast in applyLocale below.
	 */
	public TreeItemView(Context context, View v, RequestCodeHandler listener) {
		super(context);
		bindViews(v);
		this.listener = listener;
		this.context = context;

		AppUtils2.applyLocale((Activity) context);
	}

	public void clearText() {
		if (spaceFirstText != null && nameText != null) {
			spaceFirstText.setText("");
			nameText.setText("");
		}
	}

	void bindViews(View v) {
		treeDepthLayout = (LinearLayout) v.findViewById(R.id.ll_treedepart);
		spaceFirstText = (TextView) v.findViewById(R.id.tv_SpaceFirst);
		statusImage = (ImageView) v.findViewById(R.id.img_status);
		statusImage.setOnClickListener(this);
		checkBox = (CheckBox) v.findViewById(R.id.btn_check);
		nameText = (TextView) v.findViewById(R.id.tv_name);
		nameText.setOnClickListener(this);
		spaceFirstText.setOnClickListener(this);
	}

	/**
	 * The depth argument is only stored in the node's priority field; the on-screen indent comes
	 * from the subject text instead.
	 */
	public void bind(Task node, int depth) {
		clearText();

		this.node = node;
		if (!this.node.getRead())
			this.statusImage.setImageResource(R.drawable.ic_collapse_circle);
		else
			this.statusImage.setImageResource(R.drawable.ic_expand_circle);

		this.statusImage.setVisibility(View.VISIBLE);

		checkBox.setVisibility(View.GONE);

		this.node.setPriority(depth);

		// tao do sau tren man
		StringBuffer spacing = new StringBuffer();

		// Text that is not a number leaves x at 0, so there is no indent. For example, a subject
		// of "3" appends space_two three times.
		int x = 0;
		try {
			x = Integer.parseInt(node.getSubject());
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 0; i < x; i++) {
			spacing.append(context.getString(R.string.space_two));
		}
		// Any node that is not a parent replaces the circle icon chosen above with a fixed icon.
		if (!this.node.getDeadline().equals(AppConstants2.NODE_TYPE_PARENT))
			this.statusImage.setImageResource(R.drawable.ic_tru_03);
		spaceFirstText.setText(spacing);
		nameText.setText(this.node.getStatus());
		if (this.node.getArchived()) {
			treeDepthLayout.setBackgroundResource(R.color.BG_SOLIEU);
		} else {
			treeDepthLayout.setBackgroundResource(R.color.WHITE_COLOR);
			
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks on the icon or spacer of a parent node flip its read flag and icon, then dispatch
		// the first code. A non-parent falls through to the name case, which dispatches the second
		// code and refreshes the popup's selection and list.
		switch (v.getId()) {

		case R.id.img_status:
		case R.id.tv_SpaceFirst:
			if (this.node.getDeadline().equals(AppConstants2.NODE_TYPE_PARENT)) {

				if (this.node.getRead()) {
					this.node.setRead(false);
					this.statusImage
							.setImageResource(R.drawable.ic_expand_circle);
				} else {
					this.node.setRead(true);
					this.statusImage
							.setImageResource(R.drawable.ic_collapse_circle);
				}
				listener.dispatch(18995804, this.node);
				break;
			}
			// a node that cannot expand is handled like a click on its name
		case R.id.tv_name:
			listener.dispatch(18995805, this.node);
			DepartMapPopup.updateSelectedPosition();
			DepartMapPopup.adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.btn_check:
			break;
		}
	}
}
