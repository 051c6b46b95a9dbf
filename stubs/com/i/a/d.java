// Stand-in for the tooltips library's tip (com.i.a): a message shown beside an anchor view inside a root layout; built by f, shown by k.
package com.i.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class d {

	final Context context;
	final View anchor;
	final ViewGroup root;
	final String message;
	final int position;
	final int align;
	final int backgroundColor;
	final int textColor;

	d(f builder) {
		context = builder.context;
		anchor = builder.anchor;
		root = builder.root;
		message = builder.message;
		position = builder.position;
		align = builder.align;
		backgroundColor = builder.backgroundColor;
		textColor = builder.textColor;
	}
}
