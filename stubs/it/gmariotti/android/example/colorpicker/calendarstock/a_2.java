// Stand-in for the colour picker's listener (it.gmariotti...calendarstock, obfuscated): told the colour picked.
package it.gmariotti.android.example.colorpicker.calendarstock;

public interface a_2 {

	void a(int color);
}
