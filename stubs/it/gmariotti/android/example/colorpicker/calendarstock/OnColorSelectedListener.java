// Stand-in for the colour picker's listener (it.gmariotti...calendarstock, OnColorSelectedListener of its ColorPickerSwatch): told the colour picked.
package it.gmariotti.android.example.colorpicker.calendarstock;

public interface OnColorSelectedListener {

	void onColorSelected(int color);
}
