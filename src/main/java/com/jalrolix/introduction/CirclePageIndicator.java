/*
 * Draws one outlined dot per adapter page, centred in the view, plus a filled dot placed at
 * currentPage plus a fractional pageOffset, so it slides as the pager scrolls. It registers itself
 * as the pager's page change listener, stores the scroll state and offsets it receives, redraws,
 * and then forwards each event to pageListener when one is set. setViewPager (or attachPager or
 * scrollToPage) must run before onPageChosen, which throws otherwise.
 */
package com.jalrolix.introduction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a {@link ViewPager}, one per page, with the current page's dot filled; the
 * filled dot slides along as the pager scrolls. Page changes are passed on to an optional listener.
 */
public class CirclePageIndicator extends View implements IntroPageCallback {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels, set to 3 dp; at density 2 it is 6 px.
     */
    private float radius;
    private ViewPager viewPager;
    private OnPageChangeListener pageListener;
    /**
     * currentPage and pageOffset together place the filled dot; an offset of 0.5 puts it halfway
     * between two outlined dots.
     */
    private int currentPage;
    private float pageOffset;
    /**
     * Last state passed to onPageScrollStateChanged; onPageSelected reads it to decide whether to
     * move the dot.
     */
    private int scrollState;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.STROKE);
        // The outline stroke is 1 dp wide.
        pagePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        pagePaint.setColor(Color.LTGRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    /**
     * Binds the indicator to a pager whose adapter is already set.
     */
    public void setViewPager(ViewPager pager) {
        // Binding the same pager again returns early, so the listener is not registered twice.
        if (viewPager == pager) {
            return;
        }
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = pager;
        // The pager keeps this indicator as its listener through this setter, so other code that
        // needs page events registers through setPageListener and receives them forwarded.
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void attachPager(ViewPager pager) {
        setViewPager(pager);
    }

    @Override
    public void scrollToPage(ViewPager pager, int page) {
        setViewPager(pager);
        onPageChosen(page);
    }

    /**
     * Moves the pager and the filled dot to page.
     */
    @Override
    public void onPageChosen(int page) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(page);
        currentPage = page;
        invalidate();
    }

    @Override
    public void setPageListener(OnPageChangeListener listener) {
        pageListener = listener;
    }

    @Override
    public void hideIndicator() {
        setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager is dragging or settling, onPageScrolled already keeps currentPage and
        // pageOffset up to date, so only a selection made while idle sets them here and clears the
        // offset.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Dot centres are 3 radii apart; with radius 6 px, 4 pages and a 200 px width, left is
        // (200 - 54) / 2 = 73, giving centres at 73, 91, 109 and 127.
        float spacing = radius * 3;
        float left = (getWidth() - spacing * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, pagePaint);
        }
        // With the same numbers, page 1 scrolled halfway (offset 0.5) puts the filled dot at 73 +
        // 1.5 * 18 = 100.
        canvas.drawCircle(left + (currentPage + pageOffset) * spacing, cy, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one dot plus vertical padding and 2 px of room; radius 6 px with no padding
        // gives 14 px.
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }
}
