/*
 * Defines a holder class of 31 int constants with no behaviour, read by field name. A to C
 * continue the lower-case run, while D and E lie outside it.
 */
package com.viewpagerindicator;

/**
 * These are compile-time constants, so callers inline them. a to z and A to C run from 2131624105
 * to 2131624133 with no gaps, and D and E stand far apart.
 */
public final class StringRes {

   /**
    * A is 2131624131, one past z (2131624130), so A minus a is 26.
    */
   public static final int A = 2131624131;

   public static final int B = 2131624132;

   public static final int C = 2131624133;

   /**
    * D is 1149 past C, and E is 169 past D, so neither can be reached from the run by a fixed
    * offset.
    */
   public static final int D = 2131625282;

   public static final int E = 2131625451;

   public static final int a = 2131624105;

   public static final int b = 2131624106;

   public static final int c = 2131624107;

   public static final int d = 2131624108;

   public static final int e = 2131624109;

   public static final int f = 2131624110;

   public static final int g = 2131624111;

   public static final int h = 2131624112;

   public static final int i = 2131624113;

   public static final int j = 2131624114;

   public static final int k = 2131624115;

   public static final int l = 2131624116;

   public static final int m = 2131624117;

   public static final int n = 2131624118;

   public static final int o = 2131624119;

   public static final int p = 2131624120;

   public static final int q = 2131624121;

   public static final int r = 2131624122;

   public static final int s = 2131624123;

   public static final int t = 2131624124;

   public static final int u = 2131624125;

   public static final int v = 2131624126;

   public static final int w = 2131624127;

   public static final int x = 2131624128;

   public static final int y = 2131624129;

   public static final int z = 2131624130;

   /**
    * The private constructor keeps the class from being instantiated.
    */
   private StringRes() {
   }
}
