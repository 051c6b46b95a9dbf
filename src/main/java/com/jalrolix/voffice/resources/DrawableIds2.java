/*
 * Holds 433 int constants named DRAWABLE_000 through DRAWABLE_432, each equal to 2130968576 plus
 * the three-digit number in its name, with no gaps and no repeats. The constants come in runs of
 * consecutive numbers, but the runs are not declared in numeric order, so a line's position says
 * nothing about its value. There are no methods and no mutable state, and the final fields can
 * only be read. Each field is static final with a literal initializer, so the compiler copies its
 * value into every class that reads it, and a changed value reaches those classes only after they
 * are recompiled.
 */
package com.jalrolix.voffice.resources;

/**
 * The class is final, so it cannot be subclassed. Its fields are read statically, as
 * DrawableIds2.DRAWABLE_000, and an instance would carry no state of its own.
 */
public final class DrawableIds2 {
  /**
   * The first run is DRAWABLE_026 through DRAWABLE_051: 26 constants from 2130968602 to
   * 2130968627, rising by one per line. For example, DRAWABLE_030 = 2130968576 + 30 = 2130968606.
   */
  public static final int DRAWABLE_026 = 2130968602;
  public static final int DRAWABLE_027 = 2130968603;
  public static final int DRAWABLE_028 = 2130968604;
  public static final int DRAWABLE_029 = 2130968605;
  public static final int DRAWABLE_030 = 2130968606;
  public static final int DRAWABLE_031 = 2130968607;
  public static final int DRAWABLE_032 = 2130968608;
  public static final int DRAWABLE_033 = 2130968609;
  public static final int DRAWABLE_034 = 2130968610;
  public static final int DRAWABLE_035 = 2130968611;
  public static final int DRAWABLE_036 = 2130968612;
  public static final int DRAWABLE_037 = 2130968613;
  public static final int DRAWABLE_038 = 2130968614;
  public static final int DRAWABLE_039 = 2130968615;
  public static final int DRAWABLE_040 = 2130968616;
  public static final int DRAWABLE_041 = 2130968617;
  public static final int DRAWABLE_042 = 2130968618;
  public static final int DRAWABLE_043 = 2130968619;
  public static final int DRAWABLE_044 = 2130968620;
  public static final int DRAWABLE_045 = 2130968621;
  public static final int DRAWABLE_046 = 2130968622;
  public static final int DRAWABLE_047 = 2130968623;
  public static final int DRAWABLE_048 = 2130968624;
  public static final int DRAWABLE_049 = 2130968625;
  public static final int DRAWABLE_050 = 2130968626;
  public static final int DRAWABLE_051 = 2130968627;
  /**
   * DRAWABLE_000 sits alone between the 051 and 052 lines, yet it holds the base value itself,
   * 2130968576 + 0. That is the smallest value in the class, and every other value is that base
   * plus its suffix.
   */
  public static final int DRAWABLE_000 = 2130968576;
  /**
   * DRAWABLE_052 through DRAWABLE_103 form a run of 52, twice the usual length. It ends at
   * 2130968576 + 103 = 2130968679, one below DRAWABLE_104, which is declared further down.
   */
  public static final int DRAWABLE_052 = 2130968628;
  public static final int DRAWABLE_053 = 2130968629;
  public static final int DRAWABLE_054 = 2130968630;
  public static final int DRAWABLE_055 = 2130968631;
  public static final int DRAWABLE_056 = 2130968632;
  public static final int DRAWABLE_057 = 2130968633;
  public static final int DRAWABLE_058 = 2130968634;
  public static final int DRAWABLE_059 = 2130968635;
  public static final int DRAWABLE_060 = 2130968636;
  public static final int DRAWABLE_061 = 2130968637;
  public static final int DRAWABLE_062 = 2130968638;
  public static final int DRAWABLE_063 = 2130968639;
  public static final int DRAWABLE_064 = 2130968640;
  public static final int DRAWABLE_065 = 2130968641;
  public static final int DRAWABLE_066 = 2130968642;
  public static final int DRAWABLE_067 = 2130968643;
  public static final int DRAWABLE_068 = 2130968644;
  public static final int DRAWABLE_069 = 2130968645;
  public static final int DRAWABLE_070 = 2130968646;
  public static final int DRAWABLE_071 = 2130968647;
  public static final int DRAWABLE_072 = 2130968648;
  public static final int DRAWABLE_073 = 2130968649;
  public static final int DRAWABLE_074 = 2130968650;
  /**
   * Mid-run check: DRAWABLE_075 = 2130968576 + 75 = 2130968651, and DRAWABLE_075 - DRAWABLE_052 =
   * 23, the same as 75 - 52.
   */
  public static final int DRAWABLE_075 = 2130968651;
  public static final int DRAWABLE_076 = 2130968652;
  public static final int DRAWABLE_077 = 2130968653;
  public static final int DRAWABLE_078 = 2130968654;
  public static final int DRAWABLE_079 = 2130968655;
  public static final int DRAWABLE_080 = 2130968656;
  public static final int DRAWABLE_081 = 2130968657;
  public static final int DRAWABLE_082 = 2130968658;
  public static final int DRAWABLE_083 = 2130968659;
  public static final int DRAWABLE_084 = 2130968660;
  public static final int DRAWABLE_085 = 2130968661;
  public static final int DRAWABLE_086 = 2130968662;
  public static final int DRAWABLE_087 = 2130968663;
  public static final int DRAWABLE_088 = 2130968664;
  public static final int DRAWABLE_089 = 2130968665;
  public static final int DRAWABLE_090 = 2130968666;
  public static final int DRAWABLE_091 = 2130968667;
  public static final int DRAWABLE_092 = 2130968668;
  public static final int DRAWABLE_093 = 2130968669;
  public static final int DRAWABLE_094 = 2130968670;
  public static final int DRAWABLE_095 = 2130968671;
  public static final int DRAWABLE_096 = 2130968672;
  public static final int DRAWABLE_097 = 2130968673;
  public static final int DRAWABLE_098 = 2130968674;
  public static final int DRAWABLE_099 = 2130968675;
  public static final int DRAWABLE_100 = 2130968676;
  public static final int DRAWABLE_101 = 2130968677;
  public static final int DRAWABLE_102 = 2130968678;
  public static final int DRAWABLE_103 = 2130968679;
  /**
   * DRAWABLE_001 = 2130968577 separates the run ending at 103 from the one starting at 130. The
   * constants 000 to 007 each stand alone between runs like this, while 008 to 025 are declared
   * together at the end.
   */
  public static final int DRAWABLE_001 = 2130968577;
  /**
   * DRAWABLE_130 through DRAWABLE_155 come before DRAWABLE_104 through DRAWABLE_129. From here to
   * DRAWABLE_389, the numbers appear as pairs of 26-long runs, with the higher run declared first.
   * Here DRAWABLE_130 = 2130968576 + 130 = 2130968706.
   */
  public static final int DRAWABLE_130 = 2130968706;
  public static final int DRAWABLE_131 = 2130968707;
  public static final int DRAWABLE_132 = 2130968708;
  public static final int DRAWABLE_133 = 2130968709;
  public static final int DRAWABLE_134 = 2130968710;
  public static final int DRAWABLE_135 = 2130968711;
  public static final int DRAWABLE_136 = 2130968712;
  public static final int DRAWABLE_137 = 2130968713;
  public static final int DRAWABLE_138 = 2130968714;
  public static final int DRAWABLE_139 = 2130968715;
  public static final int DRAWABLE_140 = 2130968716;
  public static final int DRAWABLE_141 = 2130968717;
  public static final int DRAWABLE_142 = 2130968718;
  public static final int DRAWABLE_143 = 2130968719;
  public static final int DRAWABLE_144 = 2130968720;
  public static final int DRAWABLE_145 = 2130968721;
  public static final int DRAWABLE_146 = 2130968722;
  public static final int DRAWABLE_147 = 2130968723;
  public static final int DRAWABLE_148 = 2130968724;
  public static final int DRAWABLE_149 = 2130968725;
  public static final int DRAWABLE_150 = 2130968726;
  public static final int DRAWABLE_151 = 2130968727;
  public static final int DRAWABLE_152 = 2130968728;
  public static final int DRAWABLE_153 = 2130968729;
  public static final int DRAWABLE_154 = 2130968730;
  public static final int DRAWABLE_155 = 2130968731;
  /**
   * DRAWABLE_104 to DRAWABLE_129, with values 2130968680 to 2130968705, fill the gap between
   * DRAWABLE_103 (2130968679) and DRAWABLE_130 (2130968706).
   */
  public static final int DRAWABLE_104 = 2130968680;
  public static final int DRAWABLE_105 = 2130968681;
  public static final int DRAWABLE_106 = 2130968682;
  public static final int DRAWABLE_107 = 2130968683;
  public static final int DRAWABLE_108 = 2130968684;
  public static final int DRAWABLE_109 = 2130968685;
  public static final int DRAWABLE_110 = 2130968686;
  public static final int DRAWABLE_111 = 2130968687;
  public static final int DRAWABLE_112 = 2130968688;
  public static final int DRAWABLE_113 = 2130968689;
  public static final int DRAWABLE_114 = 2130968690;
  public static final int DRAWABLE_115 = 2130968691;
  public static final int DRAWABLE_116 = 2130968692;
  public static final int DRAWABLE_117 = 2130968693;
  public static final int DRAWABLE_118 = 2130968694;
  public static final int DRAWABLE_119 = 2130968695;
  public static final int DRAWABLE_120 = 2130968696;
  public static final int DRAWABLE_121 = 2130968697;
  public static final int DRAWABLE_122 = 2130968698;
  public static final int DRAWABLE_123 = 2130968699;
  public static final int DRAWABLE_124 = 2130968700;
  public static final int DRAWABLE_125 = 2130968701;
  public static final int DRAWABLE_126 = 2130968702;
  public static final int DRAWABLE_127 = 2130968703;
  public static final int DRAWABLE_128 = 2130968704;
  public static final int DRAWABLE_129 = 2130968705;
  /**
   * DRAWABLE_002 = 2130968578. Moving this line next to DRAWABLE_001 would change no value,
   * because each initializer is a literal and is not computed from its neighbours.
   */
  public static final int DRAWABLE_002 = 2130968578;
  /**
   * DRAWABLE_182 to DRAWABLE_207 run from 2130968758 to 2130968783. As a check, 2130968576 + 182 =
   * 2130968758 and 2130968576 + 207 = 2130968783.
   */
  public static final int DRAWABLE_182 = 2130968758;
  public static final int DRAWABLE_183 = 2130968759;
  public static final int DRAWABLE_184 = 2130968760;
  public static final int DRAWABLE_185 = 2130968761;
  public static final int DRAWABLE_186 = 2130968762;
  public static final int DRAWABLE_187 = 2130968763;
  public static final int DRAWABLE_188 = 2130968764;
  public static final int DRAWABLE_189 = 2130968765;
  public static final int DRAWABLE_190 = 2130968766;
  public static final int DRAWABLE_191 = 2130968767;
  public static final int DRAWABLE_192 = 2130968768;
  public static final int DRAWABLE_193 = 2130968769;
  public static final int DRAWABLE_194 = 2130968770;
  public static final int DRAWABLE_195 = 2130968771;
  public static final int DRAWABLE_196 = 2130968772;
  public static final int DRAWABLE_197 = 2130968773;
  public static final int DRAWABLE_198 = 2130968774;
  public static final int DRAWABLE_199 = 2130968775;
  public static final int DRAWABLE_200 = 2130968776;
  public static final int DRAWABLE_201 = 2130968777;
  public static final int DRAWABLE_202 = 2130968778;
  public static final int DRAWABLE_203 = 2130968779;
  public static final int DRAWABLE_204 = 2130968780;
  public static final int DRAWABLE_205 = 2130968781;
  public static final int DRAWABLE_206 = 2130968782;
  public static final int DRAWABLE_207 = 2130968783;
  /**
   * DRAWABLE_156 to DRAWABLE_181 cover 2130968732 to 2130968757. That range lies exactly between
   * DRAWABLE_155 (2130968731) and DRAWABLE_182 (2130968758).
   */
  public static final int DRAWABLE_156 = 2130968732;
  public static final int DRAWABLE_157 = 2130968733;
  public static final int DRAWABLE_158 = 2130968734;
  public static final int DRAWABLE_159 = 2130968735;
  public static final int DRAWABLE_160 = 2130968736;
  public static final int DRAWABLE_161 = 2130968737;
  public static final int DRAWABLE_162 = 2130968738;
  public static final int DRAWABLE_163 = 2130968739;
  public static final int DRAWABLE_164 = 2130968740;
  public static final int DRAWABLE_165 = 2130968741;
  public static final int DRAWABLE_166 = 2130968742;
  public static final int DRAWABLE_167 = 2130968743;
  public static final int DRAWABLE_168 = 2130968744;
  public static final int DRAWABLE_169 = 2130968745;
  public static final int DRAWABLE_170 = 2130968746;
  public static final int DRAWABLE_171 = 2130968747;
  public static final int DRAWABLE_172 = 2130968748;
  public static final int DRAWABLE_173 = 2130968749;
  public static final int DRAWABLE_174 = 2130968750;
  public static final int DRAWABLE_175 = 2130968751;
  public static final int DRAWABLE_176 = 2130968752;
  public static final int DRAWABLE_177 = 2130968753;
  public static final int DRAWABLE_178 = 2130968754;
  public static final int DRAWABLE_179 = 2130968755;
  public static final int DRAWABLE_180 = 2130968756;
  public static final int DRAWABLE_181 = 2130968757;
  /**
   * DRAWABLE_003 = 2130968579. To keep the suffix-to-value rule, a DRAWABLE_433 would take
   * 2130968576 + 433 = 2130969009, one above the current largest value.
   */
  public static final int DRAWABLE_003 = 2130968579;
  /**
   * DRAWABLE_234 to DRAWABLE_259 cover 2130968810 to 2130968835. The gap between the last and
   * first value, 25, matches the gap between their suffixes.
   */
  public static final int DRAWABLE_234 = 2130968810;
  public static final int DRAWABLE_235 = 2130968811;
  public static final int DRAWABLE_236 = 2130968812;
  public static final int DRAWABLE_237 = 2130968813;
  public static final int DRAWABLE_238 = 2130968814;
  public static final int DRAWABLE_239 = 2130968815;
  public static final int DRAWABLE_240 = 2130968816;
  public static final int DRAWABLE_241 = 2130968817;
  public static final int DRAWABLE_242 = 2130968818;
  public static final int DRAWABLE_243 = 2130968819;
  public static final int DRAWABLE_244 = 2130968820;
  public static final int DRAWABLE_245 = 2130968821;
  public static final int DRAWABLE_246 = 2130968822;
  public static final int DRAWABLE_247 = 2130968823;
  public static final int DRAWABLE_248 = 2130968824;
  public static final int DRAWABLE_249 = 2130968825;
  public static final int DRAWABLE_250 = 2130968826;
  public static final int DRAWABLE_251 = 2130968827;
  public static final int DRAWABLE_252 = 2130968828;
  public static final int DRAWABLE_253 = 2130968829;
  public static final int DRAWABLE_254 = 2130968830;
  public static final int DRAWABLE_255 = 2130968831;
  public static final int DRAWABLE_256 = 2130968832;
  public static final int DRAWABLE_257 = 2130968833;
  public static final int DRAWABLE_258 = 2130968834;
  public static final int DRAWABLE_259 = 2130968835;
  /**
   * DRAWABLE_208 to DRAWABLE_233 run from 2130968784 to 2130968809. They lie between DRAWABLE_207
   * (2130968783) and DRAWABLE_234 (2130968810).
   */
  public static final int DRAWABLE_208 = 2130968784;
  public static final int DRAWABLE_209 = 2130968785;
  public static final int DRAWABLE_210 = 2130968786;
  public static final int DRAWABLE_211 = 2130968787;
  public static final int DRAWABLE_212 = 2130968788;
  public static final int DRAWABLE_213 = 2130968789;
  public static final int DRAWABLE_214 = 2130968790;
  public static final int DRAWABLE_215 = 2130968791;
  public static final int DRAWABLE_216 = 2130968792;
  public static final int DRAWABLE_217 = 2130968793;
  public static final int DRAWABLE_218 = 2130968794;
  public static final int DRAWABLE_219 = 2130968795;
  public static final int DRAWABLE_220 = 2130968796;
  public static final int DRAWABLE_221 = 2130968797;
  public static final int DRAWABLE_222 = 2130968798;
  public static final int DRAWABLE_223 = 2130968799;
  public static final int DRAWABLE_224 = 2130968800;
  public static final int DRAWABLE_225 = 2130968801;
  public static final int DRAWABLE_226 = 2130968802;
  public static final int DRAWABLE_227 = 2130968803;
  public static final int DRAWABLE_228 = 2130968804;
  public static final int DRAWABLE_229 = 2130968805;
  public static final int DRAWABLE_230 = 2130968806;
  public static final int DRAWABLE_231 = 2130968807;
  public static final int DRAWABLE_232 = 2130968808;
  public static final int DRAWABLE_233 = 2130968809;
  /**
   * DRAWABLE_004 = 2130968580. Because these are constant expressions, they can serve as switch
   * case labels. Two of them in one switch would clash only if their values matched, and the
   * distinct suffixes rule that out.
   */
  public static final int DRAWABLE_004 = 2130968580;
  /**
   * DRAWABLE_286 to DRAWABLE_311 run from 2130968862 to 2130968887, that is, 2130968576 + 286
   * through 2130968576 + 311.
   */
  public static final int DRAWABLE_286 = 2130968862;
  public static final int DRAWABLE_287 = 2130968863;
  public static final int DRAWABLE_288 = 2130968864;
  public static final int DRAWABLE_289 = 2130968865;
  public static final int DRAWABLE_290 = 2130968866;
  public static final int DRAWABLE_291 = 2130968867;
  public static final int DRAWABLE_292 = 2130968868;
  public static final int DRAWABLE_293 = 2130968869;
  public static final int DRAWABLE_294 = 2130968870;
  public static final int DRAWABLE_295 = 2130968871;
  public static final int DRAWABLE_296 = 2130968872;
  public static final int DRAWABLE_297 = 2130968873;
  public static final int DRAWABLE_298 = 2130968874;
  public static final int DRAWABLE_299 = 2130968875;
  public static final int DRAWABLE_300 = 2130968876;
  public static final int DRAWABLE_301 = 2130968877;
  public static final int DRAWABLE_302 = 2130968878;
  public static final int DRAWABLE_303 = 2130968879;
  public static final int DRAWABLE_304 = 2130968880;
  public static final int DRAWABLE_305 = 2130968881;
  public static final int DRAWABLE_306 = 2130968882;
  public static final int DRAWABLE_307 = 2130968883;
  public static final int DRAWABLE_308 = 2130968884;
  public static final int DRAWABLE_309 = 2130968885;
  public static final int DRAWABLE_310 = 2130968886;
  public static final int DRAWABLE_311 = 2130968887;
  /**
   * DRAWABLE_260 to DRAWABLE_285 cover 2130968836 to 2130968861. They continue upward by one per
   * suffix from DRAWABLE_259 (2130968835).
   */
  public static final int DRAWABLE_260 = 2130968836;
  public static final int DRAWABLE_261 = 2130968837;
  public static final int DRAWABLE_262 = 2130968838;
  public static final int DRAWABLE_263 = 2130968839;
  public static final int DRAWABLE_264 = 2130968840;
  public static final int DRAWABLE_265 = 2130968841;
  public static final int DRAWABLE_266 = 2130968842;
  public static final int DRAWABLE_267 = 2130968843;
  public static final int DRAWABLE_268 = 2130968844;
  public static final int DRAWABLE_269 = 2130968845;
  public static final int DRAWABLE_270 = 2130968846;
  public static final int DRAWABLE_271 = 2130968847;
  public static final int DRAWABLE_272 = 2130968848;
  public static final int DRAWABLE_273 = 2130968849;
  public static final int DRAWABLE_274 = 2130968850;
  public static final int DRAWABLE_275 = 2130968851;
  public static final int DRAWABLE_276 = 2130968852;
  public static final int DRAWABLE_277 = 2130968853;
  public static final int DRAWABLE_278 = 2130968854;
  public static final int DRAWABLE_279 = 2130968855;
  public static final int DRAWABLE_280 = 2130968856;
  public static final int DRAWABLE_281 = 2130968857;
  public static final int DRAWABLE_282 = 2130968858;
  public static final int DRAWABLE_283 = 2130968859;
  public static final int DRAWABLE_284 = 2130968860;
  public static final int DRAWABLE_285 = 2130968861;
  /**
   * DRAWABLE_005 = 2130968581. Subtracting DRAWABLE_000 from any constant gives back its suffix;
   * for example, DRAWABLE_005 - DRAWABLE_000 = 5.
   */
  public static final int DRAWABLE_005 = 2130968581;
  /**
   * DRAWABLE_338 to DRAWABLE_363 cover 2130968914 to 2130968939. As a check, DRAWABLE_350 -
   * DRAWABLE_338 = 12, the same as 350 - 338.
   */
  public static final int DRAWABLE_338 = 2130968914;
  public static final int DRAWABLE_339 = 2130968915;
  public static final int DRAWABLE_340 = 2130968916;
  public static final int DRAWABLE_341 = 2130968917;
  public static final int DRAWABLE_342 = 2130968918;
  public static final int DRAWABLE_343 = 2130968919;
  public static final int DRAWABLE_344 = 2130968920;
  public static final int DRAWABLE_345 = 2130968921;
  public static final int DRAWABLE_346 = 2130968922;
  public static final int DRAWABLE_347 = 2130968923;
  public static final int DRAWABLE_348 = 2130968924;
  public static final int DRAWABLE_349 = 2130968925;
  public static final int DRAWABLE_350 = 2130968926;
  public static final int DRAWABLE_351 = 2130968927;
  public static final int DRAWABLE_352 = 2130968928;
  public static final int DRAWABLE_353 = 2130968929;
  public static final int DRAWABLE_354 = 2130968930;
  public static final int DRAWABLE_355 = 2130968931;
  public static final int DRAWABLE_356 = 2130968932;
  public static final int DRAWABLE_357 = 2130968933;
  public static final int DRAWABLE_358 = 2130968934;
  public static final int DRAWABLE_359 = 2130968935;
  public static final int DRAWABLE_360 = 2130968936;
  public static final int DRAWABLE_361 = 2130968937;
  public static final int DRAWABLE_362 = 2130968938;
  public static final int DRAWABLE_363 = 2130968939;
  /**
   * DRAWABLE_312 to DRAWABLE_337 run from 2130968888 to 2130968913, filling the slot between
   * DRAWABLE_311 (2130968887) and DRAWABLE_338 (2130968914).
   */
  public static final int DRAWABLE_312 = 2130968888;
  public static final int DRAWABLE_313 = 2130968889;
  public static final int DRAWABLE_314 = 2130968890;
  public static final int DRAWABLE_315 = 2130968891;
  public static final int DRAWABLE_316 = 2130968892;
  public static final int DRAWABLE_317 = 2130968893;
  public static final int DRAWABLE_318 = 2130968894;
  public static final int DRAWABLE_319 = 2130968895;
  public static final int DRAWABLE_320 = 2130968896;
  public static final int DRAWABLE_321 = 2130968897;
  public static final int DRAWABLE_322 = 2130968898;
  public static final int DRAWABLE_323 = 2130968899;
  public static final int DRAWABLE_324 = 2130968900;
  public static final int DRAWABLE_325 = 2130968901;
  public static final int DRAWABLE_326 = 2130968902;
  public static final int DRAWABLE_327 = 2130968903;
  public static final int DRAWABLE_328 = 2130968904;
  public static final int DRAWABLE_329 = 2130968905;
  public static final int DRAWABLE_330 = 2130968906;
  public static final int DRAWABLE_331 = 2130968907;
  public static final int DRAWABLE_332 = 2130968908;
  public static final int DRAWABLE_333 = 2130968909;
  public static final int DRAWABLE_334 = 2130968910;
  public static final int DRAWABLE_335 = 2130968911;
  public static final int DRAWABLE_336 = 2130968912;
  public static final int DRAWABLE_337 = 2130968913;
  /**
   * DRAWABLE_006 = 2130968582. The largest value in the class, 2130969008, is 16514639 below
   * Integer.MAX_VALUE (2147483647), so adding one per new suffix cannot overflow int for that many
   * further constants.
   */
  public static final int DRAWABLE_006 = 2130968582;
  /**
   * DRAWABLE_390 to DRAWABLE_415 cover 2130968966 to 2130968991. This is the higher half of the
   * last pair of 26-long runs.
   */
  public static final int DRAWABLE_390 = 2130968966;
  public static final int DRAWABLE_391 = 2130968967;
  public static final int DRAWABLE_392 = 2130968968;
  public static final int DRAWABLE_393 = 2130968969;
  public static final int DRAWABLE_394 = 2130968970;
  public static final int DRAWABLE_395 = 2130968971;
  public static final int DRAWABLE_396 = 2130968972;
  public static final int DRAWABLE_397 = 2130968973;
  public static final int DRAWABLE_398 = 2130968974;
  public static final int DRAWABLE_399 = 2130968975;
  public static final int DRAWABLE_400 = 2130968976;
  public static final int DRAWABLE_401 = 2130968977;
  public static final int DRAWABLE_402 = 2130968978;
  public static final int DRAWABLE_403 = 2130968979;
  public static final int DRAWABLE_404 = 2130968980;
  public static final int DRAWABLE_405 = 2130968981;
  public static final int DRAWABLE_406 = 2130968982;
  public static final int DRAWABLE_407 = 2130968983;
  public static final int DRAWABLE_408 = 2130968984;
  public static final int DRAWABLE_409 = 2130968985;
  public static final int DRAWABLE_410 = 2130968986;
  public static final int DRAWABLE_411 = 2130968987;
  public static final int DRAWABLE_412 = 2130968988;
  public static final int DRAWABLE_413 = 2130968989;
  public static final int DRAWABLE_414 = 2130968990;
  public static final int DRAWABLE_415 = 2130968991;
  /**
   * DRAWABLE_364 to DRAWABLE_389 run from 2130968940 to 2130968965. After this run, every number
   * from 000 to 415 has been declared except 007 to 025.
   */
  public static final int DRAWABLE_364 = 2130968940;
  public static final int DRAWABLE_365 = 2130968941;
  public static final int DRAWABLE_366 = 2130968942;
  public static final int DRAWABLE_367 = 2130968943;
  public static final int DRAWABLE_368 = 2130968944;
  public static final int DRAWABLE_369 = 2130968945;
  public static final int DRAWABLE_370 = 2130968946;
  public static final int DRAWABLE_371 = 2130968947;
  public static final int DRAWABLE_372 = 2130968948;
  public static final int DRAWABLE_373 = 2130968949;
  public static final int DRAWABLE_374 = 2130968950;
  public static final int DRAWABLE_375 = 2130968951;
  public static final int DRAWABLE_376 = 2130968952;
  public static final int DRAWABLE_377 = 2130968953;
  public static final int DRAWABLE_378 = 2130968954;
  public static final int DRAWABLE_379 = 2130968955;
  public static final int DRAWABLE_380 = 2130968956;
  public static final int DRAWABLE_381 = 2130968957;
  public static final int DRAWABLE_382 = 2130968958;
  public static final int DRAWABLE_383 = 2130968959;
  public static final int DRAWABLE_384 = 2130968960;
  public static final int DRAWABLE_385 = 2130968961;
  public static final int DRAWABLE_386 = 2130968962;
  public static final int DRAWABLE_387 = 2130968963;
  public static final int DRAWABLE_388 = 2130968964;
  public static final int DRAWABLE_389 = 2130968965;
  /**
   * DRAWABLE_007 = 2130968583 is the last of the single constants placed alone between runs.
   */
  public static final int DRAWABLE_007 = 2130968583;
  /**
   * DRAWABLE_416 to DRAWABLE_432 form a shorter run of 17, from 2130968992 to 2130969008.
   * DRAWABLE_432 holds the largest value in the class, 2130968576 + 432 = 2130969008.
   */
  public static final int DRAWABLE_416 = 2130968992;
  public static final int DRAWABLE_417 = 2130968993;
  public static final int DRAWABLE_418 = 2130968994;
  public static final int DRAWABLE_419 = 2130968995;
  public static final int DRAWABLE_420 = 2130968996;
  public static final int DRAWABLE_421 = 2130968997;
  public static final int DRAWABLE_422 = 2130968998;
  public static final int DRAWABLE_423 = 2130968999;
  public static final int DRAWABLE_424 = 2130969000;
  public static final int DRAWABLE_425 = 2130969001;
  public static final int DRAWABLE_426 = 2130969002;
  public static final int DRAWABLE_427 = 2130969003;
  public static final int DRAWABLE_428 = 2130969004;
  public static final int DRAWABLE_429 = 2130969005;
  public static final int DRAWABLE_430 = 2130969006;
  public static final int DRAWABLE_431 = 2130969007;
  public static final int DRAWABLE_432 = 2130969008;
  /**
   * DRAWABLE_008 to DRAWABLE_025 are 18 constants, 2130968584 to 2130968601. They fill the gap
   * between DRAWABLE_007 (2130968583) and DRAWABLE_026 (2130968602), which is the first constant
   * declared in the class.
   */
  public static final int DRAWABLE_008 = 2130968584;
  public static final int DRAWABLE_009 = 2130968585;
  public static final int DRAWABLE_010 = 2130968586;
  public static final int DRAWABLE_011 = 2130968587;
  public static final int DRAWABLE_012 = 2130968588;
  public static final int DRAWABLE_013 = 2130968589;
  public static final int DRAWABLE_014 = 2130968590;
  public static final int DRAWABLE_015 = 2130968591;
  public static final int DRAWABLE_016 = 2130968592;
  /**
   * Mid-run check: DRAWABLE_017 = 2130968576 + 17 = 2130968593, and DRAWABLE_017 - DRAWABLE_008 =
   * 9, the same as 17 - 8.
   */
  public static final int DRAWABLE_017 = 2130968593;
  public static final int DRAWABLE_018 = 2130968594;
  public static final int DRAWABLE_019 = 2130968595;
  public static final int DRAWABLE_020 = 2130968596;
  public static final int DRAWABLE_021 = 2130968597;
  public static final int DRAWABLE_022 = 2130968598;
  public static final int DRAWABLE_023 = 2130968599;
  public static final int DRAWABLE_024 = 2130968600;
  /**
   * DRAWABLE_025 = 2130968601 is one below DRAWABLE_026, and with it every suffix from 000 to 432
   * appears exactly once. All values stay below 2131034112, the smallest COLOR constant, so no
   * DRAWABLE value equals any COLOR value.
   */
  public static final int DRAWABLE_025 = 2130968601;
}
