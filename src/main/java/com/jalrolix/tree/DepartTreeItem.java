/*
 * Drives one row of a department selection tree. The row view passed in is wired to this object,
 * bind fills it from a DepartNode3, and clicks update both the checkboxes and the node's To, Cc
 * and expanded flags. Each change is reported through the RequestCodeHandler with the node as
 * payload: one code for expanding or collapsing a non-leaf, another for a selection change. A long
 * press hands the node and row view to the ItemSelectListener given at bind time. Only the
 * three-argument constructor looks up the child views, so bind and onClick rely on it.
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

import com.jalrolix.model.DepartNode3;
import com.jalrolix.voffice.callback.ItemSelectListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;

/**
 * Extends LinearLayout but draws nothing of its own; it holds the listeners and child views of the
 * row view supplied to the constructor.
 */
public class DepartTreeItem extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener, HttpCallback {
    Context context;
    TextView tvName;
    TextView tvSpaceFirst;
    ImageView imgStatus;
    CheckBox checkTo;
    CheckBox checkCc;
    LinearLayout llDepart;
    TextView tvSendDoc, tvAssignTask;
    DepartNode3 departItem;
    RequestCodeHandler tracker;
    ListView listView;
    ItemSelectListener longClickListener;

    Boolean selected = true;
    Boolean loaded = false;
    View itemView;

    /**
     * Looks up no child views, so every view field stays null; reset checks for that, while the
     * other methods expect the three-argument constructor.
     */
    public DepartTreeItem(Context context) {
        super(context);
        this.context = context;
    }

    public DepartTreeItem(Context context, View view, RequestCodeHandler tracker) {
        super(context);
        this.context = context;
        this.tracker = tracker;
        this.itemView = view;
        initViews(view);
    }

    /**
     * Clears the indent and name and restores the expanded icon before a rebind. It checks only
     * the two text views, since the three-argument constructor sets all views together.
     */
    public void reset() {
        if (tvSpaceFirst != null && tvName != null) {
            tvSpaceFirst.setText("");
            tvName.setText("");
            imgStatus.setImageResource(R.drawable.ic_expand_circle);
        }

    }

    /**
     * The row container, name and both checkboxes send taps to onClick; the container and name
     * also send long presses to onLongClick.
     */
    void initViews(View view) {

        llDepart = (LinearLayout) view.findViewById(R.id.ll_treedepart);
        llDepart.setOnClickListener(this);
        tvSendDoc = (TextView) view.findViewById(R.id.tv_senddoc);
        tvAssignTask = (TextView) view.findViewById(R.id.tv_asigntask);
        tvSpaceFirst = (TextView) view.findViewById(R.id.tv_SpaceFirst);
        imgStatus = (ImageView) view.findViewById(R.id.img_status);
        checkTo = (CheckBox) view.findViewById(R.id.btn_check_to);
        checkTo.setOnClickListener(this);
        checkCc = (CheckBox) view.findViewById(R.id.btn_check_cc);
        checkCc.setOnClickListener(this);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setOnClickListener(this);
        tvSendDoc.setText(Html.fromHtml(context.getResources().getString(R.string.doc_send_getlistdepart)));
        tvName.setOnLongClickListener(this);
        llDepart.setOnLongClickListener(this);

    }

    /**
     * Rebinds a reused row to a node and stores index in the node. Everything visible is
     * set again from the node, so no state from the previous node carries over.
     */
    public void bind(DepartNode3 departItem, Boolean selected, int index, ItemSelectListener longClickListener) {
        reset();
        this.selected = selected;
        this.departItem = departItem;
        this.departItem.setIndex(index);
        this.longClickListener = longClickListener;

        if (departItem.isHighlighted()) {
            tvName.setTextColor(getResources().getColor(R.color.TextColorTitleCommon_Green));
        } else {
            // mac dinh
            tvName.setTextColor(getResources().getColor(R.color.TextColorTitleCommon));
        }

        checkCc.setVisibility(VISIBLE);
        checkTo.setVisibility(VISIBLE);

        if (!departItem.isLeaf()) {
            // The indent is one space_two per level above the first: level 1 gets none, and level
            // 3 gets two copies.
            String space = "";
            for (int level = 1; level < departItem.getLevel(); level++) {
                space += context.getString(R.string.space_two);
            }

            imgStatus.setVisibility(VISIBLE);

            // An expanded node shows ic_expand_circle and a collapsed one ic_collapse_circle;
            // onClick swaps the icons in step with the flag.
            if (departItem.isExpanded()) {
                imgStatus.setImageResource(R.drawable.ic_expand_circle);
            } else {
                imgStatus.setImageResource(R.drawable.ic_collapse_circle);
            }

            tvSpaceFirst.setText(space);
        } else {
            imgStatus.setImageResource(R.drawable.ic_tru_03);

            String space = "";
            // For a leaf the text is set inside the loop, so at level 1 it stays as reset left it,
            // empty.
            for (int level = 1; level < departItem.getLevel(); level++) {
                space += context.getString(R.string.space_two);
                tvSpaceFirst.setText(space);
            }
        }


        // To takes precedence if the node has both flags, so the row never shows both boxes
        // checked.
        if (this.departItem.isSelectedTo()) {
            checkTo.setChecked(true);
            checkCc.setChecked(false);
        } else if (this.departItem.isSelectedCc()) {
            checkTo.setChecked(false);
            checkCc.setChecked(true);
        } else {
            checkTo.setChecked(false);
            checkCc.setChecked(false);
        }

        if (this.departItem.canSendDoc()) {
            tvSendDoc.setVisibility(VISIBLE);
        } else {
            tvSendDoc.setVisibility(GONE);
        }

        if (this.departItem.canAssignTask()) {
            tvAssignTask.setVisibility(VISIBLE);
        } else {
            tvAssignTask.setVisibility(GONE);
        }
        tvName.setText(this.departItem.getName());

    }


    @Override
    public void onRequest(HttpMessage httpMessage) {

    }

    @Override
    public void onResponse(HttpResponse httpResponse) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.btn_check_to:

                break;
            case R.id.btn_check_cc:

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A CheckBox has already toggled when onClick runs, so isChecked gives the new state.
            // Checking Cc clears To on screen and in the node, while unchecking clears Cc. To is
            // cleared in the node either way, which keeps the two choices exclusive.
            case R.id.btn_check_cc:
                if (checkCc.isChecked()) {
                    checkTo.setChecked(false);
                    checkCc.setChecked(true);
                    departItem.setSelectedCc(true);

                } else {
                    departItem.setSelectedCc(false);
                }
                this.departItem.setSelectedTo(false);
                break;
            // Matches the Cc case: checking To clears Cc, and the node's Cc flag is cleared on
            // every path.
            case R.id.btn_check_to:
                if (!checkTo.isChecked()) {
                    departItem.setSelectedTo(false);
                } else {
                    checkTo.setChecked(true);
                    checkCc.setChecked(false);
                    departItem.setSelectedTo(true);
                }
                this.departItem.setSelectedCc(false);
                break;
            case R.id.ll_treedepart:
            case R.id.tv_name:


                // The expand request goes out before the flag flips, so the handler sees the node
                // in its old expanded state. The early return then skips the selection dispatch
                // below.
                if (!departItem.isLeaf()) {
                    // request code for expanding or collapsing a node
                    tracker.dispatch(158111113, departItem);

                    if (departItem.isExpanded()) {
                        imgStatus.setImageResource(R.drawable.ic_collapse_circle);
                        departItem.setExpanded(false);
                    } else {
                        imgStatus.setImageResource(R.drawable.ic_expand_circle);
                        departItem.setExpanded(true);
                    }

                    return;
                } else {

                    // Tapping a leaf's name toggles its To selection. If To was on, both flags go
                    // off; otherwise To is set and Cc cleared.
                    if (checkTo.isChecked()) {
                        // unselect
                        checkTo.setChecked(false);
                        checkCc.setChecked(false);
                        departItem.setSelectedCc(false);
                        this.departItem.setSelectedTo(false);
                    } else {

                        // select to
                        checkTo.setChecked(true);
                        checkCc.setChecked(false);
                        departItem.setSelectedTo(true);
                        this.departItem.setSelectedCc(false);
                    }
                }

                break;
            // Any other view returns without dispatching.
            default:
                return;
        }

        // Reached from both checkboxes and a leaf tap; modified is cleared before the change is
        // reported.
        departItem.setModified(false);
        // request code for a changed selection
        tracker.dispatch(158111112, departItem);
    }

    /**
     * Returns true to consume the press, so the click handler does not also fire on release, even
     * when no listener is set.
     */
    @Override
    public boolean onLongClick(View v) {

        if (longClickListener != null) {
            longClickListener.onItemSelected(departItem, itemView);
        }

        return true;
    }


}
