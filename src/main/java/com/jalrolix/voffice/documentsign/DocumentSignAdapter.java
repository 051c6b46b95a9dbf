/*
 * Feeds WorkItem rows into a list view and tracks which rows are flagged for signing. Each row's
 * flag lives on the WorkItem itself (setSigned, isSignedFlag), while selectedItems holds picked
 * items matched by their getDepartment value. Every notifyDataSetChanged first runs syncSelection,
 * so any item whose key appears in selectedItems is flagged again before the rows redraw. getView
 * binds each row through a holder kept in the view's tag and shows the select icon from a static
 * mode flag chosen by signType. setAllSelected and clearSelection change the flags and then
 * notify.
 */
package com.jalrolix.voffice.documentsign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.mb.R;

import java.util.List;

public class DocumentSignAdapter extends BaseAdapter {
	Context context;
	/**
	 * Rows shown by getView; setItems and replaceItems swap the whole list, and the fragment
	 * points this at its list or its search results.
	 */
	List items;
    /**
     * Picked items, compared only by getDepartment; only the eight-argument constructor sets it,
     * so it is null with the other two.
     */
    List selectedItems;
	LayoutInflater inflater;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	int selectedPosition;
	boolean selectAll;
	TaskListener listener;
	boolean selectable;
	boolean longPressEnabled = false;
	/**
	 * Picks the static flag getView and clearSelection use: 1 for SignListFragment.multiSignMode,
	 * 2 for DraftsInSigningFragment.isListVisible, any other value for none.
	 */
	int signType = 0;
	/**
	 * Passed to each new SignItemView when a row view is first inflated.
	 */
	boolean checkboxEnabled = false;

	public DocumentSignAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public DocumentSignAdapter(Context context, List items, TaskListener listener, boolean selectable, boolean checkboxEnabled) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listener = listener;
		this.selectable = selectable;
		this.checkboxEnabled = checkboxEnabled;
	}

    public DocumentSignAdapter(Context context, List items, List selected, TaskListener listener, boolean selectable, boolean longPressEnabled, int signType, boolean checkboxEnabled) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.selectable = selectable;
        this.longPressEnabled = longPressEnabled;
        this.signType = signType;
        this.selectedItems = selected;
        this.checkboxEnabled = checkboxEnabled;
    }
	
	/**
	 * Counts items whose own flag is set, not the size of selectedItems; a null list counts as 0.
	 */
	final int countSelected() {
        int ret = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (((WorkItem)items.get(i)).isSignedFlag()) ret++;
            }
        }
        return ret;
    }

    /**
     * Flags every item in items whose getDepartment equals that of any selected entry, so
     * duplicates in items are all flagged; it only sets flags and never clears them.
     */
    private void syncSelection() {
        if (selectedItems == null) return;

        for (int i = 0; i < selectedItems.size(); i++) {
            WorkItem si = (WorkItem) selectedItems.get(i);
            for (int j = 0; j < items.size(); j++) {
                WorkItem item = (WorkItem) items.get(j);
                if (si.getDepartment().equals(item.getDepartment())) {
                    ((WorkItem)items.get(j)).setSigned(true);
                }
            }
        }
    }

	
	/**
	 * Whether changed rows are marked; see getView.
	 */
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/**
	 * Removes only the first entry with a matching key, then stops.
	 */
	public void removeSelected(String docCode) {
		for (int i = 0; i < selectedItems.size(); i++) {
			if (((WorkItem) selectedItems.get(i)).getDepartment().equals(docCode)) {
				selectedItems.remove(i);
				break;
			}
		}
	}

	/**
	 * Same effect as replaceItems: the new list is also re-flagged from selectedItems by the
	 * overridden notifyDataSetChanged.
	 */
	public void setItems(List itemList) {
		items = itemList;
		notifyDataSetChanged();
	}

	public void setSelectAll(boolean selected) {
		selectAll = selected;
	}

	public boolean isSelectAll() {
		return selectAll;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void replaceItems(List itemList) {
		items = itemList;
		notifyDataSetChanged();
	}

	/**
	 * Selection is capped at 50. Example: 20 already picked, 80 items in the list, so the cap
	 * gives 50 and 30 more unpicked items get flagged. At 50 or more picked, selecting only
	 * shows a toast; deselecting still clears the picks.
	 */
	public void setAllSelected(boolean selected) {
        int counted = countSelected();
	    if (!selected || counted < 50) {
            int size = items.size();
            int itemsSize = size > 50 ? 50 : size;
            // With the cap at 50, 30 items and 20 already flagged, itemsSize becomes 30 - 20 = 10.
            if (selected) itemsSize -= counted;

            int count = 0;
            for (int i = 0; i < items.size(); i++) {
                String docCode = ((WorkItem)items.get(i)).getDepartment();
                if (selected) {
                    // Items that are already flagged are skipped without counting, so count tracks
                    // only newly flagged items.
                    if (count >= itemsSize) break;
                    if (!((WorkItem)items.get(i)).isSignedFlag()) {
                        count++;
                    } else {
                        continue;
                    }
                    ((WorkItem)items.get(i)).setSigned(selected);
                    // The key check keeps selectedItems free of duplicates when an item was picked
                    // before.
                    if (!isSelected(docCode)) selectedItems.add(items.get(i));
                } else {
                    ((WorkItem)items.get(i)).setSigned(selected);
                    // On deselect every item is cleared, not just up to the cap.
                    removeSelected(docCode);
                }

            }
            notifyDataSetChanged();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.alert_select_50), Toast.LENGTH_LONG).show();
        }
	}

    /**
     * Linear scan by getDepartment; needs selectedItems to be set.
     */
    public boolean isSelected(String docCode) {
        boolean ret = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (((WorkItem) selectedItems.get(i)).getDepartment().equals(docCode)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public List getItems() {
		return items;
	}

	public void clearSelection() {
		// Turns the static mode flag off so that getView hides the select icons on the redraw
		// below.
		if (signType == 1) {
			SignListFragment.multiSignMode=false;
		} else if (signType == 2) {
			DraftsInSigningFragment.isListVisible=false;
		}
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				((WorkItem) items.get(i)).setSigned(false);
			}
		}
        // Emptied before notifying, because syncSelection would otherwise flag the cleared items
        // again.
        if (selectedItems != null) {
            selectedItems.clear();
        }
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		// A null list shows as zero rows.
		return (items != null ? items.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return (items.get(position) != null ? items.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		// The id is the trimmed getDepartment parsed as an int: " 123 " gives 123, while a blank
		// or non-numeric value such as "abc" gives 0.
		int wfId = 0;
		if (items.get(position) != null && ((WorkItem) items.get(position)).getDepartment().trim().length() > 0) {
			try {
				wfId = Integer.parseInt(((WorkItem) items.get(position)).getDepartment().trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return wfId;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SignItemBinding holder;

		// A recycled row reuses the holder stored in its tag; only a new inflate builds a
		// SignItemView.
		if (view == null) {
			view = inflater.inflate(R.layout.document_sign_item, null);
			holder = new SignItemBinding(this);
			holder.itemView = new SignItemView(context, view, this.checkboxEnabled);
			view.setTag(holder);
		} else {
			holder = (SignItemBinding) view.getTag();
		}

		holder.itemView.bindItem((WorkItem) items.get(position), position);
		boolean mt = false;
		// show the select-to-sign icon in multi-sign mode
		if (this.signType == 1) {
			mt = SignListFragment.multiSignMode;
		} else if (this.signType == 2) {
			mt=DraftsInSigningFragment.isListVisible;
		}
		if (mt) {
			holder.itemView.selectSignIcon.setVisibility(View.VISIBLE);
		} else {
			holder.itemView.selectSignIcon.setVisibility(View.GONE);
		}
		// The marker shows only when the adapter is selectable and the item reports isChanged.
		if (selectable && ((WorkItem) items.get(position)).isChanged()) {
			holder.itemView.emergencyIcon.setVisibility(View.VISIBLE);
		} else {
			holder.itemView.emergencyIcon.setVisibility(View.GONE);
		}
		// A new listener is set on every bind so that a recycled view carries its current
		// position.
		view.setOnClickListener(new SignItemClickListener(this, position));
        if (ElectronicSignFragment.filterType == 1 && longPressEnabled) {
            view.setOnLongClickListener(new SignLongClickListener(this));
        }
		return view;
	}
    @Override
    public void notifyDataSetChanged() {
        // Runs before super so the flags are restored from selectedItems before any row redraws.
        syncSelection();
        super.notifyDataSetChanged();
    }
	
}
