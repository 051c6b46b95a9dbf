/*
 * Renders one department node of a tree list in a row view given to the constructor, and turns
 * taps into node state changes reported through a RequestCodeHandler. Either bindNode or
 * bindDepartment fills the row; both call resetViews first and keep the node, so the click
 * handlers act on the node bound last. Tapping a branch toggles its expanded flag, and tapping a
 * leaf or its checkbox toggles its checked flag. A long press goes to the ItemClickListener given
 * to bindDepartment.
 */
package com.jalrolix.tree;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.model.DepartNode;
import com.jalrolix.voffice.callback.ItemClickListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;

public class DepartmentTreeItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener,
		CompoundButton.OnCheckedChangeListener, HttpCallback {
	public DepartmentTreeItemView(Context context) {
		super(context);
		this.context = context;

	}

	public DepartmentTreeItemView(Context context, View rootView, RequestCodeHandler actionListener) {
		super(context);
		this.context = context;
		this.actionListener = actionListener;
		this.rootView = rootView;
		bindViews(rootView);
	}

	/**
	 * Clears the name and indent and restores the expand icon, so a recycled row keeps nothing of
	 * the previous node. It does nothing when the views were never bound, as with the context-only
	 * constructor.
	 */
	public void resetViews() {
		if (this.spaceText != null && this.nameText != null) {
			this.spaceText.setText("");
			this.nameText.setText("");
			statusIcon.setImageResource(R.drawable.ic_expand_circle);
		}

	}

	void bindViews(View view) {
		layout = (LinearLayout) view.findViewById(R.id.ll_treedepart);
		layout.setOnClickListener(this);
		sendDocText = (TextView) view.findViewById(R.id.tv_senddoc);
		assignTaskText = (TextView) view.findViewById(R.id.tv_asigntask);
		spaceText = (TextView) view.findViewById(R.id.tv_SpaceFirst);
		statusIcon = (ImageView) view.findViewById(R.id.img_status);
		checkBox = (CheckBox) view.findViewById(R.id.btn_check);
		checkBox.setOnClickListener(this);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		nameText.setOnClickListener(this);
		sendDocText.setText(Html.fromHtml(context.getResources().getString(R.string.doc_send_getlistdepart)));
		nameText.setOnLongClickListener(this);
		layout.setOnLongClickListener(this);
	}

	LinearLayout layout;
	TextView spaceText;
	TextView sendDocText;
	TextView assignTaskText;
	ImageView statusIcon;
	TextView nameText;
	CheckBox checkBox;

	ListView listView;

	ItemClickListener departmentListener;

	View rootView;

	RequestCodeHandler actionListener;

	DepartNode node;

	Boolean selectable = true;

	Boolean loaded = false;

	Context context;

	/**
	 * The id to match is parsed from GlobalInfo.serverUrl and stays 0 when that text is not an
	 * integer. The matching node shows the collapse icon instead of a checkbox and has no indent;
	 * any other node gets a checkbox mirroring isChecked and a four-space indent.
	 */
	public void bindNode(DepartNode node, Boolean selectable) {
		this.resetViews();
		this.selectable = selectable;
		this.node = node;
		int currentUserDepartID = 0;
		try {
			currentUserDepartID = Integer.parseInt(GlobalInfo.serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (this.node.getDepartId() == currentUserDepartID) {
			this.checkBox.setVisibility(View.GONE);
			this.statusIcon.setVisibility(View.VISIBLE);
			this.statusIcon.setImageResource(R.drawable.ic_collapse_circle);
		} else {
			this.statusIcon.setVisibility(View.GONE);
			this.checkBox.setVisibility(View.VISIBLE);
			if (this.node.isChecked()) {
				this.checkBox.setChecked(true);
			} else {
				this.checkBox.setChecked(false);
			}
			this.spaceText.setText("    ");
		}
		this.nameText.setText(this.node.getDisplayName());

		if (this.node.isSendable()) {
			this.sendDocText.setVisibility(View.VISIBLE);
		} else {
			this.sendDocText.setVisibility(View.GONE);
		}

	}

	/**
	 * The indent is one space_two string per level above 1, so level 1 gets none and level 3 gets
	 * two copies.
	 */
	public void bindDepartment(DepartNode department, Boolean selectable, int index, ItemClickListener listener) {

		this.resetViews();
		this.selectable = selectable;
		this.node = department;
		this.node.setIndex(index);
		this.departmentListener = listener;

		if (department.isHighlighted()) {
			nameText.setTextColor(getResources().getColor(R.color.TextColorTitleCommon_Green));
		} else {
			nameText.setTextColor(getResources().getColor(R.color.TextColorTitleCommon));
		}

		checkBox.setVisibility(View.VISIBLE);
		if (!department.isLeaf()) {
			String space = "";
			for (int i = 1; i < department.getLevel(); i++) {
				space = space + context.getString(R.string.space_two);
			}
			statusIcon.setVisibility(View.VISIBLE);

			if (department.isExpanded()) {
				statusIcon.setImageResource(R.drawable.ic_expand_circle);
			} else {
				statusIcon.setImageResource(R.drawable.ic_collapse_circle);
			}
			spaceText.setText(space);
		} else {
			// For a leaf at level 1 the loop never runs, and the indent stays empty from
			// resetViews.
			statusIcon.setImageResource(R.drawable.ic_tru_03);
			String space = "";
			for (int i = 1; i < department.getLevel(); i++) {
				space = space + context.getString(R.string.space_two);
				spaceText.setText(space);
			}
		}
		if (this.node.isChecked()) {
			this.checkBox.setChecked(true);
		} else {
			this.checkBox.setChecked(false);
		}

		// A sendable node hides the checkbox, overriding the visibility set above.
		if (this.node.isSendable()) {
			this.sendDocText.setVisibility(View.VISIBLE);
			this.checkBox.setVisibility(View.GONE);
		} else {
			this.sendDocText.setVisibility(View.GONE);
			this.checkBox.setVisibility(View.VISIBLE);
		}

		if (this.node.canAssignTask()) {
			this.assignTaskText.setVisibility(View.VISIBLE);
		} else {
			this.assignTaskText.setVisibility(View.GONE);
		}

		this.nameText.setText(this.node.getDisplayName());
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean selected) {
		int id = view.getId();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// On a leaf, a row or name tap toggles the checkbox and the node's checked flag together
		// so they stay in step.
		if (id == R.id.ll_treedepart || id == R.id.tv_name) {
			if (!this.node.isLeaf()) {
				// a branch node only expands or collapses
				this.actionListener.dispatch(158111113, this.node);
				// The dispatch above comes before the flag flips, so the handler sees the expanded
				// state from before the tap.
				if (this.node.isExpanded()) {
					statusIcon.setImageResource(R.drawable.ic_collapse_circle);
					node.setExpanded(false);
				} else {
					statusIcon.setImageResource(R.drawable.ic_expand_circle);
					node.setExpanded(true);
				}
				return;
			} else {
				if (this.checkBox.isChecked()) {
					this.checkBox.setChecked(false);
					this.node.setChecked(false);
				} else {
					this.checkBox.setChecked(true);
					this.node.setChecked(true);
				}
			}
		} else if (id == R.id.btn_check) {
			// The CheckBox toggles itself before this listener runs, so isChecked() is already the
			// new state. Checking a sendable node returns before the node is updated or anything
			// is dispatched.
			if (!this.checkBox.isChecked()) {
				this.node.setChecked(false);
			} else {
				if (this.node.isSendable()) {
					return;
				}
				this.checkBox.setChecked(true);
				this.node.setChecked(true);
			}
		} else {
			return;
		}
		// Each checked-state change that reaches here marks the node as not loaded before
		// dispatching code 158111112 with it.
		this.node.setLoaded(false);
		this.actionListener.dispatch(158111112, this.node);
	}

	@Override
	public void onRequest(HttpMessage msg) {
	}

	@Override
	public void onResponse(HttpResponse response) {
	}

	/**
	 * Returns true so the long press counts as handled even when no listener was given.
	 */
	@Override
	public boolean onLongClick(View view) {
		if (this.departmentListener != null) {
			this.departmentListener.onItemClicked(node, rootView);
		}

		return true;
	}
}
