// Stand-in for the calendar-style colour picker dialog (it.gmariotti...calendarstock): a titled grid of round colour swatches, the selected one ticked; a tap tells the listener (OnColorSelectedListener) and closes it.
package it.gmariotti.android.example.colorpicker.calendarstock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColorPickerDialog extends DialogFragment {

	public static final int SIZE_LARGE = 1;
	public static final int SIZE_SMALL = 2;

	private static final String KEY_TITLE = "title_id";
	private static final String KEY_COLORS = "colors";
	private static final String KEY_SELECTED = "selected_color";
	private static final String KEY_COLUMNS = "columns";
	private static final String KEY_SIZE = "size";

	private OnColorSelectedListener listener;

	/** A picker titled titleResId over colors, columns swatches a row, of size SIZE_LARGE or SIZE_SMALL. */
	public static ColorPickerDialog newInstance(int titleResId, int[] colors, int selectedColor, int columns, int size) {
		ColorPickerDialog dialog = new ColorPickerDialog();
		Bundle args = new Bundle();
		args.putInt(KEY_TITLE, titleResId);
		args.putIntArray(KEY_COLORS, colors);
		args.putInt(KEY_SELECTED, selectedColor);
		args.putInt(KEY_COLUMNS, columns);
		args.putInt(KEY_SIZE, size);
		dialog.setArguments(args);
		return dialog;
	}

	public void setOnColorSelectedListener(OnColorSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		int[] colors = args.getIntArray(KEY_COLORS);
		int selected = args.getInt(KEY_SELECTED);
		int columns = Math.max(1, args.getInt(KEY_COLUMNS));
		float density = getActivity().getResources().getDisplayMetrics().density;
		int swatch = (int) ((args.getInt(KEY_SIZE) == SIZE_LARGE ? 64 : 48) * density);
		int margin = (int) (6 * density);

		LinearLayout grid = new LinearLayout(getActivity());
		grid.setOrientation(LinearLayout.VERTICAL);
		grid.setGravity(Gravity.CENTER_HORIZONTAL);
		grid.setPadding(margin, margin * 2, margin, margin * 2);
		LinearLayout row = null;
		for (int i = 0; i < colors.length; i++) {
			if (i % columns == 0) {
				row = new LinearLayout(getActivity());
				row.setOrientation(LinearLayout.HORIZONTAL);
				grid.addView(row);
			}
			final int color = colors[i];
			TextView swatchView = new TextView(getActivity());
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(color);
			swatchView.setBackground(circle);
			swatchView.setGravity(Gravity.CENTER);
			swatchView.setTextColor(Color.WHITE);
			swatchView.setTextSize(20);
			if (color == selected) {
				swatchView.setText("\u2713");
			}
			swatchView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onColorSelected(color);
					}
					dismiss();
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(swatch, swatch);
			params.setMargins(margin, margin, margin, margin);
			row.addView(swatchView, params);
		}
		return new AlertDialog.Builder(getActivity())
				.setTitle(args.getInt(KEY_TITLE))
				.setView(grid)
				.create();
	}
}
