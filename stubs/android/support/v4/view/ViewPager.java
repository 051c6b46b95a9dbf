// Stand-in for the later support library's ViewPager (with PageTransformer/setPageTransformer), written here because Maven Central serves only support-v4 r7, whose ViewPager lacks them.
package android.support.v4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class ViewPager extends ViewGroup {

	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	private static final int MAX_SETTLE_DURATION = 600;
	private static final int MIN_DISTANCE_FOR_FLING = 25;

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public static class SimpleOnPageChangeListener implements OnPageChangeListener {
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageSelected(int position) {
		}

		public void onPageScrollStateChanged(int state) {
		}
	}

	/** Called for each page as the pager scrolls; position is -1 one page left, 0 centred, 1 one page right. */
	public interface PageTransformer {
		void transformPage(View page, float position);
	}

	/** Used by r7's PagerTitleStrip. */
	interface OnAdapterChangeListener {
		void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
	}

	/** Marks a child that stays put at the top or bottom instead of being a page (r7's PagerTitleStrip). */
	interface Decor {
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public boolean isDecor;
		public int gravity;

		public LayoutParams() {
			super(MATCH_PARENT, MATCH_PARENT);
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			this();
			TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.layout_gravity });
			gravity = a.getInteger(0, Gravity.TOP);
			a.recycle();
		}
	}

	static class ItemInfo {
		Object object;
		int position;
	}

	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	private PagerAdapter adapter;
	private int curItem;
	private int offscreenLimit = 1;
	private final Scroller scroller;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataSetChanged();
		}

		@Override
		public void onInvalidated() {
			dataSetChanged();
		}
	};
	private OnPageChangeListener pageListener;
	private OnPageChangeListener internalPageListener;
	private OnAdapterChangeListener adapterChangeListener;
	private PageTransformer transformer;
	private boolean reverseDrawing;
	private Integer[] drawOrder;
	private int scrollState = SCROLL_STATE_IDLE;
	private boolean firstLayout = true;
	private boolean inLayout;
	private int childWidthSpec;
	private int childHeightSpec;

	private final int touchSlop;
	private final int minVelocity;
	private final int maxVelocity;
	private final int flingDistance;
	private VelocityTracker velocityTracker;
	private int activePointer = -1;
	private float downX;
	private float downY;
	private float lastX;
	private boolean dragging;
	private boolean unableToDrag;

	public ViewPager(Context context) {
		this(context, null);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		scroller = new Scroller(context, t -> {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		});
		ViewConfiguration conf = ViewConfiguration.get(context);
		touchSlop = conf.getScaledTouchSlop();
		minVelocity = conf.getScaledMinimumFlingVelocity();
		maxVelocity = conf.getScaledMaximumFlingVelocity();
		flingDistance = (int) (MIN_DISTANCE_FOR_FLING * context.getResources().getDisplayMetrics().density);
	}

	public void setAdapter(PagerAdapter newAdapter) {
		PagerAdapter old = adapter;
		if (old != null) {
			old.unregisterDataSetObserver(observer);
			old.startUpdate(this);
			for (ItemInfo ii : items)
				old.destroyItem(this, ii.position, ii.object);
			old.finishUpdate(this);
			items.clear();
			for (int i = getChildCount() - 1; i >= 0; i--)
				if (!((LayoutParams) getChildAt(i).getLayoutParams()).isDecor)
					removeViewAt(i);
			curItem = 0;
			scrollTo(0, 0);
		}
		adapter = newAdapter;
		if (newAdapter != null) {
			newAdapter.registerDataSetObserver(observer);
			populate();
		}
		requestLayout();
		if (adapterChangeListener != null && old != newAdapter)
			adapterChangeListener.onAdapterChanged(old, newAdapter);
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	void setOnAdapterChangeListener(OnAdapterChangeListener listener) {
		adapterChangeListener = listener;
	}

	public void setCurrentItem(int item) {
		setCurrentItemInternal(item, !firstLayout, false, 0);
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		setCurrentItemInternal(item, smoothScroll, false, 0);
	}

	public int getCurrentItem() {
		return curItem;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageListener = listener;
	}

	OnPageChangeListener setInternalPageChangeListener(OnPageChangeListener listener) {
		OnPageChangeListener old = internalPageListener;
		internalPageListener = listener;
		return old;
	}

	public void setOffscreenPageLimit(int limit) {
		limit = Math.max(1, limit);
		if (limit != offscreenLimit) {
			offscreenLimit = limit;
			populate();
		}
	}

	/** Sets the transformer called for every page as it scrolls; reverseDrawingOrder draws left pages over right ones. */
	public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer pageTransformer) {
		transformer = pageTransformer;
		reverseDrawing = reverseDrawingOrder;
		setChildrenDrawingOrderEnabled(pageTransformer != null);
		requestLayout();
	}

	private void setCurrentItemInternal(int item, boolean smooth, boolean always, int velocity) {
		if (adapter == null || adapter.getCount() <= 0)
			return;
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		if (!always && item == curItem && !items.isEmpty())
			return;
		boolean changed = item != curItem;
		curItem = item;
		populate();
		if (changed) {
			if (pageListener != null)
				pageListener.onPageSelected(item);
			if (internalPageListener != null)
				internalPageListener.onPageSelected(item);
		}
		int x = item * pageWidth();
		if (smooth && !firstLayout && getWidth() > 0) {
			smoothScrollTo(x, velocity);
		} else {
			scroller.forceFinished(true);
			scrollTo(x, 0);
			setScrollState(SCROLL_STATE_IDLE);
		}
	}

	private void setScrollState(int state) {
		if (scrollState == state)
			return;
		scrollState = state;
		if (pageListener != null)
			pageListener.onPageScrollStateChanged(state);
		if (internalPageListener != null)
			internalPageListener.onPageScrollStateChanged(state);
	}

	private int pageWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private void smoothScrollTo(int x, int velocity) {
		int dx = x - getScrollX();
		if (dx == 0) {
			scroller.forceFinished(true);
			setScrollState(SCROLL_STATE_IDLE);
			return;
		}
		setScrollState(SCROLL_STATE_SETTLING);
		velocity = Math.abs(velocity);
		int duration = velocity > 0 ? 4 * Math.round(1000 * Math.abs((float) dx / velocity))
				: (int) ((Math.abs(dx) / (float) Math.max(1, pageWidth()) + 1) * 100);
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(duration, MAX_SETTLE_DURATION));
		postInvalidateOnAnimation();
	}

	@Override
	public void computeScroll() {
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidateOnAnimation();
		} else if (scrollState == SCROLL_STATE_SETTLING) {
			scroller.abortAnimation();
			scrollTo(scroller.getFinalX(), 0);
			setScrollState(SCROLL_STATE_IDLE);
		}
	}

	/** Asks the adapter for the current page and offscreenLimit pages either side, dropping the rest. */
	void populate() {
		if (adapter == null || getWindowToken() == null)
			return;
		int count = adapter.getCount();
		int start = Math.max(0, curItem - offscreenLimit);
		int end = Math.min(count - 1, curItem + offscreenLimit);
		adapter.startUpdate(this);
		for (Iterator<ItemInfo> it = items.iterator(); it.hasNext();) {
			ItemInfo ii = it.next();
			if (ii.position < start || ii.position > end) {
				it.remove();
				adapter.destroyItem(this, ii.position, ii.object);
			}
		}
		for (int p = start; p <= end; p++) {
			if (infoForPosition(p) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = p;
				ii.object = adapter.instantiateItem(this, p);
				items.add(ii);
			}
		}
		ItemInfo cur = infoForPosition(curItem);
		adapter.setPrimaryItem(this, curItem, cur != null ? cur.object : null);
		adapter.finishUpdate(this);
		if (!inLayout)
			requestLayout();
	}

	/** Follows the adapter's notifyDataSetChanged: moved pages keep their views, POSITION_NONE ones are rebuilt. */
	void dataSetChanged() {
		int count = adapter.getCount();
		int newCur = curItem;
		boolean updating = false;
		for (Iterator<ItemInfo> it = items.iterator(); it.hasNext();) {
			ItemInfo ii = it.next();
			int newPos = adapter.getItemPosition(ii.object);
			if (newPos == PagerAdapter.POSITION_UNCHANGED)
				continue;
			if (newPos == PagerAdapter.POSITION_NONE) {
				if (!updating) {
					adapter.startUpdate(this);
					updating = true;
				}
				it.remove();
				adapter.destroyItem(this, ii.position, ii.object);
				if (ii.position == curItem)
					newCur = Math.max(0, Math.min(curItem, count - 1));
			} else if (newPos != ii.position) {
				if (ii.position == curItem)
					newCur = newPos;
				ii.position = newPos;
			}
		}
		if (updating)
			adapter.finishUpdate(this);
		if (count == 0) {
			curItem = 0;
			populate();
		} else {
			setCurrentItemInternal(newCur, false, true, 0);
		}
		requestLayout();
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : items)
			if (ii.position == position)
				return ii;
		return null;
	}

	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : items)
			if (adapter.isViewFromObject(child, ii.object))
				return ii;
		return null;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (!checkLayoutParams(params))
			params = generateLayoutParams(params);
		((LayoutParams) params).isDecor |= child instanceof Decor;
		if (inLayout) {
			addViewInLayout(child, index, params);
			child.measure(childWidthSpec, childHeightSpec);
		} else {
			super.addView(child, index, params);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		firstLayout = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE && ((LayoutParams) child.getLayoutParams()).isDecor) {
				child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
				height -= child.getMeasuredHeight();
			}
		}
		childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
		inLayout = true;
		populate();
		inLayout = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE && !((LayoutParams) child.getLayoutParams()).isDecor)
				child.measure(childWidthSpec, childHeightSpec);
		}
	}

	/** Decor views go to the top or bottom; page n is laid n page widths to the right. */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = getPaddingTop();
		int bottom = b - t - getPaddingBottom();
		int left = getPaddingLeft();
		int width = pageWidth();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (child.getVisibility() == GONE || !lp.isDecor)
				continue;
			int childTop;
			if ((lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
				bottom -= child.getMeasuredHeight();
				childTop = bottom;
			} else {
				childTop = top;
				top += child.getMeasuredHeight();
			}
			int childLeft = getScrollX() + left;
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo ii;
			if (child.getVisibility() == GONE || ((LayoutParams) child.getLayoutParams()).isDecor
					|| (ii = infoForChild(child)) == null)
				continue;
			int childLeft = left + ii.position * width;
			child.layout(childLeft, top, childLeft + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
		drawOrder = null;
		firstLayout = false;
		int x = curItem * width;
		if (scroller.isFinished() && !dragging && x != getScrollX())
			scrollTo(x, 0);
		else
			pageScrolled(getScrollX());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		pageScrolled(l);
	}

	/** Keeps decor views still and tells the listeners and the transformer where the pages now are. */
	private void pageScrolled(int x) {
		int width = pageWidth();
		if (width <= 0 || items.isEmpty())
			return;
		int position = x / width;
		int offsetPixels = x - position * width;
		float offset = offsetPixels / (float) width;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (((LayoutParams) child.getLayoutParams()).isDecor)
				child.offsetLeftAndRight(x + getPaddingLeft() - child.getLeft());
		}
		if (pageListener != null)
			pageListener.onPageScrolled(position, offset, offsetPixels);
		if (internalPageListener != null)
			internalPageListener.onPageScrolled(position, offset, offsetPixels);
		if (transformer != null) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (!((LayoutParams) child.getLayoutParams()).isDecor)
					transformer.transformPage(child, (child.getLeft() - getPaddingLeft() - x) / (float) width);
			}
		}
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		if (drawOrder == null || drawOrder.length != childCount || i == 0) {
			Integer[] order = new Integer[childCount];
			for (int k = 0; k < childCount; k++)
				order[k] = k;
			Arrays.sort(order, (a, b) -> Integer.compare(drawPosition(a), drawPosition(b)));
			drawOrder = order;
		}
		return drawOrder[reverseDrawing ? childCount - 1 - i : i];
	}

	private int drawPosition(int index) {
		View child = getChildAt(index);
		if (((LayoutParams) child.getLayoutParams()).isDecor)
			return reverseDrawing ? Integer.MIN_VALUE : Integer.MAX_VALUE;
		ItemInfo ii = infoForChild(child);
		return ii != null ? ii.position : 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			endDrag();
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			activePointer = ev.getPointerId(0);
			downX = lastX = ev.getX();
			downY = ev.getY();
			dragging = false;
			unableToDrag = false;
			if (scrollState == SCROLL_STATE_SETTLING) {
				scroller.forceFinished(true);
				startDrag();
			}
		} else if (action == MotionEvent.ACTION_MOVE && !dragging && !unableToDrag) {
			int index = ev.findPointerIndex(activePointer);
			if (index >= 0)
				tryStartDrag(ev.getX(index), ev.getY(index), true);
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			onSecondaryPointerUp(ev);
		}
		trackVelocity(ev);
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() == 0)
			return false;
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			activePointer = ev.getPointerId(0);
			downX = lastX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE: {
			int index = ev.findPointerIndex(activePointer);
			if (index < 0)
				break;
			float x = ev.getX(index);
			if (!dragging)
				tryStartDrag(x, ev.getY(index), false);
			if (dragging) {
				int width = pageWidth();
				int delta = (int) (lastX - x);
				lastX -= delta;
				int min = Math.max(0, curItem - offscreenLimit) * width;
				int max = Math.min(adapter.getCount() - 1, curItem + offscreenLimit) * width;
				scrollTo(Math.max(min, Math.min(max, getScrollX() + delta)), 0);
			}
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN:
			activePointer = ev.getPointerId(ev.getActionIndex());
			lastX = ev.getX(ev.getActionIndex());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000, maxVelocity);
				int velocity = (int) velocityTracker.getXVelocity(activePointer);
				int width = Math.max(1, pageWidth());
				int page = getScrollX() / width;
				float offset = (getScrollX() - page * width) / (float) width;
				int index = ev.findPointerIndex(activePointer);
				float totalDelta = (index >= 0 ? ev.getX(index) : lastX) - downX;
				int target = Math.abs(totalDelta) > flingDistance && Math.abs(velocity) > minVelocity
						? (velocity > 0 ? page : page + 1) : Math.round(page + offset);
				setCurrentItemInternal(target, true, true, velocity);
			} else if (scrollState != SCROLL_STATE_IDLE) {
				setCurrentItemInternal(curItem, true, true, 0);
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging || scrollState != SCROLL_STATE_IDLE)
				setCurrentItemInternal(curItem, true, true, 0);
			endDrag();
			break;
		}
		return true;
	}

	/** Starts a drag once a move goes past the touch slop more sideways than up or down, unless a child can scroll that way. */
	private void tryStartDrag(float x, float y, boolean checkChildren) {
		float dx = x - downX;
		if (Math.abs(dx) > touchSlop && Math.abs(dx) * 0.5f > Math.abs(y - downY)) {
			if (checkChildren && canScroll(this, false, (int) dx, (int) x, (int) y)) {
				unableToDrag = true;
				return;
			}
			lastX = x;
			startDrag();
		} else if (Math.abs(y - downY) > touchSlop) {
			unableToDrag = true;
		}
	}

	private boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			int sx = v.getScrollX();
			int sy = v.getScrollY();
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View c = group.getChildAt(i);
				if (x + sx >= c.getLeft() && x + sx < c.getRight() && y + sy >= c.getTop() && y + sy < c.getBottom()
						&& canScroll(c, true, dx, x + sx - c.getLeft(), y + sy - c.getTop()))
					return true;
			}
		}
		return checkV && v.canScrollHorizontally(-dx);
	}

	private void startDrag() {
		dragging = true;
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(true);
		setScrollState(SCROLL_STATE_DRAGGING);
	}

	private void endDrag() {
		dragging = false;
		unableToDrag = false;
		activePointer = -1;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
	}

	private void onSecondaryPointerUp(MotionEvent ev) {
		int index = ev.getActionIndex();
		if (ev.getPointerId(index) == activePointer) {
			int other = index == 0 ? 1 : 0;
			lastX = ev.getX(other);
			activePointer = ev.getPointerId(other);
			if (velocityTracker != null)
				velocityTracker.clear();
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams();
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams && super.checkLayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}
}
