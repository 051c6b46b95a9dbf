/*
 * Declares int constants named layoutIdN in which each value is 2130968576 plus N, so the suffix
 * of any field is its offset from layoutId0. Because every field is static final with a literal,
 * javac inlines the number into each caller, so changing one here only affects callers once they
 * are recompiled. The values run from 2130968576 to 2130969008. That range lies above AttrResIds
 * and below IdResIds, StringResIds, DimenResIds and ColorResIds, so no layout value equals one
 * from those classes. Declaration order is not numeric and has no effect on any value.
 */
package com.app.resids;

public final class LayoutResIds {
    /**
     * The class opens at layoutId27, 2130968603, which is 27 above layoutId0's 2130968576.
     */
    public static final int layoutId27 = 2130968603;
    public static final int layoutId28 = 2130968604;
    public static final int layoutId29 = 2130968605;
    public static final int layoutId30 = 2130968606;
    public static final int layoutId31 = 2130968607;
    public static final int layoutId32 = 2130968608;
    public static final int layoutId33 = 2130968609;
    public static final int layoutId34 = 2130968610;
    public static final int layoutId35 = 2130968611;
    public static final int layoutId36 = 2130968612;
    public static final int layoutId37 = 2130968613;
    public static final int layoutId38 = 2130968614;
    public static final int layoutId39 = 2130968615;
    public static final int layoutId40 = 2130968616;
    public static final int layoutId41 = 2130968617;
    public static final int layoutId42 = 2130968618;
    public static final int layoutId43 = 2130968619;
    public static final int layoutId44 = 2130968620;
    public static final int layoutId45 = 2130968621;
    public static final int layoutId46 = 2130968622;
    public static final int layoutId47 = 2130968623;
    public static final int layoutId48 = 2130968624;
    public static final int layoutId49 = 2130968625;
    public static final int layoutId50 = 2130968626;
    public static final int layoutId51 = 2130968627;
    public static final int layoutId52 = 2130968628;
    /**
     * layoutId0 is the base of every offset. It is declared after layoutId52 but is the lowest
     * value in the class.
     */
    public static final int layoutId0 = 2130968576;
    public static final int layoutId53 = 2130968629;
    public static final int layoutId54 = 2130968630;
    public static final int layoutId55 = 2130968631;
    /**
     * The suffix goes from 55 to 58, and the value goes from 2130968631 to 2130968634, also a step
     * of 3. An unused offset such as 56 would correspond to 2130968632.
     */
    public static final int layoutId58 = 2130968634;
    public static final int layoutId59 = 2130968635;
    public static final int layoutId60 = 2130968636;
    public static final int layoutId61 = 2130968637;
    public static final int layoutId62 = 2130968638;
    public static final int layoutId63 = 2130968639;
    /**
     * From 63 to 65 both step by 2: 2130968639 to 2130968641.
     */
    public static final int layoutId65 = 2130968641;
    public static final int layoutId66 = 2130968642;
    public static final int layoutId67 = 2130968643;
    public static final int layoutId68 = 2130968644;
    public static final int layoutId69 = 2130968645;
    public static final int layoutId70 = 2130968646;
    public static final int layoutId71 = 2130968647;
    /**
     * From 71 to 76 both step by 5: 2130968647 to 2130968652.
     */
    public static final int layoutId76 = 2130968652;
    public static final int layoutId77 = 2130968653;
    /**
     * From 77 to 82 both step by 5 again: 2130968653 to 2130968658.
     */
    public static final int layoutId82 = 2130968658;
    public static final int layoutId83 = 2130968659;
    public static final int layoutId84 = 2130968660;
    public static final int layoutId85 = 2130968661;
    /**
     * From 85 to 87 both step by 2, and the run then continues one apart up to layoutId115.
     */
    public static final int layoutId87 = 2130968663;
    public static final int layoutId88 = 2130968664;
    public static final int layoutId89 = 2130968665;
    public static final int layoutId90 = 2130968666;
    public static final int layoutId91 = 2130968667;
    public static final int layoutId92 = 2130968668;
    public static final int layoutId93 = 2130968669;
    public static final int layoutId94 = 2130968670;
    public static final int layoutId95 = 2130968671;
    public static final int layoutId96 = 2130968672;
    public static final int layoutId97 = 2130968673;
    public static final int layoutId98 = 2130968674;
    public static final int layoutId99 = 2130968675;
    public static final int layoutId100 = 2130968676;
    public static final int layoutId101 = 2130968677;
    public static final int layoutId102 = 2130968678;
    public static final int layoutId103 = 2130968679;
    public static final int layoutId104 = 2130968680;
    public static final int layoutId105 = 2130968681;
    public static final int layoutId106 = 2130968682;
    public static final int layoutId107 = 2130968683;
    public static final int layoutId108 = 2130968684;
    public static final int layoutId109 = 2130968685;
    public static final int layoutId110 = 2130968686;
    public static final int layoutId111 = 2130968687;
    public static final int layoutId112 = 2130968688;
    public static final int layoutId113 = 2130968689;
    public static final int layoutId114 = 2130968690;
    public static final int layoutId115 = 2130968691;
    /**
     * From 115 to 117 both step by 2: 2130968691 to 2130968693.
     */
    public static final int layoutId117 = 2130968693;
    /**
     * layoutId1 is 2130968577, one above the base, even though it is declared among the hundreds.
     */
    public static final int layoutId1 = 2130968577;
    /**
     * From 117 to 122 both step by 5: 2130968693 to 2130968698.
     */
    public static final int layoutId122 = 2130968698;
    public static final int layoutId123 = 2130968699;
    public static final int layoutId124 = 2130968700;
    /**
     * From 124 to 126 both step by 2: 2130968700 to 2130968702.
     */
    public static final int layoutId126 = 2130968702;
    public static final int layoutId127 = 2130968703;
    public static final int layoutId128 = 2130968704;
    public static final int layoutId129 = 2130968705;
    public static final int layoutId130 = 2130968706;
    public static final int layoutId131 = 2130968707;
    public static final int layoutId132 = 2130968708;
    public static final int layoutId133 = 2130968709;
    public static final int layoutId134 = 2130968710;
    /**
     * From 134 to 142 both step by 8: 2130968710 to 2130968718.
     */
    public static final int layoutId142 = 2130968718;
    public static final int layoutId143 = 2130968719;
    public static final int layoutId144 = 2130968720;
    public static final int layoutId145 = 2130968721;
    public static final int layoutId146 = 2130968722;
    public static final int layoutId147 = 2130968723;
    public static final int layoutId148 = 2130968724;
    public static final int layoutId149 = 2130968725;
    public static final int layoutId150 = 2130968726;
    public static final int layoutId151 = 2130968727;
    /**
     * From 151 to 158 both step by 7: 2130968727 to 2130968734.
     */
    public static final int layoutId158 = 2130968734;
    /**
     * From 158 to 160 both step by 2, and the values then rise one apart through layoutId172.
     */
    public static final int layoutId160 = 2130968736;
    public static final int layoutId161 = 2130968737;
    public static final int layoutId162 = 2130968738;
    public static final int layoutId163 = 2130968739;
    public static final int layoutId164 = 2130968740;
    public static final int layoutId165 = 2130968741;
    public static final int layoutId166 = 2130968742;
    public static final int layoutId167 = 2130968743;
    public static final int layoutId168 = 2130968744;
    public static final int layoutId169 = 2130968745;
    public static final int layoutId170 = 2130968746;
    public static final int layoutId171 = 2130968747;
    public static final int layoutId172 = 2130968748;
    /**
     * From 172 to 175 both step by 3: 2130968748 to 2130968751.
     */
    public static final int layoutId175 = 2130968751;
    public static final int layoutId176 = 2130968752;
    /**
     * From 176 to 195 both step by 19: 2130968752 to 2130968771.
     */
    public static final int layoutId195 = 2130968771;
    public static final int layoutId196 = 2130968772;
    public static final int layoutId197 = 2130968773;
    public static final int layoutId198 = 2130968774;
    public static final int layoutId199 = 2130968775;
    public static final int layoutId200 = 2130968776;
    public static final int layoutId201 = 2130968777;
    /**
     * From 201 to 204 both step by 3: 2130968777 to 2130968780.
     */
    public static final int layoutId204 = 2130968780;
    public static final int layoutId205 = 2130968781;
    public static final int layoutId206 = 2130968782;
    public static final int layoutId207 = 2130968783;
    public static final int layoutId208 = 2130968784;
    public static final int layoutId209 = 2130968785;
    public static final int layoutId210 = 2130968786;
    /**
     * layoutId2 is 2130968578, two above the base. It is placed between layoutId210 and
     * layoutId211 by declaration only.
     */
    public static final int layoutId2 = 2130968578;
    public static final int layoutId211 = 2130968787;
    public static final int layoutId212 = 2130968788;
    public static final int layoutId213 = 2130968789;
    public static final int layoutId214 = 2130968790;
    public static final int layoutId215 = 2130968791;
    public static final int layoutId216 = 2130968792;
    /**
     * From 216 to 227 both step by 11: 2130968792 to 2130968803.
     */
    public static final int layoutId227 = 2130968803;
    /**
     * From 227 to 230 both step by 3: 2130968803 to 2130968806.
     */
    public static final int layoutId230 = 2130968806;
    public static final int layoutId231 = 2130968807;
    public static final int layoutId232 = 2130968808;
    public static final int layoutId233 = 2130968809;
    public static final int layoutId234 = 2130968810;
    /**
     * From 234 to 236 both step by 2: 2130968810 to 2130968812.
     */
    public static final int layoutId236 = 2130968812;
    public static final int layoutId237 = 2130968813;
    public static final int layoutId238 = 2130968814;
    public static final int layoutId239 = 2130968815;
    public static final int layoutId240 = 2130968816;
    public static final int layoutId241 = 2130968817;
    /**
     * From 241 to 243 both step by 2: 2130968817 to 2130968819.
     */
    public static final int layoutId243 = 2130968819;
    public static final int layoutId244 = 2130968820;
    public static final int layoutId245 = 2130968821;
    public static final int layoutId246 = 2130968822;
    public static final int layoutId247 = 2130968823;
    public static final int layoutId248 = 2130968824;
    public static final int layoutId249 = 2130968825;
    public static final int layoutId250 = 2130968826;
    public static final int layoutId251 = 2130968827;
    /**
     * From 251 to 300 both step by 49: 2130968827 to 2130968876.
     */
    public static final int layoutId300 = 2130968876;
    public static final int layoutId301 = 2130968877;
    public static final int layoutId302 = 2130968878;
    /**
     * From 302 to 304 both step by 2: 2130968878 to 2130968880.
     */
    public static final int layoutId304 = 2130968880;
    public static final int layoutId305 = 2130968881;
    public static final int layoutId306 = 2130968882;
    /**
     * From 306 to 311 both step by 5: 2130968882 to 2130968887.
     */
    public static final int layoutId311 = 2130968887;
    public static final int layoutId312 = 2130968888;
    public static final int layoutId313 = 2130968889;
    public static final int layoutId314 = 2130968890;
    public static final int layoutId315 = 2130968891;
    public static final int layoutId316 = 2130968892;
    /**
     * From 316 to 321 both step by 5: 2130968892 to 2130968897.
     */
    public static final int layoutId321 = 2130968897;
    public static final int layoutId322 = 2130968898;
    public static final int layoutId323 = 2130968899;
    public static final int layoutId324 = 2130968900;
    public static final int layoutId325 = 2130968901;
    /**
     * From 325 to 330 both step by 5: 2130968901 to 2130968906.
     */
    public static final int layoutId330 = 2130968906;
    public static final int layoutId331 = 2130968907;
    public static final int layoutId332 = 2130968908;
    public static final int layoutId333 = 2130968909;
    public static final int layoutId334 = 2130968910;
    public static final int layoutId335 = 2130968911;
    public static final int layoutId336 = 2130968912;
    /**
     * From 336 to 352 both step by 16: 2130968912 to 2130968928.
     */
    public static final int layoutId352 = 2130968928;
    /**
     * layoutId3 is 2130968579, three above the base.
     */
    public static final int layoutId3 = 2130968579;
    public static final int layoutId353 = 2130968929;
    public static final int layoutId354 = 2130968930;
    public static final int layoutId355 = 2130968931;
    public static final int layoutId356 = 2130968932;
    public static final int layoutId357 = 2130968933;
    public static final int layoutId358 = 2130968934;
    public static final int layoutId359 = 2130968935;
    public static final int layoutId360 = 2130968936;
    public static final int layoutId361 = 2130968937;
    public static final int layoutId362 = 2130968938;
    /**
     * From 362 to 365 both step by 3: 2130968938 to 2130968941.
     */
    public static final int layoutId365 = 2130968941;
    public static final int layoutId366 = 2130968942;
    public static final int layoutId367 = 2130968943;
    public static final int layoutId368 = 2130968944;
    public static final int layoutId369 = 2130968945;
    public static final int layoutId370 = 2130968946;
    public static final int layoutId371 = 2130968947;
    public static final int layoutId372 = 2130968948;
    public static final int layoutId373 = 2130968949;
    /**
     * From 373 to 375 both step by 2: 2130968949 to 2130968951.
     */
    public static final int layoutId375 = 2130968951;
    public static final int layoutId376 = 2130968952;
    /**
     * From 376 to 378 both step by 2: 2130968952 to 2130968954.
     */
    public static final int layoutId378 = 2130968954;
    /**
     * From 378 to 380 both step by 2 again, and layoutId380 to layoutId395 then run one apart.
     */
    public static final int layoutId380 = 2130968956;
    public static final int layoutId381 = 2130968957;
    public static final int layoutId382 = 2130968958;
    public static final int layoutId383 = 2130968959;
    public static final int layoutId384 = 2130968960;
    public static final int layoutId385 = 2130968961;
    public static final int layoutId386 = 2130968962;
    public static final int layoutId387 = 2130968963;
    public static final int layoutId388 = 2130968964;
    public static final int layoutId389 = 2130968965;
    public static final int layoutId390 = 2130968966;
    public static final int layoutId391 = 2130968967;
    public static final int layoutId392 = 2130968968;
    public static final int layoutId393 = 2130968969;
    public static final int layoutId394 = 2130968970;
    public static final int layoutId395 = 2130968971;
    /**
     * From 395 to 397 both step by 2: 2130968971 to 2130968973.
     */
    public static final int layoutId397 = 2130968973;
    public static final int layoutId398 = 2130968974;
    public static final int layoutId399 = 2130968975;
    public static final int layoutId400 = 2130968976;
    public static final int layoutId401 = 2130968977;
    public static final int layoutId402 = 2130968978;
    public static final int layoutId403 = 2130968979;
    public static final int layoutId404 = 2130968980;
    /**
     * From 404 to 406 both step by 2: 2130968980 to 2130968982.
     */
    public static final int layoutId406 = 2130968982;
    public static final int layoutId407 = 2130968983;
    public static final int layoutId408 = 2130968984;
    /**
     * From 408 to 415 both step by 7: 2130968984 to 2130968991.
     */
    public static final int layoutId415 = 2130968991;
    public static final int layoutId416 = 2130968992;
    /**
     * From 416 to 423 both step by 7: 2130968992 to 2130968999.
     */
    public static final int layoutId423 = 2130968999;
    /**
     * layoutId4 is 2130968580, four above the base.
     */
    public static final int layoutId4 = 2130968580;
    /**
     * layoutId424 is 2130969000. The same rule applies above that value: 2130968576 plus 424.
     */
    public static final int layoutId424 = 2130969000;
    public static final int layoutId425 = 2130969001;
    public static final int layoutId426 = 2130969002;
    public static final int layoutId427 = 2130969003;
    public static final int layoutId428 = 2130969004;
    public static final int layoutId429 = 2130969005;
    public static final int layoutId430 = 2130969006;
    public static final int layoutId431 = 2130969007;
    /**
     * layoutId432, 2130969008, is the largest layout value. It stays below IdResIds' smallest
     * value, 2131034112.
     */
    public static final int layoutId432 = 2130969008;
    /**
     * layoutId5 to layoutId11 hold 2130968581 to 2130968587, continuing straight on from layoutId0
     * to layoutId4.
     */
    public static final int layoutId5 = 2130968581;
    public static final int layoutId6 = 2130968582;
    public static final int layoutId7 = 2130968583;
    public static final int layoutId8 = 2130968584;
    public static final int layoutId9 = 2130968585;
    public static final int layoutId10 = 2130968586;
    public static final int layoutId11 = 2130968587;
    /**
     * From 11 to 13 both step by 2: 2130968587 to 2130968589.
     */
    public static final int layoutId13 = 2130968589;
    public static final int layoutId14 = 2130968590;
    public static final int layoutId15 = 2130968591;
    public static final int layoutId16 = 2130968592;
    public static final int layoutId17 = 2130968593;
    public static final int layoutId18 = 2130968594;
    public static final int layoutId19 = 2130968595;
    public static final int layoutId20 = 2130968596;
    public static final int layoutId21 = 2130968597;
    public static final int layoutId22 = 2130968598;
    public static final int layoutId23 = 2130968599;
    public static final int layoutId24 = 2130968600;
    public static final int layoutId25 = 2130968601;
    /**
     * layoutId26 is 2130968602, one below layoutId27. Offsets 0 through 55 therefore each have a
     * field, except 12.
     */
    public static final int layoutId26 = 2130968602;




    /**
     * The private constructor leaves no way to create an instance. Access is only static, as
     * LayoutResIds.layoutIdN.
     */
    private LayoutResIds() {
    }

}
