/*
 * Consists only of named int constants, in a final class whose private constructor blocks
 * instantiation and which has no methods. Every field is initialized with a literal, so it is a
 * compile-time constant and is inlined into each class that reads it. Changing a number here has
 * no effect on such classes until they are recompiled. Values span 2131165184 to 2131165468; the
 * low part is split across several non-adjacent groups, and the upper part has gaps.
 */
package com.daldelor.extendedcalendarview;

/**
 * Resource ids of dimensions.
 */
public final class DimenResources {
	/**
	 * The private constructor keeps callers to the static fields; no instance can be made.
	 */
	private DimenResources() {}

	/**
	 * First of 26 consecutive values, 2131165210 to 2131165235.
	 */
	public static final int dimen_7f07001a = 2131165210;

	public static final int dimen_7f07001b = 2131165211;

	public static final int dimen_7f07001c = 2131165212;

	public static final int dimen_7f07001d = 2131165213;

	public static final int dimen_7f07001e = 2131165214;

	public static final int dimen_7f07001f = 2131165215;

	public static final int dimen_7f070020 = 2131165216;

	public static final int dimen_7f070021 = 2131165217;

	public static final int dimen_7f070022 = 2131165218;

	public static final int dimen_7f070023 = 2131165219;

	public static final int dimen_7f070024 = 2131165220;

	public static final int dimen_7f070025 = 2131165221;

	public static final int dimen_7f070026 = 2131165222;

	public static final int dimen_7f070027 = 2131165223;

	public static final int dimen_7f070028 = 2131165224;

	public static final int dimen_7f070029 = 2131165225;

	public static final int dimen_7f07002a = 2131165226;

	public static final int dimen_7f07002b = 2131165227;

	public static final int dimen_7f07002c = 2131165228;

	public static final int dimen_7f07002d = 2131165229;

	public static final int dimen_7f07002e = 2131165230;

	public static final int dimen_7f07002f = 2131165231;

	public static final int dimen_7f070030 = 2131165232;

	public static final int dimen_7f070031 = 2131165233;

	public static final int dimen_7f070032 = 2131165234;

	public static final int dimen_7f070033 = 2131165235;

	/**
	 * Holds the lowest value, 2131165184. The low values are spread over several groups in this
	 * file, and taken together 2131165184 through 2131165258 has a field for every value.
	 */
	public static final int dimen_7f070000 = 2131165184;

	/**
	 * Jumps to 2131165278. Above 2131165258 the class leaves gaps; for example, no field holds
	 * 2131165259 to 2131165274.
	 */
	public static final int dimen_7f07005e = 2131165278;

	public static final int dimen_7f07005f = 2131165279;

	public static final int dimen_7f070060 = 2131165280;

	/**
	 * Skips from 2131165280 to 2131165294, and the next step, to dimen_7f070077, is also wider
	 * than one.
	 */
	public static final int dimen_7f07006e = 2131165294;

	public static final int dimen_7f07006f = 2131165295;

	public static final int dimen_7f070077 = 2131165303;

	public static final int dimen_7f070085 = 2131165317;

	public static final int dimen_7f070086 = 2131165318;

	public static final int dimen_7f070087 = 2131165319;

	public static final int dimen_7f070088 = 2131165320;

	public static final int dimen_7f070089 = 2131165321;

	public static final int dimen_7f07008a = 2131165322;

	public static final int dimen_7f07008b = 2131165323;

	/**
	 * Consecutive from 2131165370 to 2131165382. dimen_7f0700c7 through dimen_7f0700ca continue
	 * the run up to 2131165386.
	 */
	public static final int dimen_7f0700ba = 2131165370;

	public static final int dimen_7f0700bb = 2131165371;

	public static final int dimen_7f0700bc = 2131165372;

	public static final int dimen_7f0700bd = 2131165373;

	public static final int dimen_7f0700be = 2131165374;

	public static final int dimen_7f0700bf = 2131165375;

	public static final int dimen_7f0700c0 = 2131165376;

	public static final int dimen_7f0700c1 = 2131165377;

	public static final int dimen_7f0700c2 = 2131165378;

	public static final int dimen_7f0700c3 = 2131165379;

	public static final int dimen_7f0700c4 = 2131165380;

	public static final int dimen_7f0700c5 = 2131165381;

	public static final int dimen_7f0700c6 = 2131165382;

	/**
	 * A second unbroken run, 2131165236 to 2131165258, picking up right after dimen_7f070033's
	 * 2131165235.
	 */
	public static final int dimen_7f070034 = 2131165236;

	public static final int dimen_7f070035 = 2131165237;

	public static final int dimen_7f070036 = 2131165238;

	public static final int dimen_7f070037 = 2131165239;

	public static final int dimen_7f070038 = 2131165240;

	public static final int dimen_7f070039 = 2131165241;

	public static final int dimen_7f07003a = 2131165242;

	public static final int dimen_7f07003b = 2131165243;

	public static final int dimen_7f07003c = 2131165244;

	public static final int dimen_7f07003d = 2131165245;

	public static final int dimen_7f07003e = 2131165246;

	public static final int dimen_7f07003f = 2131165247;

	public static final int dimen_7f070040 = 2131165248;

	public static final int dimen_7f070041 = 2131165249;

	public static final int dimen_7f070042 = 2131165250;

	public static final int dimen_7f070043 = 2131165251;

	public static final int dimen_7f070044 = 2131165252;

	public static final int dimen_7f070045 = 2131165253;

	public static final int dimen_7f070046 = 2131165254;

	public static final int dimen_7f070047 = 2131165255;

	public static final int dimen_7f070048 = 2131165256;

	public static final int dimen_7f070049 = 2131165257;

	public static final int dimen_7f07004a = 2131165258;

	/**
	 * The values 2131165275 to 2131165277 lead straight into dimen_7f07005e's 2131165278 near the
	 * top, so 2131165275 through 2131165280 are consecutive.
	 */
	public static final int dimen_7f07005b = 2131165275;

	public static final int dimen_7f07005c = 2131165276;

	public static final int dimen_7f07005d = 2131165277;

	public static final int dimen_7f070001 = 2131165185;

	public static final int dimen_7f0700c7 = 2131165383;

	public static final int dimen_7f0700c8 = 2131165384;

	public static final int dimen_7f0700c9 = 2131165385;

	public static final int dimen_7f0700ca = 2131165386;

	/**
	 * 2131165440 stands alone; the next field, dimen_7f070115, holds 2131165461.
	 */
	public static final int dimen_7f070100 = 2131165440;

	/**
	 * Holds 2131165461 through 2131165468 in order, ending with the largest value in the class at
	 * dimen_7f07011c.
	 */
	public static final int dimen_7f070115 = 2131165461;

	public static final int dimen_7f070116 = 2131165462;

	public static final int dimen_7f070117 = 2131165463;

	public static final int dimen_7f070118 = 2131165464;

	public static final int dimen_7f070119 = 2131165465;

	public static final int dimen_7f07011a = 2131165466;

	public static final int dimen_7f07011b = 2131165467;

	public static final int dimen_7f07011c = 2131165468;

	/**
	 * A run from 2131165186 to 2131165209. It ends one below dimen_7f07001a's 2131165210 and so
	 * joins the first group.
	 */
	public static final int dimen_7f070002 = 2131165186;

	public static final int dimen_7f070003 = 2131165187;

	public static final int dimen_7f070004 = 2131165188;

	public static final int dimen_7f070005 = 2131165189;

	public static final int dimen_7f070006 = 2131165190;

	public static final int dimen_7f070007 = 2131165191;

	public static final int dimen_7f070008 = 2131165192;

	public static final int dimen_7f070009 = 2131165193;

	public static final int dimen_7f07000a = 2131165194;

	public static final int dimen_7f07000b = 2131165195;

	public static final int dimen_7f07000c = 2131165196;

	public static final int dimen_7f07000d = 2131165197;

	public static final int dimen_7f07000e = 2131165198;

	public static final int dimen_7f07000f = 2131165199;

	public static final int dimen_7f070010 = 2131165200;

	public static final int dimen_7f070011 = 2131165201;

	public static final int dimen_7f070012 = 2131165202;

	public static final int dimen_7f070013 = 2131165203;

	public static final int dimen_7f070014 = 2131165204;

	public static final int dimen_7f070015 = 2131165205;

	public static final int dimen_7f070016 = 2131165206;

	public static final int dimen_7f070017 = 2131165207;

	public static final int dimen_7f070018 = 2131165208;

	public static final int dimen_7f070019 = 2131165209;
}
