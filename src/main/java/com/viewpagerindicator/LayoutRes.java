/*
 * Defines a holder class of 47 int constants with no behaviour, read by field name. Sorted by
 * value, they form a–z plus A, then B–P, then Q–S, with T and U standing alone. The upper-case
 * names are declared first but, except for A, hold the larger values.
 */
package com.viewpagerindicator;

/**
 * The values are inlined into callers at compile time, so callers must be rebuilt after any
 * change.
 */
public final class LayoutRes {

   public static final int A = 2131427354;

   /**
    * B is 334 past A, and B through P hold 15 consecutive values, 2131427688 to 2131427702.
    */
   public static final int B = 2131427688;

   public static final int C = 2131427689;

   public static final int D = 2131427690;

   public static final int E = 2131427691;

   public static final int F = 2131427692;

   public static final int G = 2131427693;

   public static final int H = 2131427694;

   public static final int I = 2131427695;

   public static final int J = 2131427696;

   public static final int K = 2131427697;

   public static final int L = 2131427698;

   public static final int M = 2131427699;

   public static final int N = 2131427700;

   public static final int O = 2131427701;

   public static final int P = 2131427702;

   /**
    * Q, R and S are consecutive at 2131427778 to 2131427780, 76 past P. T (2131427791) and U
    * (2131427800) each stand alone, and U is the largest value.
    */
   public static final int Q = 2131427778;

   public static final int R = 2131427779;

   public static final int S = 2131427780;

   public static final int T = 2131427791;

   public static final int U = 2131427800;

   /**
    * a to z and A run contiguously, from 2131427328 to 2131427354. B then jumps to 2131427688.
    */
   public static final int a = 2131427328;

   public static final int b = 2131427329;

   public static final int c = 2131427330;

   public static final int d = 2131427331;

   public static final int e = 2131427332;

   public static final int f = 2131427333;

   public static final int g = 2131427334;

   public static final int h = 2131427335;

   public static final int i = 2131427336;

   public static final int j = 2131427337;

   public static final int k = 2131427338;

   public static final int l = 2131427339;

   public static final int m = 2131427340;

   public static final int n = 2131427341;

   public static final int o = 2131427342;

   public static final int p = 2131427343;

   public static final int q = 2131427344;

   public static final int r = 2131427345;

   public static final int s = 2131427346;

   public static final int t = 2131427347;

   public static final int u = 2131427348;

   public static final int v = 2131427349;

   public static final int w = 2131427350;

   public static final int x = 2131427351;

   public static final int y = 2131427352;

   public static final int z = 2131427353;

   /**
    * The private constructor keeps the class from being instantiated.
    */
   private LayoutRes() {
   }
}
