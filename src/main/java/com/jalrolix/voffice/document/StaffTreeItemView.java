/*
 * Draws one row of a two-level department and staff tree and turns taps on it into changes on the
 * bound DepartNode, plus codes dispatched to a RequestCodeHandler. The three-argument constructor
 * binds the children of a row that is already inflated and makes this object their click listener.
 * bindNode or bindNodeWithPosition then fills the row from a node, each starting with resetItem so
 * text from an earlier node does not remain. Clicks flip the node's checked or expanded flags,
 * keep the checkbox in step and notify the handler; a long click passes the node to an
 * ItemClickListener.
 */
package com.jalrolix.voffice.document;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.model.DepartNode;
import com.jalrolix.voffice.callback.ItemClickListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;

public class StaffTreeItemView extends LinearLayout implements View.OnClickListener,
        View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {
    Context context;
    LinearLayout layoutTreeDepart;
    CheckBox checkBox;

    TextView spaceFirst;
    TextView sendDocView;
    TextView assignTaskView;
    ImageView statusImage;
    TextView nameView;
    DepartNode node;
    Boolean selectable = true;
    Boolean expanded = false;
    ItemClickListener longClickListener;
    View itemView;
    RequestCodeHandler callback;

    /**
     * Binds no child views, so the view fields stay null and resetItem does nothing. The bind and
     * click methods need the three-argument constructor.
     */
    public StaffTreeItemView(Context context) {
        super(context);
        this.context = context;
    }

    public StaffTreeItemView(Context context, View v, RequestCodeHandler callback) {
        super(context);
        this.context = context;
        itemView = v;
        bindViews(v);
        this.callback = callback;
    }

    /**
     * The null check covers instances made by the one-argument constructor. statusImage is bound
     * together with these two views in bindViews, so it is not checked separately.
     */
    public void resetItem() {
        if (spaceFirst != null && nameView != null) {
            spaceFirst.setText("");
            nameView.setText("");
            statusImage.setImageResource(R.drawable.ic_expand_circle);
        }
    }

    /**
     * The row layout, checkbox and name all send clicks to onClick, which tells them apart by view
     * id. The sent label's text is set once here from an HTML string resource, so the bind methods
     * only change its visibility.
     */
    void bindViews(View v) {
        layoutTreeDepart = (LinearLayout) v.findViewById(R.id.ll_treedepart);
        layoutTreeDepart.setOnClickListener(this);

        spaceFirst = (TextView) v.findViewById(R.id.tv_SpaceFirst);
        sendDocView = (TextView) v.findViewById(R.id.tv_senddoc);
        assignTaskView = (TextView) v.findViewById(R.id.tv_asigntask);
        statusImage = (ImageView) v.findViewById(R.id.img_status);
        checkBox = (CheckBox) v.findViewById(R.id.btn_check);
        checkBox.setOnClickListener(this);
        nameView = (TextView) v.findViewById(R.id.tv_name);
        nameView.setOnClickListener(this);
        sendDocView.setText(
                Html.fromHtml(context.getResources().
                        getString(R.string.doc_send_getlistdepart)));
    }

    /**
     * The root is the node whose id equals GlobalInfo.serverUrl parsed as a long. If parsing
     * fails, serverId stays 0, so a node with id 0 is then drawn as the root. This variant never
     * changes assignTaskView or the name colour.
     */
    public void bindNode(DepartNode node, Boolean selectable) {
        resetItem();
        this.selectable = selectable;
        this.node = node;
        long serverId =0;
        try {
            serverId = Long.parseLong(GlobalInfo.serverUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (node.getId() == serverId) {

            // host la root
            checkBox.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.collapce);
            layoutTreeDepart.setBackgroundResource(R.drawable.bggray);
        } else {
            layoutTreeDepart.setBackgroundResource(R.drawable.bgwhite);
            statusImage.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            spaceFirst.setText("    ");
        }
        if (this.node.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        nameView.setText(this.node.getName());
        if (this.node.isDocumentSent()) {
            sendDocView.setVisibility(View.VISIBLE);
        } else {
            sendDocView.setVisibility(View.GONE);
        }
    }

    /**
     * The position is stored on the node itself. For a level 2 node whose document was sent, the
     * checkbox is hidden and the sent label shown, so it cannot be ticked. A node of any other
     * level changes no visibility and keeps whatever the previous bind left.
     */
    public void bindNodeWithPosition(DepartNode node,
                                     Boolean selectable, int position, ItemClickListener listener) {
        resetItem();
        this.selectable = selectable;
        this.node = node;
        this.node.setPosition(position);
        longClickListener = listener;
        if (node.isHighlighted())
            nameView.setTextColor(getResources().getColor(R.color.TextColorTitleCommon_Green));
        else
            nameView.setTextColor(getResources().getColor(R.color.TextColorTitleCommon));
        if (node.getLevel() == 1) { // node cha
            checkBox.setVisibility(View.GONE);
            sendDocView.setVisibility(View.GONE);
            assignTaskView.setVisibility(View.GONE);
            statusImage.setVisibility(View.VISIBLE);
            if (!node.isExpanded()) {
                statusImage.setImageResource(R.drawable.ic_expand_circle);
            } else {
                statusImage.setImageResource(R.drawable.ic_collapse_circle);
            }
            spaceFirst.setText(context.getString(R.string.space_one));
        } else if (node.getLevel() == 2) { // node con
            statusImage.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            spaceFirst.setText(context.getString(R.string.space_one)
                    + context.getString(R.string.space_two));
            if (this.node.isDocumentSent()) {
                sendDocView.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            } else {
                sendDocView.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
            }
            if (this.node.isTaskAssigned()) {
                assignTaskView.setVisibility(View.VISIBLE);
            } else {
                assignTaskView.setVisibility(View.GONE);
            }
        }
        if (this.node.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        nameView.setText(this.node.getName());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // A CheckBox flips its own state before the click listener runs, so isChecked here is
            // already the new state. Unticking clears the node and its children; ticking marks
            // only the node.
            case R.id.btn_check: {
                if (this.node.isDocumentSent()) {
                    return;
                }
                if (!checkBox.isChecked()) {
                    this.node.setChecked(false);
                    this.node.setChildrenChecked(false);
                } else {
                    checkBox.setChecked(true);
                    this.node.setChecked(true);
                }
                break;
            }
            case R.id.ll_treedepart: {
                // The handler gets the node before its expanded flag is flipped, so it sees the
                // state the tap is leaving. The return also skips the selection dispatch at the
                // end.
                if (this.node.getLevel() == 1) {
                    // request to expand or collapse the department
                    callback.dispatch(158111108, this.node);
                    if (!this.node.isExpanded()) {
                        statusImage.setImageResource(R.drawable.ic_collapse_circle);
                        this.node.setExpanded(true);
                    } else {
                        statusImage.setImageResource(R.drawable.ic_expand_circle);
                        this.node.setExpanded(false);
                    }
                    return;
                }
                if (this.node.isDocumentSent())
                    return;
                // A tap on the row does not toggle the checkbox, so it is flipped here by hand. As
                // with the checkbox itself, unchecking also clears the children.
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                    this.node.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                    this.node.setChecked(false);
                    this.node.setChildrenChecked(false);
                }
                break;
            }
            // Handled exactly like the row layout, because the name view has its own click
            // listener and consumes taps on it.
            case R.id.tv_name: {
                if (this.node.getLevel() == 1) {
                    // request to expand or collapse the department
                    callback.dispatch(158111108, this.node);
                    if (!this.node.isExpanded()) {
                        statusImage.setImageResource(R.drawable.ic_collapse_circle);
                        this.node.setExpanded(true);
                    } else {
                        statusImage.setImageResource(R.drawable.ic_expand_circle);
                        this.node.setExpanded(false);
                    }
                    return;
                }
                if (this.node.isDocumentSent())
                    return;
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                    this.node.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                    this.node.setChecked(false);
                    this.node.setChildrenChecked(false);
                }
                break;
            }
            // Clicks from any other view end here and send nothing to the handler.
            default:
                return;
        }
        // notify that the selection changed
        callback.dispatch(158111101, node);
    }

    /**
     * Returns true even when no listener is set, so the long press is consumed and no click
     * follows it.
     */
    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemClicked(node, itemView);
        }
        return true;
    }
}
