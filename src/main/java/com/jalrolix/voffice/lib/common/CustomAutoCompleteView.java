/*
 * An AutoCompleteTextView subclass with the three standard view constructors and a single
 * override.
 */
package com.jalrolix.voffice.lib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * A search field whose suggestion rows report their own picks (to / cc) to a listener, so choosing
 * a suggestion leaves the typed text as it is instead of writing the row's text into the field.
 */
public class CustomAutoCompleteView extends AutoCompleteTextView
{
	public CustomAutoCompleteView(Context context)
	{
		super(context);
	}

	public CustomAutoCompleteView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * The empty body keeps the typed text: AutoCompleteTextView calls replaceText when a
	 * suggestion is chosen, and nothing is written here.
	 */
	@Override
	protected void replaceText(CharSequence text)
	{
	}
}
