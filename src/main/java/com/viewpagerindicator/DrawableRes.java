/*
 * Defines a holder class of 104 int constants with no behaviour, read only by field name. Sorted
 * by value, the fields form one long group a–z, A–Z, aa–az, aA–aE, then aF–aQ, the pair aR and aS,
 * and aT–aZ. Declaration order follows the names and differs from that value order, so neither
 * order can be used to locate a neighbour by position.
 */
package com.viewpagerindicator;

/**
 * These are compile-time constants like those in DimenRes, so callers inline the values and must be
 * rebuilt after any change. The fields are declared alphabetically, not in value order.
 */
public final class DrawableRes {

   /**
    * A is 2131230746, one past z (2131230745), so A minus a is 26 even though A is declared first.
    */
   public static final int A = 2131230746;

   public static final int B = 2131230747;

   public static final int C = 2131230748;

   public static final int D = 2131230749;

   public static final int E = 2131230750;

   public static final int F = 2131230751;

   public static final int G = 2131230752;

   public static final int H = 2131230753;

   public static final int I = 2131230754;

   public static final int J = 2131230755;

   public static final int K = 2131230756;

   public static final int L = 2131230757;

   public static final int M = 2131230758;

   public static final int N = 2131230759;

   public static final int O = 2131230760;

   public static final int P = 2131230761;

   public static final int Q = 2131230762;

   public static final int R = 2131230763;

   public static final int S = 2131230764;

   public static final int T = 2131230765;

   public static final int U = 2131230766;

   public static final int V = 2131230767;

   public static final int W = 2131230768;

   public static final int X = 2131230769;

   public static final int Y = 2131230770;

   public static final int Z = 2131230771;

   /**
    * a starts the lowest run, 2131230720. It continues through z and then A to Z up to 2131230771,
    * then aa to aE up to 2131230802, with no gaps.
    */
   public static final int a = 2131230720;

   /**
    * aA is declared before aa but holds a larger value: aa is 2131230772 and aA is 2131230798, 26
    * higher, because the lower-case second letters come first in value.
    */
   public static final int aA = 2131230798;

   public static final int aB = 2131230799;

   public static final int aC = 2131230800;

   public static final int aD = 2131230801;

   public static final int aE = 2131230802;

   /**
    * The sequence jumps here: aE is 2131230802 and aF is 2131231204, a gap of 402.
    */
   public static final int aF = 2131231204;

   /**
    * aF through aQ hold 12 consecutive values, 2131231204 to 2131231215, so aQ minus aF is 11.
    */
   public static final int aG = 2131231205;

   public static final int aH = 2131231206;

   public static final int aI = 2131231207;

   public static final int aJ = 2131231208;

   public static final int aK = 2131231209;

   public static final int aL = 2131231210;

   public static final int aM = 2131231211;

   public static final int aN = 2131231212;

   public static final int aO = 2131231213;

   public static final int aP = 2131231214;

   public static final int aQ = 2131231215;

   /**
    * aQ is 2131231215 and aR is 2131231298. aS is 2131231299 and aT is 2131231305, so the values
    * are not contiguous after aQ.
    */
   public static final int aR = 2131231298;

   /**
    * aR is 83 past aQ, and aS is one past aR, so aR and aS are the only consecutive pair in this
    * stretch.
    */
   public static final int aS = 2131231299;

   /**
    * aT is 6 past aS, so five values between them are skipped. aT through aZ then hold seven
    * consecutive values ending at 2131231311, the largest in the class and 591 above a.
    */
   public static final int aT = 2131231305;

   public static final int aU = 2131231306;

   public static final int aV = 2131231307;

   public static final int aW = 2131231308;

   public static final int aX = 2131231309;

   public static final int aY = 2131231310;

   public static final int aZ = 2131231311;

   /**
    * aa continues the first run directly from Z (2131230771). This is why the first run covers 83
    * values from a to aE.
    */
   public static final int aa = 2131230772;

   public static final int ab = 2131230773;

   public static final int ac = 2131230774;

   public static final int ad = 2131230775;

   public static final int ae = 2131230776;

   public static final int af = 2131230777;

   public static final int ag = 2131230778;

   public static final int ah = 2131230779;

   public static final int ai = 2131230780;

   public static final int aj = 2131230781;

   public static final int ak = 2131230782;

   public static final int al = 2131230783;

   public static final int am = 2131230784;

   public static final int an = 2131230785;

   public static final int ao = 2131230786;

   public static final int ap = 2131230787;

   public static final int aq = 2131230788;

   public static final int ar = 2131230789;

   public static final int as = 2131230790;

   public static final int at = 2131230791;

   public static final int au = 2131230792;

   public static final int av = 2131230793;

   public static final int aw = 2131230794;

   public static final int ax = 2131230795;

   public static final int ay = 2131230796;

   public static final int az = 2131230797;

   public static final int b = 2131230721;

   public static final int c = 2131230722;

   public static final int d = 2131230723;

   public static final int e = 2131230724;

   public static final int f = 2131230725;

   public static final int g = 2131230726;

   public static final int h = 2131230727;

   public static final int i = 2131230728;

   public static final int j = 2131230729;

   public static final int k = 2131230730;

   public static final int l = 2131230731;

   public static final int m = 2131230732;

   public static final int n = 2131230733;

   public static final int o = 2131230734;

   public static final int p = 2131230735;

   public static final int q = 2131230736;

   public static final int r = 2131230737;

   public static final int s = 2131230738;

   public static final int t = 2131230739;

   public static final int u = 2131230740;

   public static final int v = 2131230741;

   public static final int w = 2131230742;

   public static final int x = 2131230743;

   public static final int y = 2131230744;

   public static final int z = 2131230745;

   /**
    * The private constructor keeps the class from being instantiated.
    */
   private DrawableRes() {
   }
}
