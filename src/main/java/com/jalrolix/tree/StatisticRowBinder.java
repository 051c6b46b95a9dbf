/*
 * Fills a statistics row either from a StaffItem in document mode or from a TextItem otherwise,
 * showing the fields of that mode and hiding the rest. bind records the mode and both models, and
 * onClick later uses them to choose the request code and which model to dispatch through the
 * RequestCodeHandler. Child views come from a row view passed to the four-argument constructor;
 * the two-argument constructor leaves them unbound.
 */
package com.jalrolix.tree;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.model.StaffItem;
import com.jalrolix.model.TextItem;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

public class StatisticRowBinder extends LinearLayout implements View.OnClickListener {

	public StatisticRowBinder(Context context, Activity activity) {
		super(context);
		this.context = context;
		this.activity = activity;
	}

	public StatisticRowBinder(Context context, Activity activity, View view, RequestCodeHandler listener) {
		super(context);
		bindViews(view);
		this.listener = listener;
		this.context = context;
		this.activity = activity;
		this.itemWidth = this.context.getResources().getDisplayMetrics().widthPixels;
	}

	public StatisticRowBinder getParentItem() {
		return parentItem;
	}

	void bindViews(View view) {
		itemLayout = (LinearLayout) view.findViewById(R.id.ll_statistic_item);
		this.titleText = (TextView) view.findViewById(R.id.tv_title);
		this.dateText = (TextView) view.findViewById(R.id.tv_date);
		this.departmentText = (TextView) view.findViewById(R.id.tv_departname);
		this.countText = (TextView) view.findViewById(R.id.tv_count);
		this.reasonText = (TextView) view.findViewById(R.id.tv_reson);
		this.showMoreText = (TextView) view.findViewById(R.id.tv_showmore);
		chartButton = (ImageButton) view.findViewById(R.id.imv_item_chart);
		chartButton.setOnClickListener(this);
		itemLayout.setOnClickListener(this);
		showMoreText.setOnClickListener(this);
		showMoreText.setVisibility(View.GONE);
	}

	public void setParentItem(StatisticRowBinder parentItem) {
		this.parentItem = parentItem;
	}

	StatisticRowBinder parentItem;

	LinearLayout itemLayout;
	TextView titleText;
	TextView dateText;
	TextView departmentText;
	TextView countText;
	TextView reasonText;
	TextView showMoreText;

	public ImageButton chartButton;

	TextItem rejectModel;
	StaffItem statisticModel;

	RequestCodeHandler listener;
	Context context;
	Activity activity;

	boolean isDocument;

	int itemWidth;

	/**
	 * Clears the texts first so a recycled row keeps no old values. The position is written into
	 * the model of the chosen mode, as level or as sort order, and shown one-based, so pos 0 gives
	 * "1. ".
	 */
	public void bind(TextItem model, StaffItem statisticModel, int pos, boolean isDocument) {
		this.clearTexts();
		this.rejectModel = model;
		this.statisticModel = statisticModel;
		this.isDocument = isDocument;

		// Document mode reads only statisticModel and shows the chart button together with its
		// parent; the other mode reads only rejectModel.
		if (this.isDocument) {
			this.showMoreText.setVisibility(View.GONE);
			this.chartButton.setVisibility(View.VISIBLE);
			((View) this.chartButton.getParent()).setVisibility(View.VISIBLE);
			titleText.setVisibility(View.VISIBLE);
			departmentText.setVisibility(View.VISIBLE);
			countText.setVisibility(View.VISIBLE);

			dateText.setVisibility(View.GONE);
			reasonText.setVisibility(View.GONE);

			this.statisticModel.setLevel(pos);
			titleText.setText(String.valueOf(pos + 1) + ". " + this.statisticModel.getUnitCode());
			departmentText.setText(this.statisticModel.getDepartmentName());
			countText.setText(this.statisticModel.getTitle() + " " + this.context.getString(R.string.statistic_document));
		} else {
			chartButton.setVisibility(View.GONE);
			((View) chartButton.getParent()).setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			departmentText.setVisibility(View.VISIBLE);
			countText.setVisibility(View.GONE);
			dateText.setVisibility(View.VISIBLE);
			reasonText.setVisibility(View.VISIBLE);

			this.rejectModel.setSortOrder(pos);
			titleText.setText(String.valueOf(pos + 1) + ". " + this.rejectModel.getTitle());
			departmentText.setText(this.context.getString(R.string.documetSign_itemdetail_titledetail_departregister) + this.rejectModel.getContent());
			dateText.setText(this.context.getString(R.string.statistic_daterefuse) + this.rejectModel.getSourceId());
			// long comments are shortened and can be opened with "show more"
			if (this.rejectModel.getAuthor().length() > 15) {
				String shortComment = this.rejectModel.getAuthor().substring(0, 7) + "...";
				reasonText.setText(this.context.getString(R.string.statistic_commentreject_statistic) + shortComment);
				this.showMoreText.setVisibility(View.VISIBLE);
			} else {
				reasonText.setText(this.context.getString(R.string.statistic_commentreject) + this.rejectModel.getAuthor());
				this.showMoreText.setVisibility(View.GONE);
			}
		}

	}

	String tag = "";

	public void setItemTag(String tag) {
		this.tag = tag;
	}

	public String getItemTag() {
		return tag;
	}

	/**
	 * The null check on titleText lets this run on rows built without bound views; the other text
	 * views are expected to be bound together with it.
	 */
	public void clearTexts() {
		if (this.titleText != null) {
			titleText.setText("");
			dateText.setText("");
			departmentText.setText("");
			countText.setText("");
			reasonText.setText("");
		}

	}

	/**
	 * The chart button and the show-more link are each visible in only one mode, so each
	 * dispatches the model of that mode. A row tap picks its model from the isDocument value set
	 * by the last bind.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.imv_item_chart) {
			this.listener.dispatch(18995813, this.statisticModel);
		} else if (id == R.id.ll_statistic_item) {
			if (this.isDocument) {
				listener.dispatch(18995811, this.statisticModel);
			} else {
				listener.dispatch(18995812, this.rejectModel);
			}
		} else if (id == R.id.tv_showmore) {
			listener.dispatch(18995814, rejectModel);
		}
	}

}
