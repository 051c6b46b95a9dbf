/*
 * Lists staff groups with two check boxes per row and filters them by group title. The constructor
 * copies the given list into allItems, while items stays the very list the base adapter shows.
 * filter therefore clears items, refills it from the copy and redraws. getView binds each row from
 * the group's flags and attaches click listeners. These flip the flags on the StaffGroup objects
 * that both lists reference, then ask for a redraw.
 */
package com.jalrolix.voffice.document.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.callback.SheetViewListener;
import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.TextNormalizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupToCcAdapter extends ArrayAdapter {
	/**
	 * The caller's list, also held by the base adapter; filter mutates it in place, so the caller
	 * sees the filtered contents.
	 */
	List items = null;
	Context context;

	/**
	 * Snapshot taken at construction; groups added to the live list later are not in it and drop
	 * out at the next filter.
	 */
	ArrayList allItems = null;
	SheetViewListener callback;

	public GroupToCcAdapter(Context context, int textViewResourceId,
			List items, SheetViewListener callback) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.items = items;
		this.callback = callback;
		allItems = new ArrayList();
		allItems.addAll(items);
	}
	
	/**
	 * Returns the snapshot itself, so callers see flags toggled on groups even while a filter
	 * hides them.
	 */
	public ArrayList getAllItems() {
		return allItems;
	}
	
	
	/**
	 * The query must not be null, since toLowerCase is called on it first; matches keep their
	 * snapshot order.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		items.clear();
		// An empty query restores every group.
		if (charText.length() == 0) {
			items.addAll(allItems);
		} else {
			for (Object wp : allItems) {
				if (TextNormalizer.normalizeText(((StaffGroup) wp).getGroupTitle())
						.toLowerCase(Locale.getDefault()).contains(
								TextNormalizer.normalizeText(charText))) {
					items.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GroupToCcViewHolder holder = null;
		// A new view has its child views looked up once and its holder stored in the tag; a
		// recycled view gets its holder back from the tag.
		if (view == null) {
			holder = new GroupToCcViewHolder(this);
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.layout_item_group_user_send_to_cc, parent,
					false);
			holder.name = (TextView) view.findViewById(R.id.tv_name_GroupUserSend);
			holder.sendedText = (TextView) view.findViewById(R.id.tv_sended_group); 
			holder.status = (TextView) view.findViewById(R.id.tv_status_group);
			holder.count = (TextView) view.findViewById(R.id.tv_number_persion);
			// ccCheckBox is bound to the _to view and shows the enabled flag, while toCheckBox is
			// bound to the _cc view and shows the locked flag.
			holder.ccCheckBox = (CheckBox) view.findViewById(R.id.cb_GroupUserSend_to);
			holder.toCheckBox = (CheckBox) view.findViewById(R.id.cb_GroupUserSend_cc);
			holder.layout = (LinearLayout) view.findViewById(R.id.layout_group);
			view.setTag(holder);
		}else{
			holder = (GroupToCcViewHolder) view.getTag();
			
		}
		StaffGroup item = (StaffGroup) items.get(position);
		if (item != null) {
			// Numbering follows the position in the filtered list, so a group that is the only
			// match shows as "1. " whatever its place in the snapshot.
			String name = (position + 1) + ". " + item.getGroupTitle();
			holder.name.setText(name);
			// isSelected, not the enabled or locked flag, decides whether sendedText shows.
			if(item.isSelected()){
				holder.sendedText.setVisibility(View.VISIBLE);
			}else{
				holder.sendedText.setVisibility(View.GONE);
			}
			String isPublic = "";
			// getGroupDesc must not be null; "1" and "2" pick isPublic1 and isPublic2, and any
			// other value falls to isPublic0.
			if(item.getGroupDesc().equals("1")){
				isPublic = context.getResources().getString(R.string.isPublic1);
				
			}else if(item.getGroupDesc().equals("2")){
				isPublic = context.getResources().getString(R.string.isPublic2);
			}else{
				isPublic = context.getResources().getString(R.string.isPublic0);
			}
			String groupType = "";
			// A group type of "1" picks grouptype1 and any other value grouptype2; both are
			// formatted with the isPublic text chosen above.
			if(item.getGroupType().equals("1")){
				groupType = context.getResources().getString(R.string.grouptype1,isPublic);
			}else{
				groupType = context.getResources().getString(R.string.grouptype2,isPublic);
			}
			
			holder.status.setText(groupType);
			holder.status.setVisibility(View.VISIBLE);
			holder.count.setVisibility(View.VISIBLE);
			// The count is the size of the signer list, formatted into numberPerforminGroup.
			holder.count.setText(context.getResources().getString(R.string.numberPerforminGroup, item.getSigners().size()));
			// Both boxes are set from the flags on every bind, so a recycled view does not keep
			// the previous group's checks.
			holder.ccCheckBox.setChecked(item.getEnabled());
			holder.toCheckBox.setChecked(item.getLocked());
			// A group with no signers gets no listeners, hidden boxes and gray text. Listeners
			// attached while the view was used for an earlier row are cleared.
			if (item.getSigners().size() > 0) {

				// New listeners are built on each bind so they capture this row's group and
				// holder. ToCheckClickListener goes on ccCheckBox and CcCheckClickListener on
				// toCheckBox.
				holder.ccCheckBox.setOnClickListener(new ToCheckClickListener(this, item, holder));
				holder.toCheckBox.setOnClickListener(new CcCheckClickListener(this, item, holder));
				holder.layout.setOnClickListener(new GroupLayoutClickListener(this, item, holder));
				holder.layout.setOnLongClickListener(new GroupLayoutLongClickListener(this, item, holder));
				holder.ccCheckBox.setVisibility(View.VISIBLE);
				holder.toCheckBox.setVisibility(View.VISIBLE);
				holder.name.setTextColor(context.getResources().getColor(R.color.BLACK_COLOR));
				holder.status.setTextColor(context.getResources().getColor(R.color.BLACK_COLOR));
				holder.count.setTextColor(context.getResources().getColor(R.color.BLACK_COLOR));
			} else {
				holder.ccCheckBox.setOnClickListener(null);
				holder.toCheckBox.setOnClickListener(null);
				holder.layout.setOnClickListener(null);
				holder.layout.setOnLongClickListener(null);
				holder.ccCheckBox.setVisibility(View.GONE);
				holder.toCheckBox.setVisibility(View.GONE);
				holder.name.setTextColor(context.getResources().getColor(R.color.GRAY_COLOR));
				holder.status.setTextColor(context.getResources().getColor(R.color.GRAY_COLOR));
				holder.count.setTextColor(context.getResources().getColor(R.color.GRAY_COLOR));
			}

		}

		return view;
	}
}
