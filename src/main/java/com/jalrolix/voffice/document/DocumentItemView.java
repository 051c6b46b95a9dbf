/*
 * A list row view for one DocumentDetail. The three-argument constructor looks up the row's child
 * views in an inflated layout and sets default fonts and colours, and bind then fills those views
 * for a given document. A row whose document reports a page count of 1 hides its content area.
 * Other rows show a numbered title, a user line and a date line, coloured from the document's
 * fields. Any row can show an emergency icon when that is enabled and the document's file URL
 * field is "2", "3" or "4". The one-argument constructor leaves every view reference null, so bind
 * needs a row built with the other constructor.
 */
package com.jalrolix.voffice.document;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;

public class DocumentItemView extends LinearLayout implements
		android.view.View.OnClickListener {
	DocumentDetail document;
	TextView titleView, userView, dateView, recoverView;
	LinearLayout itemLayout;
	RelativeLayout contentLayout;
	ImageView colorView;
	int position;

	Context context;
	int listIndex;
	ImageView emergencyIcon;
	private boolean showEmergency;

	public DocumentItemView(Context context) {
		super(context);
	}

	public DocumentItemView(Context context2, View inflate, int listIndex) {
		super(context2);
		this.context = context2;
		this.listIndex = listIndex;
		// Passes the context field just assigned, which is the same object as context2.
		bindViews(inflate, context);
	}

	private void applyStyle(Typeface type, int color, TextView view) {
		view.setTypeface(type);
		view.setTextColor(color);
	}

	/**
	 * Finds each child by id in root and applies the starting styles: normal black title and user
	 * text, and italic grey date text.
	 */
	public void bindViews(View root, Context context) {
		itemLayout = (LinearLayout) root.findViewById(R.id.ll_document_item);
		itemLayout.setOnClickListener(this);
		emergencyIcon = (ImageView) root.findViewById(R.id.imgEmergencyDoc);
		titleView = (TextView) root.findViewById(R.id.tv_title);
		userView = (TextView) root.findViewById(R.id.tv_username);
		dateView = (TextView) root.findViewById(R.id.tv_date);
		contentLayout = (RelativeLayout) root
				.findViewById(R.id.ll_itemcontendocument);

		titleView.setTypeface(null, Typeface.NORMAL);
		titleView.setTextColor(context.getResources().getColor(
				R.color.BLACK_COLOR));

		userView.setTypeface(null, Typeface.NORMAL);
		applyStyle(null, context.getResources().getColor(R.color.BLACK_COLOR),
				userView);

		dateView.setTextColor(context.getResources().getColor(
				R.color.TextColorTitleCommon_Gray_New));
		dateView.setTypeface(null, Typeface.ITALIC);

		colorView = (ImageView) root.findViewById(R.id.imgColor);
		recoverView = (TextView) root.findViewById(R.id.tvIsRecover);
	}

	/**
	 * Clears old text first, so no text from an earlier bind remains when the content area ends up
	 * hidden. The list index is also stored as the document's count.
	 */
	public void bind(DocumentDetail document, int listIndex, int position) {
		clearTexts();
		this.document = document;
		this.document.setCount(listIndex);

		this.position = position;
		// A page count of exactly 1 skips all text and colour setup below; the emergency icon is
		// still decided for such rows.
		if (document.getPageCount() == 1) {
			contentLayout.setVisibility(View.GONE);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			if (document.isActive())
				titleView.setTypeface(null, Typeface.NORMAL);
			else
				titleView.setTypeface(null, Typeface.BOLD);

			// Shown one-based: a listIndex of 0 gives a title starting with "1." and a no-break
			// space, followed by the remark cut by truncateWords at 60.
			listIndex += 1;
			titleView.setText(String.valueOf(listIndex) + ".\u00a0"
					+ AppUtils2.truncateWords(document.getRemark(), 60));

			if (document.getReceiver() != null) {
				document.getReceiver().equals(AppConstants2.defaultReceiver);
			}

			// A blank title shows the empty-user string in italic with the common text colour.
			if (document.getTitle().trim().length() > 0) {
				userView.setText(document.getTitle());

			} else {
				userView.setText(this.getResources().getString(
						R.string.text_EmptyValueUserSign));
				userView.setTypeface(null, Typeface.ITALIC);
				userView.setTextColor(context.getResources().getColor(
						R.color.TextColorCommon));
			}

			// Shows at most the first 10 characters of the summary; for example, "abcdefghijkl" is
			// shown as "abcdefghij".
			if (document.getSummary().trim().length() > 0) {
				if (document.getSummary().trim().length() > 10)
					dateView.setText(document.getSummary().substring(0, 10));
				else
					dateView.setText(document.getSummary());
			} else {
				dateView.setText(context.getString(R.string.text_EmptyValue));
			}

			// An owner unit of "0" shows the recover label and uses the common colour for all four
			// texts; any other value hides the label.
			if (document.getOwnerUnit().equals("0")) {
				recoverView.setVisibility(View.VISIBLE);
				titleView.setTextColor(context.getResources().getColor(
						R.color.TextColorCommon));
				userView.setTextColor(context.getResources().getColor(
						R.color.TextColorCommon));
				dateView.setTextColor(context.getResources().getColor(
						R.color.TextColorCommon));
				recoverView.setTextColor(context.getResources().getColor(
						R.color.TextColorCommon));
			} else {
				recoverView.setVisibility(View.GONE);
				titleView.setTextColor(context.getResources().getColor(
						R.color.TextColorTitleCommon));
				userView.setTextColor(context.getResources().getColor(
						R.color.TextColorTitleCommon));
				dateView.setTextColor(context.getResources().getColor(
						R.color.TextColorCommon));
			}
			dateView.setText(document.getSummary());
			// A file name of "1" colours the title, user and date blue; any other value sets them
			// to black, replacing the colours chosen above.
			if (this.document.getFileName().equals("1")) {
				titleView.setTextColor(context.getResources().getColor(
						R.color.BLUE));
				userView.setTextColor(context.getResources().getColor(
						R.color.BLUE));
				dateView.setTextColor(context.getResources().getColor(
						R.color.BLUE));

			} else {
				titleView.setTextColor(context.getResources().getColor(
						R.color.BLACK_COLOR));
				userView.setTextColor(context.getResources().getColor(
						R.color.BLACK_COLOR));
				dateView.setTextColor(context.getResources().getColor(
						R.color.BLACK_COLOR));
			}

		}

		// Evaluated for every row, including rows whose content area is hidden.
		if (showEmergency
				&& ("2".equals(this.document.getFileUrl())
						|| "3".equals(this.document.getFileUrl()) || "4"
							.equals(this.document.getFileUrl()))) {
			emergencyIcon.setVisibility(View.VISIBLE);
		} else {
			emergencyIcon.setVisibility(View.GONE);
		}

	}

	/**
	 * Read only in bind, so it must be set before bind for the row to reflect it.
	 */
	public void setShowEmergency(boolean showEmergency) {
		this.showEmergency = showEmergency;
	}

	public boolean isShowEmergency() {
		return showEmergency;
	}

	/**
	 * Skipped when the views were never looked up, as happens with the one-argument constructor.
	 */
	public void clearTexts() {
		if (titleView != null && userView != null && dateView != null) {
			titleView.setText("");
			userView.setText("");
			dateView.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

}
