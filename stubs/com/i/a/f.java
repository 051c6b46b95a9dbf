// Stand-in for the tooltips library's tip builder (com.i.a, obfuscated): anchor, root layout, message, position, alignment and colours; a() builds the tip.
package com.i.a;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class f {

	public static final int POSITION_ABOVE = 0;
	public static final int POSITION_BELOW = 1;
	public static final int POSITION_LEFT = 2;
	public static final int POSITION_RIGHT = 3;

	public static final int ALIGN_CENTER = 0;
	public static final int ALIGN_LEFT = 1;
	public static final int ALIGN_RIGHT = 2;

	final Context context;
	final View anchor;
	final ViewGroup root;
	final String message;
	final int position;
	int align = ALIGN_CENTER;
	int backgroundColor = Color.DKGRAY;
	int textColor = Color.WHITE;

	/** position: one of the POSITION_ values, where the tip stands beside anchor. */
	public f(Context context, View anchor, ViewGroup root, String message, int position) {
		this.context = context;
		this.anchor = anchor;
		this.root = root;
		this.message = message;
		this.position = position;
	}

	/** One of the ALIGN_ values: how the tip lines up with the anchor above or below it. */
	public f b(int align) {
		this.align = align;
		return this;
	}

	public f e(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		return this;
	}

	public f f(int textColor) {
		this.textColor = textColor;
		return this;
	}

	public d a() {
		return new d(this);
	}
}
