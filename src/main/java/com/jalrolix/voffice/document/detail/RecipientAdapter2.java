/*
 * Binds a document's recipients, given as RecipientItem objects, to rows with name, title,
 * position, phone, comment and icons for mail, SMS, call, selection and attachments. Every
 * listener and span built in getView keeps this adapter and the row index, and looks the item up
 * in items only when tapped. Selection lives in two places, each item's selected flag and the
 * selectedItems list; selectAll and SelectClickListener update both, while getView draws the check
 * icon from the flag alone. The flags showProcessed, selectable, allowRecall, showAttachments and
 * displayMode decide which parts each row shows.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.popup.LogoutDialog;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter danh sách người nhận văn bản
 *
 */
public class RecipientAdapter2 extends BaseAdapter {

	public void setFilterText(String filterText)
	{
		this.filterText = filterText;
	}

	/**
	 * allSelected only records the last value passed to selectAll; toggling rows one by one does
	 * not change it.
	 */
	private boolean selectable = false, allowRecall = false, allSelected = false;
	private String filterText = "";

	public void setAllowRecall(boolean allowRecall) {
		this.allowRecall = allowRecall;
	}


	public void setSelectable(boolean selectable ) {
		this.selectable = selectable;
	}

	/**
	 * A value of 0 hides the comment line in getView; other values leave its visibility untouched.
	 */
	private int displayMode;
	boolean showProcessed = false;
	Activity activity;
	private LayoutInflater inflater;
	List<RecipientItem> items;
	String docTitle;
	boolean showAttachments = false;
	/**
	 * Selected items in the order they were picked; getSelectedItems hands out this same list, not
	 * a copy.
	 */
	List selectedItems;
	LogoutDialog dataManager;
	SelectionCallback callback;
	/**
	 * Told the new selection size after each single-row toggle in SelectClickListener.
	 */
	SelectionCountListener selectionListener;

	public List getSelectedItems() {
		return selectedItems;
	}

	public void setCallback(SelectionCallback callback) {
		this.callback = callback;
	}

	public void setSelectionListener(SelectionCountListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * items is kept by reference, and selectedItems starts empty whatever selected flags the items
	 * already carry.
	 */
	public RecipientAdapter2(List<RecipientItem> items, Activity activity, int displayMode, String docTitle, boolean showProcessed, boolean showAttachments)
	{
		this.items = items;
		this.selectedItems = new ArrayList<>();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.displayMode = displayMode;
		this.docTitle = docTitle;
		this.showProcessed = showProcessed;
		this.showAttachments = showAttachments;
	}

	/**
	 * Swaps the row list and redraws; selectedItems is left as it was.
	 */
	public void setItems(List itemList)
	{
		this.items = itemList;
		notifyDataSetChanged();
	}

    /**
     * Every item gets the same flag; selectedItems is then emptied and, when selecting, refilled
     * with all items, so a list of 5 ends with exactly 5 entries and no duplicates of earlier
     * picks.
     */
    public void selectAll(boolean isSelected) {
		if (selectedItems == null) {
			selectedItems = new ArrayList<>();
		}
		allSelected = isSelected;
		for (int i =0; i<items.size();i++){
			if (allSelected) {
				items.get(i).setSelected(true);
			} else {
				items.get(i).setSelected(false);
			}
		}

		if (!allSelected) {
			selectedItems.clear();
		} else {
			selectedItems.clear();
			selectedItems.addAll(items);
		}
		notifyDataSetChanged();
    }


	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int i)
	{
		return items.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		return 0;
	}


	@Override
	public View getView(int i, View convertView, ViewGroup parent)
	{
		// The holder is created with the inflated row and stored as its tag, so a recycled row
		// skips the findViewById lookups.
		RecipientViewHolder2 holder = null;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.layout_item_user_recipient, parent, false);
			holder = new RecipientViewHolder2(this);

			holder.nameText = (TextView)convertView.findViewById(R.id.tv_item_user_recipient1);
			holder.titleText = (TextView)convertView.findViewById(R.id.tv_item_user_recipient2);
			holder.positionText = (TextView)convertView.findViewById(R.id.tv_item_user_recipient3);
			holder.phoneText = (TextView)convertView.findViewById(R.id.tv_item_user_recipient4);
			holder.commentText = (TextView) convertView.findViewById(R.id.tv_item_user_recipient5);
			holder.smsIcon = (ImageView) convertView.findViewById(R.id.icon_sms);
			holder.callIcon = (ImageView) convertView.findViewById(R.id.icon_call);
			holder.mailIcon = (ImageView) convertView.findViewById(R.id.img_mail);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.imgSelect);
			holder.recoverText = (TextView) convertView.findViewById(R.id.tvIsRecover);
			holder.extendIcon = (ImageView) convertView.findViewById(R.id.ivDocumentExtend);
			convertView.setTag(holder);
		}
		else
		{
			holder = (RecipientViewHolder2)convertView.getTag();
		}

		if (showProcessed)
		{
			// Any processed state other than 0 takes the title_isprocessed_1 text.
			String isProcessed = items.get(i).getProcessedState() == 0 ? activity.getResources().getString(R.string.title_isprocessed_0) : activity.getResources().getString(R.string.title_isprocessed_1);
			String text = activity.getResources().getString(R.string.recipient_name, i+1, items.get(i).getDisplayName()) + isProcessed;
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

			RecipientMailSpan clickableSpan1 = new RecipientMailSpan(this, i);
			RecipientDetailSpan clickableSpan2 = new RecipientDetailSpan(this, i);

			String name = activity.getResources().getString(R.string.recipient_name, i+1, items.get(i).getDisplayName());
			// The mail span ends one character past the name and the detail span starts at the
			// name's end, so the two share one character; with a 10-character name and an
			// 8-character suffix, mail covers 0 to 11 and detail covers 10 to 18.
			spannableStringBuilder.setSpan(clickableSpan1, 0, name.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.setSpan(clickableSpan2, name.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// LinkMovementMethod routes taps on the text to the clickable spans; without it
			// neither span fires.
			holder.nameText.setMovementMethod(LinkMovementMethod.getInstance());
			holder.nameText.setHighlightColor(activity.getResources().getColor(R.color.BLUE_COLOR));
			holder.nameText.setText(spannableStringBuilder);
		}
		else
		{
			// Without processed state the whole name is one tap target, colored by whether an
			// email exists.
			holder.nameText.setText(activity.getResources().getString(R.string.recipient_name, i+1, items.get(i).getDisplayName()));
			if (items.get(i).getEmail().length() > 0)
			{
				holder.nameText.setTextColor(activity.getResources().getColor(R.color.COLOR_BUTTON));
			}
			else
			{
				holder.nameText.setTextColor(activity.getResources().getColor(R.color.black));
			}

			holder.nameText.setOnClickListener(new MailClickListener(this, i));
			// && binds before ||, so this means status text "0" together with either allowRecall
			// or selectable; such rows get the recalled style appended and lose the select icon.
			if (items.get(i).getStatusText().equals("0") && allowRecall ||
					items.get(i).getStatusText().equals("0") && selectable) {//treo Thu hoi
				holder.selectIcon.setVisibility(View.GONE);
				holder.nameText.setText(Html
						.fromHtml(activity.getResources().getString(R.string.recipient_name, i+1, items.get(i).getDisplayName())
								+ activity.getResources().getString(R.string.da_thu_hoi_style)));
			}

		}

		holder.titleText.setText(items.get(i).getTitle());
		holder.positionText.setText(items.get(i).getPosition());
		String noRemark = activity.getResources().getString(R.string.no_comment);
		// A null or empty comment falls back to the no_comment text; line breaks become <br>
		// because Html.fromHtml otherwise collapses them into spaces.
		String remark = items.get(i).getComment() != null && !items.get(i).getComment().equals("") ? (items.get(i).getComment().replace("\n", "<br>")) : noRemark;
		holder.commentText.setText(Html.fromHtml(activity.getResources().getString(R.string.document_comment, remark)));
		holder.phoneText.setText(items.get(i).getPhone());
		// An empty phone only grays the SMS and call icons; their listeners are still attached
		// below.
		if (items.get(i).getPhone().equalsIgnoreCase("")){
			holder.smsIcon.setImageResource(R.drawable.ic_sms_gray);
			holder.callIcon.setImageResource(R.drawable.ic_mobile_gray);
		}

		if (items.get(i).getEmail().length() > 0 )
		{
			holder.mailIcon.setVisibility(View.VISIBLE);
			((View) holder.mailIcon.getParent()).setVisibility(View.VISIBLE);
		}
		else
		{
			holder.mailIcon.setImageResource(R.drawable.ic_mail_gray);
		}
		holder.mailIcon.setOnClickListener(new SendMailClickListener(this, i));
		holder.smsIcon.setOnClickListener(new RecipientSmsClickListener(this, i));
		if (displayMode == 0)
		{
			holder.commentText.setVisibility(View.GONE);
		}

		holder.callIcon.setOnClickListener(new RecipientCallClickListener(this, i));
		holder.selectIcon.setOnClickListener(new SelectClickListener(this, i));

		// The select icon shows only when selectable is set and either processed state is shown or
		// the status text is not "0"; with selectable true, showProcessed false and status "0" it
		// stays hidden, which matches the recall case above.
		if (selectable && (showProcessed || !items.get(i).getStatusText().equals("0"))) {
			holder.selectIcon.setVisibility(View.VISIBLE);

		} else {
			holder.selectIcon.setVisibility(View.GONE);
		}

		// The check image follows the item's flag, not selectedItems, so the two must be kept in
		// step.
		if (items.get(i).selected) {
			holder.selectIcon.setImageResource(R.drawable.ic_check);
		} else {
			holder.selectIcon.setImageResource(R.drawable.ic_uncheck);
		}

		// The attachments control and its parent show only when attachments are enabled and the
		// item has at least one; a null or empty list hides both.
		if (showAttachments && items.get(i).getAttachments() != null && items.get(i).getAttachments().size() > 0)
		{
			holder.extendIcon.setVisibility(View.VISIBLE);
			((View) holder.extendIcon.getParent()).setVisibility(View.VISIBLE);
			holder.extendIcon.setOnClickListener(new AttachmentClickListener(this, i));
		}
		else
		{
			holder.extendIcon.setVisibility(View.GONE);
			((View) holder.extendIcon.getParent()).setVisibility(View.GONE);
		}

		return convertView;
	}
}
