/*
 * Ten int constants, COLOR_0 to COLOR_9, each 2131034112 plus the digit in its name, so COLOR_7 =
 * 2131034112 + 7 = 2131034119; readers inline them at compile time.
 */
package com.jalrolix.voffice.resources;

public final class ColorIds {
  public static final int COLOR_0 = 2131034112;
  public static final int COLOR_1 = 2131034113;
  public static final int COLOR_2 = 2131034114;
  public static final int COLOR_3 = 2131034115;
  public static final int COLOR_4 = 2131034116;
  public static final int COLOR_5 = 2131034117;
  public static final int COLOR_6 = 2131034118;
  public static final int COLOR_7 = 2131034119;
  public static final int COLOR_8 = 2131034120;
  public static final int COLOR_9 = 2131034121;
}
