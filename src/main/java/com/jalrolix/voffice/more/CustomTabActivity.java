/*
 * Builds the list of main tabs, puts it in a saved order, and writes back the order the user drags
 * it into. DSLVFragment.onCreate calls setupContent, which picks one of four stored orders
 * depending on GlobalInfo.retryCount and on whether recentList or attachmentList has items. It
 * then calls initTabItems to build the spans and reorderTabs to permute them. onSaveRequested
 * writes the start indexes of the leading 6 to 8 items back to the matching store, shows a toast
 * and disables the OK button.
 */
package com.jalrolix.voffice.more;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.jalrolix.model.TextSpan;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user reorder the main tabs by dragging them.
 */
public class CustomTabActivity extends DSLVFragment {

	/**
	 * Holds TextSpan items whose start index is the tab id; initTabItems fills it and reorderTabs
	 * permutes it in place, so the adapter sees the same list.
	 */
	private List tabItems = new ArrayList();
	private Toast toast;

	int[] tabOrder;
	int[] savedTabOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppUtils2.applyLocale(this);
	}



	private void reorderTabs(int[] tabOrder)
	{
		List temp = new ArrayList();

		// When retryCount is 1 the list holds all eight items at positions equal to their ids, so
		// ids index it directly. Otherwise, for example, the order {3,1,2} picks positions 2, 0
		// and 1.
		if (GlobalInfo.retryCount == 1) {
			for (int i = 0; i < tabOrder.length; i++) {
				temp.add(tabItems.get(tabOrder[i]));
			}
		} else {
			for (int i = 0; i < tabOrder.length; i++) {
				temp.add(tabItems.get(tabOrder[i] - 1));// item 0 is not in the list in this mode
			}
		}

		// The new order is built in temp first because reading from tabItems while rewriting it
		// would mix old and new positions.
		tabItems.clear();
		tabItems.addAll(temp);
	}

	private void initTabItems()
	{
		// images and names are paired by index, and that index becomes the span's start index,
		// which reorderTabs and onSaveRequested treat as the tab id.
		int[] images = {R.drawable.ic_kyvanban, R.drawable.ic_kyvanban, R.drawable.ic_congvan, R.drawable.ic_danhba, R.drawable.ic_lichhop, R.drawable.ic_folder, R.drawable.ic_congvieccanhan_gray, R.drawable.ic_search_gray};

		String[] names = {	getString(R.string.title_document_review),
				getString(R.string.title_tab_sign),
				getString(R.string.lable_congvan),
				getString(R.string.lable_danhba),
				getString(R.string.lable_lich),
				getString(R.string.title_tab_work),
				getString(R.string.work_personal_title),
				getString(R.string.search_title),

		};

		TextSpan span;
		tabItems.clear();

		for (int i = 0; i < names.length; i++) {
			// When retryCount is not 1, index 0 is skipped, so the list holds seven items with ids
			// 1 to 7.
			if (GlobalInfo.retryCount == 1) {
				span = new TextSpan(i, images[i], names[i]);

			} else if(i != 0) {
				span = new TextSpan(i, images[i], names[i]);
			} else continue;

			tabItems.add(span);
		}
	}

	@Override
	public DragSortController createDragController(DragSortListView dslv) {
		return new DragController(this, dslv);
	}

	@Override
	public void setupContent() {
		// Any item in recentList or attachmentList selects the full tab stores; otherwise the task
		// tab stores are used, each in an extended or plain form chosen by retryCount.
		if (GlobalInfo.recentList.size() > 0 || GlobalInfo.attachmentList.size() > 0) {
			if (GlobalInfo.retryCount == 1) {

				tabOrder = AppUtils2.loadExtendedTabIds(this);
			} else {
				tabOrder = AppUtils2.loadTabIds(this);
			}
		} else {
			if (GlobalInfo.retryCount == 1) {
				tabOrder = AppUtils2.loadDefaultTaskTabs(this);
			} else {

				tabOrder = AppUtils2.loadTaskTabIds(this);
			}
		}
		// Items must be built before reorderTabs runs, because it reads them by id.
		initTabItems();
		reorderTabs(tabOrder);

		tabAdapter = new TabAdapter(this, getLayoutId(), tabItems);
		listView.setAdapter(tabAdapter);
	}





	@Override
	public void onSaveRequested() {
		if (GlobalInfo.retryCount == 1) {
			// The array length sets how many leading items are saved: 8 or 7 when retryCount is 1,
			// and 7 or 6 otherwise, depending on recentList and attachmentList. For example,
			// retryCount 1 with both lists empty stores the first 7 of the 8 items.
			if (GlobalInfo.recentList.size() > 0 || GlobalInfo.attachmentList.size() > 0) {
				savedTabOrder = new int[8];
				for (int i = 0; i < savedTabOrder.length; ++i) {
					savedTabOrder[i] = ((TextSpan) tabItems.get(i)).getStartIndex();
				}

				AppUtils2.saveTabOrder(this, savedTabOrder);
			} else {
				savedTabOrder = new int[7];
				for (int i = 0; i < savedTabOrder.length; ++i) {
					savedTabOrder[i] = ((TextSpan) tabItems.get(i)).getStartIndex();
				}

				AppUtils2.saveTaskTabOrder(this, savedTabOrder);
			}
		} else {
			if (GlobalInfo.recentList.size() > 0 || GlobalInfo.attachmentList.size() > 0) {
				savedTabOrder = new int[7];
				for (int i = 0; i < savedTabOrder.length; ++i) {
					savedTabOrder[i] = ((TextSpan) tabItems.get(i)).getStartIndex();
				}

				AppUtils2.saveTabOrder(this, savedTabOrder);
			} else {
				savedTabOrder = new int[6];
				for (int i = 0; i < savedTabOrder.length; ++i) {
					savedTabOrder[i] = ((TextSpan) tabItems.get(i)).getStartIndex();
				}

				AppUtils2.saveTaskTabOrder(this, savedTabOrder);
			}
		}

		// Cancelling the previous toast keeps repeated saves from queueing several messages.
		if (toast != null) {
			toast.cancel();
		}

		toast = Toast.makeText(CustomTabActivity.this, getResources().getString(R.string.setting_sussec), Toast.LENGTH_LONG);
		toast.show();
		// The OK button goes back to the dimmed, disabled state that DSLVFragment.onCreate gives
		// it.
		okButton.setAlpha(155);
		okButton.setEnabled(false);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppUtils2.applyLocale(this);
	}
}
