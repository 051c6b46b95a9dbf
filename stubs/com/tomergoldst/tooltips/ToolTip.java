// Stand-in for the tooltips library's tip (com.tomergoldst.tooltips.ToolTip): a message shown beside an anchor view inside a root layout; built by ToolTip.Builder, shown by ToolTipsManager.
package com.tomergoldst.tooltips;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class ToolTip {

	public static final int POSITION_ABOVE = 0;
	public static final int POSITION_BELOW = 1;
	public static final int POSITION_LEFT_TO = 2;
	public static final int POSITION_RIGHT_TO = 3;

	public static final int ALIGN_CENTER = 0;
	public static final int ALIGN_LEFT = 1;
	public static final int ALIGN_RIGHT = 2;

	final Context context;
	final View anchor;
	final ViewGroup root;
	final String message;
	final int position;
	final int align;
	final int backgroundColor;
	final int textColor;

	ToolTip(Builder builder) {
		context = builder.context;
		anchor = builder.anchor;
		root = builder.root;
		message = builder.message;
		position = builder.position;
		align = builder.align;
		backgroundColor = builder.backgroundColor;
		textColor = builder.textColor;
	}

	/** Builds a tip: anchor, root layout, message, position, alignment and colours; build() makes the tip. */
	public static class Builder {

		final Context context;
		final View anchor;
		final ViewGroup root;
		final String message;
		final int position;
		int align = ALIGN_CENTER;
		int backgroundColor = Color.DKGRAY;
		int textColor = Color.WHITE;

		/** position: one of the POSITION_ values, where the tip stands beside anchor. */
		public Builder(Context context, View anchor, ViewGroup root, String message, int position) {
			this.context = context;
			this.anchor = anchor;
			this.root = root;
			this.message = message;
			this.position = position;
		}

		/** One of the ALIGN_ values: how the tip lines up with the anchor above or below it. */
		public Builder setAlign(int align) {
			this.align = align;
			return this;
		}

		public Builder setBackgroundColor(int backgroundColor) {
			this.backgroundColor = backgroundColor;
			return this;
		}

		public Builder setTextColor(int textColor) {
			this.textColor = textColor;
			return this;
		}

		public ToolTip build() {
			return new ToolTip(this);
		}
	}
}
