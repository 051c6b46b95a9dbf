// Stand-in for the MuPDF page adapter: one MuPDFPageView per page of the core, sized from the PDF, turned by the set rotation, with the notes of that page.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MuPDFPageAdapter extends BaseAdapter {

	private final Context context;
	private final MuPDFCore core;
	private final ArrayList notes;
	private int rotate;
	private int filePagePhysical;

	/** notes holds one ListDrawNoteObject per page that has notes. */
	public MuPDFPageAdapter(Context context, MuPDFCore core, ArrayList notes) {
		this.context = context;
		this.core = core;
		this.notes = notes;
	}

	public void setRotate(int rotate) {
		this.rotate = rotate;
	}

	/**
	 * The page count the notes were numbered against: when the document has no more pages than
	 * this, note page numbers count from 1, otherwise from 0.
	 */
	public void setFilePagePhysical(int pages) {
		filePagePhysical = pages;
	}

	@Override
	public int getCount() {
		return core == null ? 0 : core.countPages();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/** The notes placed on page position (0-based). */
	List notesOf(int position) {
		if (notes == null)
			return null;
		int shift = core.countPages() <= filePagePhysical ? 1 : 0;
		for (Object o : notes) {
			ListDrawNoteObject group = (ListDrawNoteObject) o;
			if (group.getPage() - shift == position)
				return group.getArrayListDrawNote();
		}
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MuPDFPageView view = convertView instanceof MuPDFPageView ? (MuPDFPageView) convertView : new MuPDFPageView(context);
		view.setPage(position, core.getPageSize(position), rotate, notesOf(position));
		return view;
	}
}
