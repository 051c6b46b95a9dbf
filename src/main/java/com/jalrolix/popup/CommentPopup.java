/*
 * Shows a dialog sized to 90% of the screen that splits a list of DocumentDetailInfo2 comments
 * into two groups, each bound through its own CommentAdapter to a LinearListView, with two
 * expandable sections. All state is static, so each showComments call replaces the dialog, lists,
 * adapters and views, and the fields describe only the most recent popup. dismiss, resizeToScreen
 * and the close and toggle listener classes all act on these static fields.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.voffice.document.detail.CommentAdapter;
import com.jalrolix.voffice.document.detail.DocumentDetailInfo2;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

public class CommentPopup {
	/**
	 * Holds the latest dialog only; it is null until the first showComments, which is why dismiss
	 * and resizeToScreen check it.
	 */
	static Dialog dialog;
	static LinearListView direct_listview, indirect_listview;
	static TextView btn_close;
	static ArrayList<DocumentDetailInfo2> direct_comments, indirect_comments;
	static CommentAdapter adapter_direct, adapter_indirect;

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public static void resizeToScreen(Context ctx) {
		// Resize about 90%
		if (dialog != null) {
			DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
			// Multiplying before dividing keeps integer precision: a 1080 by 1920 screen gives
			// 97200 / 100 = 972 by 1728, whereas writing 90 / 100 first would give 0.
			int displayWidth = dm.widthPixels * 90 / 100;
			int displayHeight = dm.heightPixels * 90 / 100;
			dialog.getWindow().setLayout(displayWidth, displayHeight);
		}
	}

	public static void showComments(Context ctx, ArrayList<DocumentDetailInfo2> comments, Activity activity, String title) {
		// Get screen size for popup's size
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		int displayWidth = dm.widthPixels * 90 / 100; // resize about 90%
		int displayHeight = dm.heightPixels * 90 / 100; // resize about 90%

		// Create popup layout inflater
		LayoutInflater layoutInflater = LayoutInflater.from(ctx);
		View popupView = layoutInflater.inflate(R.layout.popup_comment_alert, null);

		// Create popup itself
		dialog = new Dialog(activity, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(popupView);
		dialog.show();
		dialog.getWindow().setLayout(displayWidth, displayHeight);
		dialog.getWindow().setGravity(Gravity.CENTER);

		// Sort chidao_tructiep and chidao_gian tiep into 2 lists
		direct_comments = new ArrayList<DocumentDetailInfo2>();
		indirect_comments = new ArrayList<DocumentDetailInfo2>();
		for (int i = 0; i < comments.size(); ++i) {
			DocumentDetailInfo2 data = comments.get(i);
			// A comment whose getCreatedDate() equals "true", ignoring case, goes to the direct
			// list and every other one goes to the indirect list; a null value here throws
			// NullPointerException.
			if (data.getCreatedDate().equalsIgnoreCase("true")) {
				direct_comments.add(data);
			} else {
				indirect_comments.add(data);
			}
		}

		// Setup listviews
		adapter_direct = new CommentAdapter(direct_comments, activity, title);
		adapter_indirect = new CommentAdapter(indirect_comments, activity, title);
		direct_listview = (LinearListView) popupView.findViewById(R.id.lv_direct_comment);
		direct_listview.setAdapter(adapter_direct);
		indirect_listview = (LinearListView) popupView.findViewById(R.id.lv_indirect_comment);
		indirect_listview.setAdapter(adapter_indirect);

		// Setup buttons
		btn_close = (TextView) popupView.findViewById(R.id.btn_close);
		btn_close.setOnClickListener(new CommentPopupCloseListener());

		// Setup expandable lists
		indirectImage = (ImageView) popupView.findViewById(R.id.img_chidao_giantiep);
		directImage = (ImageView) popupView.findViewById(R.id.img_chidao_tructiep);

		// The icons are found before the expand listeners are attached and show() runs, because
		// both listeners read these icons and the two lists.
		ExpandableLayout listExpand1 = (ExpandableLayout) popupView.findViewById(R.id.ll_list_direct_comment);
		listExpand1.setOnExpandStateListener(new DirectCommentToggleListener());
		// Each section starts expanded.
		listExpand1.show();

		ExpandableLayout listExpand2 = (ExpandableLayout) popupView.findViewById(R.id.ll_list_indirect_comment);
		listExpand2.setOnExpandStateListener(new IndirectCommentToggleListener());
		listExpand2.show();
	}

	static ImageView indirectImage, directImage;

}
