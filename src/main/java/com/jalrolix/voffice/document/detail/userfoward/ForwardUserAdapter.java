/*
 * Binds a list of RecipientItem objects to the rows of a ListView, one row per forward recipient,
 * showing a numbered name, email, getTitle() text, group, a prefixed and shortened comment, and
 * read and processed states. getView inflates the row layout only when there is no view to
 * recycle, keeps its views in a ForwardViewHolder stored as the row's tag, and then rebinds every
 * field on each call. Each bind attaches a ShowDetailClickListener to the comment link, and
 * processed rows also get a ProcessedClickListener. That listener casts this adapter's context to
 * UserFowardDocActivity, so the Activity given to the constructor must be one.
 */
package com.jalrolix.voffice.document.detail.userfoward;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.document.detail.RecipientItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.List;

public class ForwardUserAdapter extends ArrayAdapter {

	List items;
	boolean  expanded = false;

	/**
	 * Used for resource lookups in getView and read directly by both click listeners.
	 */
	Context context  ;
	int layoutResId;
	private LayoutInflater inflater;

	public ForwardUserAdapter(List _items,Activity _context, int _layoutResId) {
		super(_context,_layoutResId);
		items = _items;
		context=_context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutResId = _layoutResId;
	}

	public String getItemText(int pos) {
		// Reads the recipient's name from the adapter's own list, since items are never handed to super.
		return ((RecipientItem) items.get(pos)).getFullName();
	}

	public void applyTextColor(ForwardViewHolder holder) {
		holder.receiverText.setTextColor(context.getResources().getColor(
				R.color.TextColorCommon));
	}

	public void setExpanded(boolean isExpanded) {
		this.expanded = isExpanded;
		notifyDataSetChanged();
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * ArrayAdapter was given no data, so without this override it would report its own empty
	 * storage and the list would show no rows.
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup group) {

		final ForwardViewHolder holder;

		// Views are looked up once per inflated row and cached in the holder; later binds of a
		// recycled row read the tag instead of searching the layout again.
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, group,
					false);
			holder = new ForwardViewHolder(this);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tvTimeFoward);
			holder.receiverText = (TextView) convertView
					.findViewById(R.id.tvReceiverUser);
			holder.emailText = (TextView) convertView
					.findViewById(R.id.tvEmail);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tvComentContent);
			holder.departText = (TextView) convertView
					.findViewById(R.id.tvDepart);
			holder.detailText = (TextView) convertView
					.findViewById(R.id.tvShowDetail);
			holder.forwardLayout = (LinearLayout) convertView.findViewById(R.id.ln_fw);
			holder.readText = (TextView)convertView.findViewById(R.id.tv_isread); 
			holder.processText =(TextView) convertView.findViewById(R.id.tv_isprocess);
			convertView.setTag(holder);
		} else {
			holder = (ForwardViewHolder) convertView.getTag();
		}

		// Empty fields are cleared so a recycled row does not keep the previous row's text.
		if (((RecipientItem)items.get(pos)).getFullName() != null
				&& ((RecipientItem)items.get(pos)).getFullName().length() > 0) {
			// Numbering is one-based: position 0 shows as "1. " followed by the name.
			holder.receiverText
			.setText(pos + 1+". " + ((RecipientItem)items.get(pos)).getFullName());
		} else {
			holder.receiverText.setText("");
		}
		if (((RecipientItem)items.get(pos)).getEmail() != null
				&& ((RecipientItem)items.get(pos)).getEmail().length() > 0) {
			holder.emailText.setText(((RecipientItem)items.get(pos)).getEmail());
		} else {
			holder.emailText.setText("");
		}
		if (((RecipientItem)items.get(pos)).getTitle() != null
				&& ((RecipientItem)items.get(pos)).getTitle().length() > 0) {
			holder.timeText.setText(((RecipientItem)items.get(pos)).getTitle());
		} else {
			holder.timeText.setText("");
		}
		// Unlike the other fields, the group name has no length check; an empty string gives the
		// same empty text.
		if (((RecipientItem)items.get(pos)).getGroupName() != null) {
			holder.departText.setText(((RecipientItem)items.get(pos)).getGroupName());
		} else {
			holder.departText.setText("");
		}

		// The title_comment prefix and ": " are joined before AppUtils2.truncateWords with limit
		// 60, so the prefix counts toward that limit; a null or empty comment shows the
		// text_notext string instead.
		if (((RecipientItem)items.get(pos)).getComment() != null
				&& ((RecipientItem)items.get(pos)).getComment().length() > 0) {
			holder.contentText
			.setText(AppUtils2.truncateWords(context
					.getResources().getString(
							R.string.title_comment)
							+ ": "
							+ ((RecipientItem)items.get(pos))
							.getComment(), 60));
		} else {
			holder.contentText
			.setText(AppUtils2.truncateWords(context
					.getResources().getString(
							R.string.title_comment)
							+ ": "
							+ context
							.getResources()
							.getString(
									R.string.text_notext),
									60));
		}

		// The link depends on the raw comment alone: a 75-character comment shows it, and a
		// 40-character one hides it.
		if (((RecipientItem)items.get(pos)).getComment() != null
				&& ((RecipientItem)items.get(pos)).getComment().length() > 60)
			holder.detailText.setVisibility(View.VISIBLE);
		else
			holder.detailText.setVisibility(View.GONE);

		// A new listener is attached on every bind and replaces the one from the row's previous
		// position, so a recycled row toggles the item now shown in it.
		holder.detailText.setOnClickListener(new ShowDetailClickListener(this, pos, holder));
		// Order matters: for status "0" this overwrites the numbered name set above with HTML
		// built from the recipient_name and da_thu_hoi_style strings, and hides the link even for
		// a long comment. getReceiveStatus() must not be null here; parseReceiverList stores an
		// empty string when the key is missing.
		if (((RecipientItem)items.get(pos)).getReceiveStatus()
				.equals("0") ) {
						 
 					holder.receiverText
					.setText(Html
							.fromHtml(context.getResources().getString(
									R.string.recipient_name,
									pos + 1,
									((RecipientItem)items.get(pos))
									.getFullName()
									)
									+context.getResources().getString(
											R.string.da_thu_hoi_style)));
					holder.detailText.setVisibility(View.GONE);
		}
		holder.forwardLayout.setVisibility(View.VISIBLE);
		//set is read
		 if( ((RecipientItem)items.get(pos)).getIsRead() == 1){ 
			 holder.readText.setText(context.getResources().getString(R.string.title_isread_1));
		 }
		 else {  
			holder.readText.setText(context.getResources().getString(R.string.title_isread_0));
		 }
		 
		 // Only processed rows get a click listener; unprocessed rows have it removed.
		 if(((RecipientItem)items.get(pos)).getIsProcessed() == 1){
				holder.processText.setText(context.getResources().getString(R.string.title_isprocessed1));
				holder.processText.setTextColor(context.getResources().getColor(R.color.BLUE_COLOR));
				holder.processText.setOnClickListener(new ProcessedClickListener(this, pos));
			}
			else 
			{	holder.processText.setText(context.getResources().getString(R.string.title_isprocessed2));
				// The colour is set in both branches so a recycled row does not keep the blue from
				// a processed row.
				holder.processText.setTextColor(context.getResources().getColor(R.color.TextColorCommon));
				holder.processText.setOnClickListener(null);
			}
 

		return convertView;

	}

}
