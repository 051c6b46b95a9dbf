/*
 * Binds the filter users to list rows, each with a name, a round swatch in the item's level color,
 * a check mark and a delete icon. getView attaches new listeners that carry the row's position;
 * those listener classes read and change the shared items list and then call notifyDataSetChanged.
 * The adapter also hosts the per-row color picker and the delete confirmation dialog that those
 * listeners open. The activity sets checkHidden, which hides every check mark while rows stay
 * clickable.
 */
package com.jalrolix.voffice.doc.fillter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.popup.LogoutDialog;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import it.gmariotti.android.example.colorpicker.calendarstock.ColorPickerDialog;

import java.util.List;

public class FillterDocAdapter extends ArrayAdapter {

    private int itemLayoutId;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The same list is passed to super, so ArrayAdapter's getItem and this field see one list.
     */
    List items;
    private boolean checkHidden;
    /**
     * The most recent confirmation dialog; ConfirmDeleteListener dismisses it through this field.
     */
    LogoutDialog confirmDialog;

    public FillterDocAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);

        items = objects;
        this.context = context;
        itemLayoutId = resource;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Offers the same eight colors as the activity's palette, starting on the item's current
     * color; ItemColorPickedListener writes the choice back to the item at position.
     */
    final void showColorPicker(int currentColor, int position) {
        int[] colorPalette = {Color.parseColor("#ff724c"), Color.parseColor("#2196f3"), Color.parseColor("#8dc63f"), Color.parseColor("#f82a2b"),
                Color.parseColor("#b39ddb"), Color.parseColor("#ffb400"), Color.parseColor("#ba8d60"), Color.parseColor("#ff70a0")};

        ColorPickerDialog colorCalendar = ColorPickerDialog.newInstance(R.string.color_picker_default_title,
                colorPalette,
                currentColor, 4, AppUtils2.isTablet(context) ? 1:2);
        colorCalendar.setOnColorSelectedListener(new ItemColorPickedListener(this, position));
        colorCalendar.show(((Activity)context).getFragmentManager(), "cal");
    }

    public FillterItem getFillterItem(int position) {
        return (FillterItem) super.getItem(position);
    }

    /**
     * Redraws at once so the new visibility shows on every row.
     */
    public void setCheckHidden(boolean hidden) {
        checkHidden = hidden;
        FillterDocAdapter.this.notifyDataSetChanged();
    }

    void confirmDelete(int position) {
        confirmDialog = new LogoutDialog();
        confirmDialog.show(context, new ConfirmDeleteListener(this, position), context.getResources().getString(R.string.confirm_delete_fillter));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getFillterItem(position);
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View row = convertView;
        // Row views are recycled: a new row stores a ViewHolder as its tag and a reused row takes
        // it back, so every field below is reset for each position.
        if (row == null) {
            row = inflater.inflate(itemLayoutId, parent, false);
            holder = new ViewHolder(this);

            holder.deleteButton = (ImageView) row.findViewById(R.id.imgDeleteFillter);
            holder.nameText = (TextView) row.findViewById(R.id.tvUserFillter);
            holder.checkButton = (ImageView) row.findViewById(R.id.imgItemSelect);
            holder.colorView = (TextView) row.findViewById(R.id.tvColorFillter);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.nameText.setText(((FillterItem)items.get(position)).getName());

        GradientDrawable shape =  new GradientDrawable();
        shape.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        shape.setShape(GradientDrawable.OVAL);
        // Three stops of one color give a solid circle; unlike the dialog swatch, no gradient
        // radius is set here.
        shape.setColors(new int[]{((FillterItem)items.get(position)).getLevel(),
                ((FillterItem)items.get(position)).getLevel(),
                ((FillterItem)items.get(position)).getLevel()}); //Set the color of the shape
        shape.setSize(AppUtils2.dpToPx(48, context), AppUtils2.dpToPx(48, context)); //Set the width and height of the shape
        holder.colorView.setBackground(shape);

        if (((FillterItem)items.get(position)).isSelected()) {
            holder.checkButton.setImageResource(R.drawable.ic_check);
        } else {
            holder.checkButton.setImageResource(R.drawable.ic_uncheck);
        }

        // INVISIBLE keeps the icon's space in the layout, so rows do not shift when check marks
        // are hidden.
        if (checkHidden) {
            holder.checkButton.setVisibility(View.INVISIBLE);
        } else {
            holder.checkButton.setVisibility(View.VISIBLE);
        }

        // New listeners carry this position on every bind, so a recycled row acts on the item it
        // now shows.
        holder.colorView.setOnClickListener(new FillterColorClickListener(this, position));

        holder.deleteButton.setOnClickListener(new DeleteItemClickListener(this, position));

        // Tapping the check mark and tapping the row both flip the same selected flag.
        holder.checkButton.setOnClickListener(new CheckItemClickListener(this, position));

        row.setOnClickListener(new ItemRowClickListener(this, position));

        return row;
    }

}
