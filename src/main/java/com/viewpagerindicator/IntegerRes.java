/*
 * Holds ten compile-time int constants in a class that cannot be instantiated; a to i are
 * consecutive, while j sits six above i.
 */
package com.viewpagerindicator;

public final class IntegerRes {

   public static final int a = 2131361792;

   public static final int b = 2131361793;

   public static final int c = 2131361794;

   public static final int d = 2131361795;

   public static final int e = 2131361796;

   public static final int f = 2131361797;

   public static final int g = 2131361798;

   public static final int h = 2131361799;

   public static final int i = 2131361800;

   public static final int j = 2131361806;

   private IntegerRes() {
   }
}
