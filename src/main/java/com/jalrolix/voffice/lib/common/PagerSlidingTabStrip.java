/*
 * Builds a row of TextView tabs, one per adapter page, inside a LinearLayout within the scroll
 * view. setViewPager must be called once the pager has an adapter; it puts a TabPageChangeListener
 * on the pager and builds the tabs. onDraw paints the indicator from currentPosition and
 * currentPositionOffset, and scrollToChild moves the row; these fields and methods are
 * package-private for the helper listeners. The strip takes over the pager's single page-change
 * listener, so other code listens through setOnPageChangeListener.
 */
package com.jalrolix.voffice.lib.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

/**
 * A scrollable row of tab titles over a {@link ViewPager}: a tap on a title selects its page, and
 * a line under the titles follows the pager as it scrolls. The titles come from the pager
 * adapter's page titles and can be changed one by one (for counts).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView
{
	ViewPager pager;
	/**
	 * Null until setOnPageChangeListener is called.
	 */
	ViewPager.OnPageChangeListener pageListener;
	LinearLayout tabsContainer;
	/**
	 * The adapter count from the last rebuild; onDraw and scrollToChild check it, and the child
	 * count, before touching any tab.
	 */
	int tabCount;
	int currentPosition = 0;
	/**
	 * The fraction of the way from currentPosition to the next page during a page scroll, 0 when
	 * at rest.
	 */
	float currentPositionOffset = 0f;
	/**
	 * Read only when a tab is created, so changing it affects only the tabs built by the next
	 * rebuild.
	 */
	int tabTextColor = Color.DKGRAY;

	private final Paint indicatorPaint = new Paint();
	private int indicatorHeight;
	private int tabPadding;
	/**
	 * Pixels left free to the left of the target tab after scrolling, so the tab before it stays
	 * partly visible.
	 */
	private int scrollOffset;
	/**
	 * The last x given to scrollTo; a repeat call with the same value is skipped.
	 */
	private int lastScrollX = 0;

	public PagerSlidingTabStrip(Context context)
	{
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// Fill viewport stretches the tab row to at least the strip's width, so a few weighted
		// tabs share the whole width.
		setFillViewport(true);
		// Container views skip onDraw by default; this turns drawing back on so the indicator gets
		// painted.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		// Sizes are given in dp and converted to pixels for the screen's density: at a density of
		// 2, 3 dp becomes 6 pixels.
		indicatorHeight = dp(3);
		tabPadding = dp(16);
		scrollOffset = dp(52);
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setStyle(Paint.Style.FILL);
		indicatorPaint.setColor(getResources().getColor(R.color.COLOR_BUTTON));
	}

	/**
	 * Binds the strip to a pager whose adapter is already set, and builds the tabs.
	 */
	public void setViewPager(ViewPager pager)
	{
		this.pager = pager;
		if (pager.getAdapter() == null)
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		// This replaces any page-change listener the pager already had.
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		notifyDataSetChanged();
	}

	/**
	 * The listener the strip passes the pager's page changes on to.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
	{
		this.pageListener = listener;
	}

	/**
	 * Rebuilds the tabs from the adapter's page titles; the current one is highlighted once laid
	 * out.
	 */
	public void notifyDataSetChanged()
	{
		// All tabs are removed and rebuilt, so titles set through setTabTitle are lost and
		// replaced by the adapter's titles.
		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++)
		{
			CharSequence title = pager.getAdapter().getPageTitle(i);
			// A null page title gives an empty tab instead of an error.
			addTab(i, title == null ? "" : title.toString());
		}
		// A layout listener is added on every rebuild, because the highlight can only be placed
		// once the tabs are measured and have their left edges.
		getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
	}

	/**
	 * Replaces the title of one tab, keeping the others.
	 */
	public void setTabTitle(int position, String title)
	{
		// Positions out of range are ignored; the cast relies on every child being a TextView, as
		// addTab creates them.
		if (position >= 0 && position < tabsContainer.getChildCount())
		{
			((TextView) tabsContainer.getChildAt(position)).setText(title);
		}
	}

	private void addTab(int position, String title)
	{
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextColor(tabTextColor);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setFocusable(true);
		// Each tab keeps its own index for its click handler; the indexes stay right because tabs
		// are only ever rebuilt all together.
		tab.setOnClickListener(new TabClickListener(this, position));
		// Wrap width with weight 1 lets narrow tabs grow to share spare width; a row wider than
		// the strip scrolls instead.
		tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
	}

	/**
	 * Scrolls so the tab at position, moved on by offset pixels, stands scrollOffset from the left
	 * edge.
	 */
	void scrollToChild(int position, int offset)
	{
		// Does nothing before the tabs exist, for example after a rebuild with an empty adapter.
		if (tabCount == 0 || position >= tabsContainer.getChildCount())
			return;
		// Example: tab 2 with left 300 px and offset 40 gives 340, and subtracting scrollOffset
		// (104 px at density 2) gives 236.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// The first tab at rest scrolls to exactly 0, without the margin, which would otherwise
		// make the target negative.
		if (position > 0 || offset > 0)
			newScrollX -= scrollOffset;
		// Skipping an unchanged target saves repeated scrollTo calls during a slow drag.
		if (newScrollX != lastScrollX)
		{
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// In edit mode, or with no tabs or too few, nothing is drawn beyond the base view.
		if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount())
			return;
		int height = getHeight();
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Between two pages the line slides from the current tab towards the next one.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1)
		{
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			// A linear blend: with offset 0.25, the current tab at 0..200 and the next at
			// 200..350, the line spans 50..237.5.
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
	}

	private int dp(int value)
	{
		// The int cast truncates: 3 dp at density 1.5 is 4.5, stored as 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
