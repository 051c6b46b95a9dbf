/*
 * Defines a holder class of 125 int constants with no behaviour: nothing is computed at run time,
 * and every use is a direct read of one field by name. Sorted by value rather than by declaration,
 * the fields fall into groups a–z, A–Z, aa–aw, then ax–aB, aC–aQ, aR–aX, aY–bm and bn–bu, and each
 * group is contiguous. Offset arithmetic between two fields only holds when both sit in the same
 * group.
 */
package com.viewpagerindicator;

/**
 * Holds only int constants and cannot be instantiated. Every field is a compile-time constant, so
 * javac copies its value into each class that reads it. After changing a value here, recompile
 * every user, or they keep the old number. Two fields must not share a value if callers use them
 * as distinct keys. The field names do not follow value order, so search by value rather than by
 * position.
 */
public final class DimenRes {

   /**
    * A is 2131165210, exactly one past z (2131165209), so the upper-case names extend the
    * lower-case run even though they are declared first. For example, A minus a is 26.
    */
   public static final int A = 2131165210;

   public static final int B = 2131165211;

   public static final int C = 2131165212;

   public static final int D = 2131165213;

   public static final int E = 2131165214;

   public static final int F = 2131165215;

   public static final int G = 2131165216;

   public static final int H = 2131165217;

   public static final int I = 2131165218;

   public static final int J = 2131165219;

   public static final int K = 2131165220;

   public static final int L = 2131165221;

   public static final int M = 2131165222;

   public static final int N = 2131165223;

   public static final int O = 2131165224;

   public static final int P = 2131165225;

   public static final int Q = 2131165226;

   public static final int R = 2131165227;

   public static final int S = 2131165228;

   public static final int T = 2131165229;

   public static final int U = 2131165230;

   public static final int V = 2131165231;

   public static final int W = 2131165232;

   public static final int X = 2131165233;

   public static final int Y = 2131165234;

   public static final int Z = 2131165235;

   /**
    * From a to z and then A to Z, the values run without gaps: 2131165184 up to 2131165235, which
    * is 52 numbers. Adding a field inside that run would shift the pattern.
    */
   public static final int a = 2131165184;

   public static final int b = 2131165185;

   public static final int c = 2131165186;

   public static final int d = 2131165187;

   public static final int e = 2131165188;

   public static final int f = 2131165189;

   public static final int g = 2131165190;

   public static final int h = 2131165191;

   public static final int i = 2131165192;

   public static final int j = 2131165193;

   public static final int k = 2131165194;

   public static final int l = 2131165195;

   public static final int m = 2131165196;

   public static final int n = 2131165197;

   public static final int o = 2131165198;

   public static final int p = 2131165199;

   public static final int q = 2131165200;

   public static final int r = 2131165201;

   public static final int s = 2131165202;

   public static final int t = 2131165203;

   public static final int u = 2131165204;

   public static final int v = 2131165205;

   public static final int w = 2131165206;

   public static final int x = 2131165207;

   public static final int y = 2131165208;

   public static final int z = 2131165209;

   /**
    * aa is 2131165236, one past Z (2131165235), so the unbroken run reaches past Z and ends at aw.
    * That makes a through aw 75 consecutive values, and aw minus a is 74.
    */
   public static final int aa = 2131165236;

   public static final int ab = 2131165237;

   public static final int ac = 2131165238;

   public static final int ad = 2131165239;

   public static final int ae = 2131165240;

   public static final int af = 2131165241;

   public static final int ag = 2131165242;

   public static final int ah = 2131165243;

   public static final int ai = 2131165244;

   public static final int aj = 2131165245;

   public static final int ak = 2131165246;

   public static final int al = 2131165247;

   public static final int am = 2131165248;

   public static final int an = 2131165249;

   public static final int ao = 2131165250;

   public static final int ap = 2131165251;

   public static final int aq = 2131165252;

   public static final int ar = 2131165253;

   public static final int as = 2131165254;

   public static final int at = 2131165255;

   public static final int au = 2131165256;

   public static final int av = 2131165257;

   public static final int aw = 2131165258;

   /**
    * The run breaks here: aw is 2131165258 and ax is 2131165275, a gap of 17. Code must not
    * compute a neighbour by adding 1 across this point.
    */
   public static final int ax = 2131165275;

   /**
    * ax through aB hold only five values, 2131165275 to 2131165279, so ay is ax plus 1 but aC is
    * not aB plus 1.
    */
   public static final int ay = 2131165276;

   public static final int az = 2131165277;

   public static final int aA = 2131165278;

   public static final int aB = 2131165279;

   /**
    * aB is 2131165279 and aC is 2131165281, so 2131165280 is skipped.
    */
   public static final int aC = 2131165281;

   /**
    * aC through aQ hold 15 consecutive values, 2131165281 to 2131165295, so aQ minus aC is 14.
    */
   public static final int aD = 2131165282;

   public static final int aE = 2131165283;

   public static final int aF = 2131165284;

   public static final int aG = 2131165285;

   public static final int aH = 2131165286;

   public static final int aI = 2131165287;

   public static final int aJ = 2131165288;

   public static final int aK = 2131165289;

   public static final int aL = 2131165290;

   public static final int aM = 2131165291;

   public static final int aN = 2131165292;

   public static final int aO = 2131165293;

   public static final int aP = 2131165294;

   public static final int aQ = 2131165295;

   /**
    * Another break: aQ is 2131165295 and aR is 2131165317.
    */
   public static final int aR = 2131165317;

   /**
    * The gap before aR is 22 (2131165317 minus 2131165295), and aR through aX hold seven
    * consecutive values ending at 2131165323.
    */
   public static final int aS = 2131165318;

   public static final int aT = 2131165319;

   public static final int aU = 2131165320;

   public static final int aV = 2131165321;

   public static final int aW = 2131165322;

   public static final int aX = 2131165323;

   /**
    * aX is 2131165323 and aY is 2131165372, a gap of 49.
    */
   public static final int aY = 2131165372;

   public static final int aZ = 2131165373;

   /**
    * ba is one past aZ, so aY through bm hold 15 consecutive values from 2131165372 to 2131165386
    * across the change of first letter.
    */
   public static final int ba = 2131165374;

   public static final int bb = 2131165375;

   public static final int bc = 2131165376;

   public static final int bd = 2131165377;

   public static final int be = 2131165378;

   public static final int bf = 2131165379;

   public static final int bg = 2131165380;

   public static final int bh = 2131165381;

   public static final int bi = 2131165382;

   public static final int bj = 2131165383;

   public static final int bk = 2131165384;

   public static final int bl = 2131165385;

   public static final int bm = 2131165386;

   /**
    * The last run, bn to bu, starts at 2131165461, which is 75 past bm.
    */
   public static final int bn = 2131165461;

   public static final int bo = 2131165462;

   public static final int bp = 2131165463;

   public static final int bq = 2131165464;

   public static final int br = 2131165465;

   public static final int bs = 2131165466;

   public static final int bt = 2131165467;

   /**
    * bu, 2131165468, is the largest value here and sits 16318179 below Integer.MAX_VALUE, so every
    * value is positive and the difference between any two fields fits in an int.
    */
   public static final int bu = 2131165468;

   /**
    * The private constructor blocks instances, because only the static fields are meant to be
    * used.
    */
   private DimenRes() {
   }
}
