/*
 * Lists named items with a selection check box per row, filters them by item code, and can shorten
 * long names. It keeps a live list plus a copy taken in the constructor; filter empties the base
 * adapter's list and refills it from that copy. getView binds each row and attaches new listeners
 * that toggle the item's selected flag or hand the row to the document callback.
 */
package com.jalrolix.voffice.document.detail;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.callback.DocumentViewListener;
import com.jalrolix.voffice.document.NamedItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.TextNormalizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupUserSendAdapter extends ArrayAdapter {
	List items = null;
	Context context;

	ArrayList allItems = null;
	DocumentViewListener callback;

	public GroupUserSendAdapter(Context context, int textViewResourceId,
			List items, DocumentViewListener callback) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.items = items;
		this.callback = callback;
		allItems = new ArrayList();
		allItems.addAll(items);
	}

	/**
	 * Matches on item code rather than a title; an empty query restores every item, and matches
	 * keep snapshot order.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		items.clear();
		if (charText.length() == 0) {
			items.addAll(allItems);
		} else {
			for (Object wp : allItems) {
				if (TextNormalizer.normalizeText(((NamedItem) wp).getItemCode())
						.toLowerCase(Locale.getDefault()).contains(
								TextNormalizer.normalizeText(charText))) {
					items.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

    /**
     * Formats name into the public_group string and renders it as HTML; a name of at most length
     * chars goes in whole. A longer name is cut to length chars, its last space-separated word is
     * dropped and "..." appended. Example with length 10: "1. Team Alpha" is cut to "1. Team Al",
     * splits into "1.", "Team" and "Al", and keeps only the first two.
     */
    public void setTruncatedText(String name, int length, TextView tv) {
    	String truncatedText = "";
    	if(name.length()<= length)
    	{
    		truncatedText = context.getResources().getString(R.string.public_group,name);
    	}else
    	{
    		name = name.substring(0, length);
    		String[] splitName = name.split(" ");
    		if(splitName.length>1){
    			StringBuffer tempName = new StringBuffer();
    			for (int i = 0; i < splitName.length-1; i++) {
    				if(!AppUtils2.equalsIgnoreCaseText(tempName.toString()," ")){
        				tempName.append(' ');
        			}
    				tempName.append(splitName[i]);
				}
    			truncatedText =  context.getResources().getString(R.string.public_group,tempName + "...");
    		}else{
    			
    			// With no space in the cut text the whole cut text is kept before the ellipsis.
    			truncatedText =  context.getResources().getString(R.string.public_group,splitName[0].substring(0) + "...");
    		}
    	}
    	
        // The text is parsed as HTML, so markup in the resource string or in the name is rendered.
        tv.setText(Html.fromHtml(truncatedText));
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// No view holder here: child views are looked up on every bind.
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.layout_item_group_user_send, parent,
					false);
		}

		NamedItem item = (NamedItem) items.get(position);
		if (item != null) {
			TextView tv = (TextView) view.findViewById(R.id.tv_name_GroupUserSend);
			String name = (position + 1) + ". " +item.getItemCode();
			// getItemPath must not be null. Only items whose trimmed path equals "1" get the
			// shortened form, and the 60-char limit counts the number prefix.
			if(item.getItemPath().trim().equals("1")){
				
				setTruncatedText(name, 60, tv);
			}else{
				tv.setText(name);
			}
			CheckBox cb = (CheckBox) view.findViewById(R.id.cb_GroupUserSend);
			// The box is set from selected on every bind, and the new listeners replace any left
			// from the row this view showed before.
			cb.setChecked(item.getSelected());
			cb.setOnClickListener(new GroupCheckClickListener(this, item, cb));
			LinearLayout ll = (LinearLayout)  view.findViewById(R.id.layout_group);
			ll.setOnClickListener(new GroupRowClickListener(this, item, cb));
			ll.setOnLongClickListener(new GroupRowLongClickListener(this, item, ll));
		}

		return view;
	}

}
