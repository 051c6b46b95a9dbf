/*
 * Defines a holder class of 109 int constants with no behaviour, each read by its field name.
 * Taken in the order a–z, A–Z, aa–az, aA–aZ, ba, bb–be, the values rise strictly from 2131296281
 * to 2131298368, but declaration order does not follow that sequence. Short consecutive stretches
 * occur inside that rising order, yet none can be assumed across a name boundary without checking
 * the numbers.
 */
package com.viewpagerindicator;

/**
 * Unlike DimenRes and DrawableRes, these values are mostly not consecutive. No field can be derived from another by
 * offset, so each must be read by name. The values are inlined at compile time, so users must be
 * recompiled after any edit.
 */
public final class IdRes {

   /**
    * A is 2131296376, 25 past z (2131296351). Within A to Z, only E–F, G–H, I–K, L–M, S–T and V–W
    * hold consecutive values.
    */
   public static final int A = 2131296376;

   public static final int B = 2131296394;

   public static final int C = 2131296396;

   public static final int D = 2131296419;

   public static final int E = 2131296427;

   public static final int F = 2131296428;

   public static final int G = 2131296430;

   public static final int H = 2131296431;

   public static final int I = 2131296548;

   public static final int J = 2131296549;

   public static final int K = 2131296550;

   public static final int L = 2131296558;

   public static final int M = 2131296559;

   public static final int N = 2131296574;

   public static final int O = 2131296576;

   public static final int P = 2131296582;

   public static final int Q = 2131296586;

   public static final int R = 2131296592;

   public static final int S = 2131296925;

   public static final int T = 2131296926;

   public static final int U = 2131296997;

   public static final int V = 2131296999;

   public static final int W = 2131297000;

   public static final int X = 2131297005;

   public static final int Y = 2131297010;

   /**
    * Z is 2131297377, and aa is one higher at 2131297378. Z and aa are adjacent in value though
    * declared far apart.
    */
   public static final int Z = 2131297377;

   /**
    * a is 2131296281 and q is 2131296297, which is the only long contiguous run. After q, r is
    * 2131296300, so the gaps begin.
    */
   public static final int a = 2131296281;

   public static final int aA = 2131297549;

   public static final int aB = 2131297550;

   public static final int aC = 2131297551;

   public static final int aD = 2131297558;

   public static final int aE = 2131297565;

   public static final int aF = 2131297566;

   public static final int aG = 2131297570;

   /**
    * aG through aL hold six consecutive values, 2131297570 to 2131297575, and aR–aT and aU–aW each
    * hold three.
    */
   public static final int aH = 2131297571;

   public static final int aI = 2131297572;

   public static final int aJ = 2131297573;

   public static final int aK = 2131297574;

   public static final int aL = 2131297575;

   public static final int aM = 2131297578;

   public static final int aN = 2131297579;

   public static final int aO = 2131297584;

   public static final int aP = 2131297585;

   public static final int aQ = 2131297603;

   public static final int aR = 2131297605;

   public static final int aS = 2131297606;

   public static final int aT = 2131297607;

   public static final int aU = 2131297622;

   public static final int aV = 2131297623;

   public static final int aW = 2131297624;

   public static final int aX = 2131297649;

   public static final int aY = 2131297656;

   public static final int aZ = 2131297661;

   public static final int aa = 2131297378;

   public static final int ab = 2131297381;

   /**
    * ac through ag hold five consecutive values, 2131297394 to 2131297398, and al through an hold
    * three, 2131297472 to 2131297474.
    */
   public static final int ac = 2131297394;

   public static final int ad = 2131297395;

   public static final int ae = 2131297396;

   public static final int af = 2131297397;

   public static final int ag = 2131297398;

   public static final int ah = 2131297407;

   public static final int ai = 2131297446;

   public static final int aj = 2131297447;

   public static final int ak = 2131297467;

   public static final int al = 2131297472;

   public static final int am = 2131297473;

   public static final int an = 2131297474;

   public static final int ao = 2131297527;

   public static final int ap = 2131297531;

   public static final int aq = 2131297532;

   public static final int ar = 2131297533;

   /**
    * as through aC hold eleven consecutive values, 2131297541 to 2131297551, crossing from the
    * lower-case to the upper-case second letter. For example, aC minus as is 10.
    */
   public static final int as = 2131297541;

   public static final int at = 2131297542;

   public static final int au = 2131297543;

   public static final int av = 2131297544;

   public static final int aw = 2131297545;

   public static final int ax = 2131297546;

   public static final int ay = 2131297547;

   public static final int az = 2131297548;

   public static final int b = 2131296282;

   /**
    * ba is 2131297664, three past aZ (2131297661). ba is the last value before the large jump to
    * bb.
    */
   public static final int ba = 2131297664;

   /**
    * bb is 2131298318, far past ba at 2131297664. be, at 2131298368, is the largest value in the
    * class.
    */
   public static final int bb = 2131298318;

   public static final int bc = 2131298319;

   public static final int bd = 2131298320;

   public static final int be = 2131298368;

   public static final int c = 2131296283;

   public static final int d = 2131296284;

   public static final int e = 2131296285;

   public static final int f = 2131296286;

   public static final int g = 2131296287;

   public static final int h = 2131296288;

   public static final int i = 2131296289;

   public static final int j = 2131296290;

   public static final int k = 2131296291;

   public static final int l = 2131296292;

   public static final int m = 2131296293;

   public static final int n = 2131296294;

   public static final int o = 2131296295;

   public static final int p = 2131296296;

   public static final int q = 2131296297;

   /**
    * r is 3 past q, and s through v hold four consecutive values, 2131296303 to 2131296306. After
    * v, w, x, y and z each stand apart.
    */
   public static final int r = 2131296300;

   public static final int s = 2131296303;

   public static final int t = 2131296304;

   public static final int u = 2131296305;

   public static final int v = 2131296306;

   public static final int w = 2131296315;

   public static final int x = 2131296319;

   public static final int y = 2131296321;

   public static final int z = 2131296351;

   /**
    * The private constructor keeps the class from being instantiated.
    */
   private IdRes() {
   }
}
