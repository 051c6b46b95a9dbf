// Stand-in for the tooltips library's manager (com.tomergoldst.tooltips.ToolTipsManager): shows a tip as a coloured label beside its anchor inside the tip's root layout, one per anchor, and dismisses it on a tap or on request, telling the listener.
package com.tomergoldst.tooltips;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ToolTipsManager {

	private final TipListener listener;
	/** Tip views shown, by anchor id. */
	private final Map<Integer, View> tips = new HashMap<Integer, View>();

	public ToolTipsManager(TipListener listener) {
		this.listener = listener;
	}

	/** Shows tip, first dismissing any tip already shown for the same anchor; returns the tip view. */
	public View show(final ToolTip tip) {
		findAndDismiss(tip.anchor);
		final float density = tip.context.getResources().getDisplayMetrics().density;
		final TextView tipView = new TextView(tip.context);
		tipView.setText(tip.message);
		tipView.setTextColor(tip.textColor);
		int padding = (int) (8 * density);
		tipView.setPadding(padding, padding / 2, padding, padding / 2);
		GradientDrawable background = new GradientDrawable();
		background.setColor(tip.backgroundColor);
		background.setCornerRadius(4 * density);
		tipView.setBackground(background);
		tipView.setVisibility(View.INVISIBLE);

		final int anchorId = tip.anchor.getId();
		tipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss(anchorId, true);
			}
		});
		tip.root.addView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		tips.put(anchorId, tipView);
		tipView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				tipView.getViewTreeObserver().removeOnPreDrawListener(this);
				place(tip, tipView);
				tipView.setVisibility(View.VISIBLE);
				return true;
			}
		});
		return tipView;
	}

	/** Dismisses the tip shown for anchor, if any; true when there was one. */
	public boolean findAndDismiss(View anchor) {
		return anchor != null && dismiss(anchor.getId(), false);
	}

	/** A touch landed on the anchor with this id: its tip, if shown, is dismissed as by the user. */
	public void setTouchedId(Integer anchorId) {
		if (anchorId != null) {
			dismiss(anchorId, true);
		}
	}

	private boolean dismiss(int anchorId, boolean byUser) {
		View tipView = tips.remove(anchorId);
		if (tipView == null) {
			return false;
		}
		if (tipView.getParent() instanceof ViewGroup) {
			((ViewGroup) tipView.getParent()).removeView(tipView);
		}
		if (listener != null) {
			listener.onTipDismissed(tipView, anchorId, byUser);
		}
		return true;
	}

	/** Puts tipView beside the anchor, in the root's coordinates, kept inside the root. */
	private static void place(ToolTip tip, View tipView) {
		int[] anchorPos = new int[2];
		int[] rootPos = new int[2];
		tip.anchor.getLocationInWindow(anchorPos);
		tip.root.getLocationInWindow(rootPos);
		int left = anchorPos[0] - rootPos[0];
		int top = anchorPos[1] - rootPos[1];
		int right = left + tip.anchor.getWidth();
		int bottom = top + tip.anchor.getHeight();
		int width = tipView.getWidth();
		int height = tipView.getHeight();

		int x;
		int y;
		if (tip.position == ToolTip.POSITION_LEFT_TO || tip.position == ToolTip.POSITION_RIGHT_TO) {
			x = tip.position == ToolTip.POSITION_LEFT_TO ? left - width : right;
			y = (top + bottom - height) / 2;
		} else {
			y = tip.position == ToolTip.POSITION_ABOVE ? top - height : bottom;
			if (tip.align == ToolTip.ALIGN_LEFT) {
				x = left;
			} else if (tip.align == ToolTip.ALIGN_RIGHT) {
				x = right - width;
			} else {
				x = (left + right - width) / 2;
			}
		}
		x = Math.max(0, Math.min(x, tip.root.getWidth() - width));
		y = Math.max(0, Math.min(y, tip.root.getHeight() - height));
		tipView.setX(x);
		tipView.setY(y);
	}

	/** Told when a tip goes away. */
	public interface TipListener {

		/** tipView was dismissed; anchorViewId is its anchor's id; byUser when a touch dismissed it. */
		void onTipDismissed(View tipView, int anchorViewId, boolean byUser);
	}
}
