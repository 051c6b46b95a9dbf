// Stand-in for the andexert ExpandableLayout library: a vertical layout whose first child is the header and whose other children are the content; tapping the header shows or hides the content (closed at start) and tells the state listener.
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {

	private boolean opened;
	private OnExpandStateListener listener;

	public ExpandableLayout(Context context) {
		this(context, null);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View header = getHeaderLayout();
		if (header != null && getChildCount() > 1) {
			header.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (opened)
						hide();
					else
						show();
				}
			});
		}
		applyState();
	}

	public View getHeaderLayout() {
		return getChildCount() > 1 ? getChildAt(0) : null;
	}

	public View getContentLayout() {
		return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
	}

	private void applyState() {
		for (int i = getChildCount() > 1 ? 1 : 0; i < getChildCount(); i++)
			getChildAt(i).setVisibility(opened ? VISIBLE : GONE);
	}

	private void setOpened(boolean open) {
		opened = open;
		applyState();
		if (listener != null)
			listener.onExpandStateChanged(open);
	}

	public boolean isOpened() {
		return opened;
	}

	/**
	 * Shows the content at once with no animation, unlike the andexert ExpandableLayout, which
	 * animates it open.
	 */
	public void show() {
		setOpened(true);
	}

	public void hide() {
		setOpened(false);
	}

	public void setOnExpandStateListener(OnExpandStateListener l) {
		listener = l;
	}

	public void collapse() {
		hide();
	}

	public void setExpanded(boolean expanded) {
		setOpened(expanded);
	}
}
