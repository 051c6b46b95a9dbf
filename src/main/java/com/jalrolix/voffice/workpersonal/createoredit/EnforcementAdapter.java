/*
 * List adapter that shows SelectableItem rows in one of two layouts chosen by viewType: 1 gives an
 * employee row with a check toggle, and any other value gives a processor row with a role label,
 * role picker and delete icon. getView dispatches to the matching bind method, which reuses a
 * recycled view through an EmployeeViewHolder kept in the view's tag. Row listeners are created on
 * every bind and read or change the shared items list, selectedItems and the choice flags, so
 * these package-visible fields are state shared with those listener classes. fillPositionMenu
 * fills one reused OptionPopup with roles from a string array and reports the pick through
 * ItemSelectListener.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.mb.R;

import java.util.List;

public class EnforcementAdapter extends BaseAdapter {
  ListChangeCallback callback;
  private Context context;
  OptionPopup popupMenu;
  final int VIEW_TYPE_EMPLOYEE = 1;
  final int VIEW_TYPE_PROCESS = 2;
  private LayoutInflater inflater;
  List items;
  /**
   * multiChoice decides whether unselected employee rows hide their check icon, and how
   * EnforcementCheckListener updates the item flag and selectedItems.
   */
  boolean multiChoice = false;
  boolean singleChoice = true;
  private boolean showDelete = true;
  /**
   * Starts null and must be set through setSelectedItems before any employee check icon is tapped,
   * because EnforcementCheckListener clears, adds to and removes from it without a null check.
   */
  List selectedItems;
  /**
   * 1 selects the employee layout in getView; every other value selects the processor layout.
   */
  int viewType = 1;

  public EnforcementAdapter(List listItem, Context context, int viewType) {
    this.items = listItem;
    this.context = context;
    // The layout inflater is looked up by its service name; the context is kept because every bind
    // reads resources from it.
    this.inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
    this.viewType = viewType;
  }

  View bindEmployeeView(View view, int position) {
    // Without a recycled view, the employee layout is inflated and its child views are cached in a
    // holder stored as the tag, so later binds skip findViewById.
    if (view == null) {
      view = inflater.inflate(R.layout.item_emplyee_select_user_work_persional, null);
      EmployeeViewHolder newHolder = new EmployeeViewHolder(this);
      newHolder.nameText = ((TextView) view.findViewById(R.id.tvEmployeeName));
      newHolder.positionText = ((TextView) view.findViewById(R.id.tvEmployeePosition));
      newHolder.emailText = ((TextView) view.findViewById(R.id.tvEmployeeEmail));
      newHolder.checkImage = ((ImageView) view.findViewById(R.id.imgSelect));
      view.setTag(newHolder);
    }
    EmployeeViewHolder holder = (EmployeeViewHolder) view.getTag();
    // Rows are numbered from 1, so position 0 shows "1. " followed by the item's email.
    holder.nameText.setText(position + 1
            + ". " + ((SelectableItem) this.items.get(position)).getEmail());
    // A null or empty department falls back to the no-text string, still prefixed by the position
    // label and a space.
    if ((((SelectableItem) this.items.get(position)).getDepartment() != null)
            && (((SelectableItem) this.items.get(position)).getDepartment().length() > 0))
      holder.positionText
              .setText(this.context.getResources().getString(R.string.position) + " "
                      + ((SelectableItem) this.items.get(position)).getDepartment());
    else {
      holder.positionText
              .setText(this.context.getResources().getString(R.string.position) + " "
                      + this.context.getResources().getString(R.string.text_notext));
    }
    // The third text view shows the item's position, or is set to empty so a recycled row does not
    // keep an earlier value.
    if ((((SelectableItem) this.items.get(position)).getPosition() != null)
            && (((SelectableItem) this.items.get(position)).getPosition().length() > 0))
      holder.emailText.setText(((SelectableItem) this.items.get(position)).getPosition());
    else {
      holder.emailText.setText("");
    }
    // The icon always follows isSelected; visibility is changed only in multi-choice mode, where
    // unselected rows hide the icon.
    if (((SelectableItem) this.items.get(position)).isSelected()) {
      holder.checkImage.setImageResource(R.drawable.ic_check);
      if (this.multiChoice)
        holder.checkImage.setVisibility(View.VISIBLE);
    } else {
      holder.checkImage.setImageResource(R.drawable.ic_uncheck);
      if (this.multiChoice) {
        holder.checkImage.setVisibility(View.GONE);
      }
    }
    // A new listener is attached on every bind so it carries this row's position and holder,
    // replacing the one from the view's earlier use.
    holder.checkImage
            .setOnClickListener(new EnforcementCheckListener(this, position, holder));
    return view;
  }

  View bindProcessView(View view, final int position) {
    if (view == null) {
      view = this.inflater.inflate(R.layout.item_processer_create_work_pesonal, null);
      EmployeeViewHolder newHolder = new EmployeeViewHolder(this);
      newHolder.nameText = ((TextView) view.findViewById(R.id.tvProcessName));
      newHolder.positionText = ((TextView) view.findViewById(R.id.tvPossition));
      newHolder.extraImage = ((ImageView) view.findViewById(R.id.imgDelete));
      newHolder.checkImage = ((ImageView) view.findViewById(R.id.imgPossition));
      newHolder.rootLayout = ((LinearLayout) view.findViewById(R.id.lnPossion));
      view.setTag(newHolder);
    }
    final EmployeeViewHolder holder = (EmployeeViewHolder) view.getTag();
    // nIndex is the 1-based role number parsed from the item's id; it stays 1 when the id is not
    // numeric, and a numeric id must lie between 1 and the length of array_position_process.
    int nIndex = 1;
    try {
      nIndex = Integer.parseInt(((SelectableItem) this.items.get(position)).getId());
    } catch (Exception e) {
      e.printStackTrace();
    }
    // With showDelete on, the role layout is hidden; with it off, the layout is shown.
    if (this.showDelete) {
      holder.rootLayout.setVisibility(View.GONE);
    } else {
      holder.rootLayout.setVisibility(View.VISIBLE);
    }
    // In delete mode each bound item's id is reset to "1", the value toEnforcementArray later
    // writes as isMajor; nIndex was parsed before this, so this bind's label still uses the
    // earlier id.
    if (this.showDelete) {
      ((SelectableItem) this.items.get(position)).setId("1");
    }
    holder.nameText.setText(((SelectableItem) this.items.get(position)).getEmail());
    // The label is taken at nIndex - 1, so id "2" shows the second entry of the role array.
    holder.positionText
            .setText(this.context.getResources().getStringArray(R.array.array_position_process)[(nIndex - 1)]);
    // Both listeners are rebuilt on each bind so they carry the current position.
    holder.checkImage.setOnClickListener(new SelectItemClickListener(this, position, holder));
    holder.extraImage.setOnClickListener(new RemoveItemClickListener(this, position));
    return view;
  }

  /**
   * Rebuilds the shared role popup, checking the entry whose 1-based number equals currentRole.
   */
  final void fillPositionMenu(int currentRole, EmployeeViewHolder holder, int position) {
    // The popup is created once and reused; later calls clear its entries before refilling.
    if (this.popupMenu == null) {
      this.popupMenu = new OptionPopup(this.context, 1, Boolean.valueOf(true));
    } else {
      this.popupMenu.clearItems();
    }
    // i is 0-based while currentRole is 1-based, so role 2 checks the entry at i = 1 and every
    // other entry gets the unchecked icon.
    for (int i = 0; i < this.context.getResources().getStringArray(R.array.array_position_process).length; i++) {
      OptionItem item;
      if (currentRole == i + 1) {
        item = new OptionItem(i, this.context.getResources().getStringArray(R.array.array_position_process)[i],
                this.context.getResources().getDrawable(R.drawable.ic_check));
      } else {
        item = new OptionItem(i, this.context.getResources().getStringArray(R.array.array_position_process)[i],
                this.context.getResources().getDrawable(R.drawable.ic_uncheck));
      }
      int j = this.context.getResources().getStringArray(R.array.array_position_process).length;
      // Only the last entry, at i = length - 1, is added with false; all earlier entries are added
      // with true.
      if (i < j - 1) {
        this.popupMenu.addItem(item, Boolean.valueOf(true));
      } else {
        this.popupMenu.addItem(item, Boolean.valueOf(false));
      }
    }
    // position is handed to the selection listener, which identifies the row being edited.
    this.popupMenu.setItemActionListener(new ItemSelectListener(this, position));
    // The popup is shown against the row's role text view.
    this.popupMenu.show(holder.positionText, Boolean.valueOf(true));
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  public List getItems() {
    return this.items;
  }

  @Override
  public Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so rows cannot be told apart by id.
    return 0L;
  }

  public List getSelectedItems() {
    return this.selectedItems;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    if (this.viewType == 1) {
      view = bindEmployeeView(view, position);
    } else {
      view = bindProcessView(view, position);
    }
    return view;
  }

  public boolean isSingleChoice() {
    return this.singleChoice;
  }

  /**
   * Stores the caller's list reference and redraws; the adapter then reads and changes that same
   * list.
   */
  public void replaceAllItems(List data) {
    this.items = data;
    notifyDataSetChanged();
  }

  public void setCallback(ListChangeCallback data) {
    this.callback = data;
  }

  public void setMultiChoice(boolean data) {
    this.multiChoice = data;
  }

  public void setSelectedItems(List data) {
    this.selectedItems = data;
  }

  /**
   * Same effect as replaceAllItems.
   */
  public void setReplaceItemsAndNotify(List items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public void setShowDelete(boolean show) {
    this.showDelete = show;
  }

  public void setSingleChoice(boolean single) {
    this.singleChoice = single;
  }

  /**
   * Clears every item's selected flag but leaves selectedItems as it is, then redraws.
   */
  public void clearChecks() {
    for (int i = 0; i < this.items.size(); i++) {
      ((SelectableItem) this.items.get(i)).setSelected(false);
    }
    notifyDataSetChanged();
  }
}
