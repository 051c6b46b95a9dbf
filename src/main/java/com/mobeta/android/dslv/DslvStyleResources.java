/*
 * Holds 346 int constants, resId1 to resId346, and no code. The values form runs of consecutive
 * numbers broken by jumps and small swaps. The five blocks that start at resId27, resId80,
 * resId133, resId186 and resId239 each have 53 names. In each, the first name holds a value far
 * below its neighbours and the other 52 fill one or a few spans. The comments below trace the
 * spans block by block, showing that all 346 values are distinct.
 */
package com.mobeta.android.dslv;

/**
 * Generated resource identifiers used by the DSLV library.
 */
public final class DslvStyleResources
{
	/**
	 * The private constructor keeps this class from being instantiated, so it serves only as a
	 * holder for constants.
	 */
	private DslvStyleResources()
	{
	}
	
	/**
	 * Each value is a compile-time constant that javac inlines into the classes that read it.
	 * Editing a number here has no effect on already compiled users until they are rebuilt. These
	 * values are written in decimal, while DslvResourceIds uses hex. For example, 2131689516 is
	 * 0x7f0f002c: high half 0x7f0f, low half 0x002c.
	 */
	public static final int resId1 = 2131689516;
	/**
	 * From here to resId26 each value is one more than the one before, so resId1 to resId26 cover
	 * 2131689516 to 2131689541 with no gap.
	 */
	public static final int resId2 = 2131689517;
	public static final int resId3 = 2131689518;
	public static final int resId4 = 2131689519;
	public static final int resId5 = 2131689520;
	public static final int resId6 = 2131689521;
	public static final int resId7 = 2131689522;
	public static final int resId8 = 2131689523;
	public static final int resId9 = 2131689524;
	public static final int resId10 = 2131689525;
	public static final int resId11 = 2131689526;
	public static final int resId12 = 2131689527;
	public static final int resId13 = 2131689528;
	public static final int resId14 = 2131689529;
	public static final int resId15 = 2131689530;
	public static final int resId16 = 2131689531;
	public static final int resId17 = 2131689532;
	public static final int resId18 = 2131689533;
	public static final int resId19 = 2131689534;
	public static final int resId20 = 2131689535;
	public static final int resId21 = 2131689536;
	public static final int resId22 = 2131689537;
	public static final int resId23 = 2131689538;
	public static final int resId24 = 2131689539;
	public static final int resId25 = 2131689540;
	public static final int resId26 = 2131689541;
	/**
	 * The numeric order does not match the name order. resId27 = 2131689477 is far below resId26 =
	 * 2131689541, and similar low values reappear at resId80, resId133, resId186, resId239,
	 * resId292 and resId327 onward. Sorting or renumbering these constants by value would silently
	 * change which id each name refers to.
	 */
	public static final int resId27 = 2131689477;
	/**
	 * resId28 to resId79 are 52 names whose values are exactly 2131689542 to 2131689593, each used
	 * once, but in shuffled runs. For example, resId54 to resId61 hold the lowest eight, and
	 * resId28 to resId30 sit at 2131689560 to 2131689562.
	 */
	public static final int resId28 = 2131689560;
	public static final int resId29 = 2131689561;
	public static final int resId30 = 2131689562;
	public static final int resId31 = 2131689575;
	public static final int resId32 = 2131689571;
	public static final int resId33 = 2131689572;
	public static final int resId34 = 2131689573;
	public static final int resId35 = 2131689574;
	public static final int resId36 = 2131689576;
	public static final int resId37 = 2131689577;
	public static final int resId38 = 2131689578;
	public static final int resId39 = 2131689579;
	public static final int resId40 = 2131689580;
	public static final int resId41 = 2131689581;
	public static final int resId42 = 2131689582;
	/**
	 * Here, too, neighbouring names are not consecutive: resId43 is 2131689587, placed between
	 * resId42 = 2131689582 and resId44 = 2131689583. Swaps like this occur throughout the class,
	 * so each value has to be checked on its own rather than assumed to be the previous value plus
	 * one.
	 */
	public static final int resId43 = 2131689587;
	public static final int resId44 = 2131689583;
	public static final int resId45 = 2131689584;
	public static final int resId46 = 2131689585;
	public static final int resId47 = 2131689586;
	public static final int resId48 = 2131689588;
	public static final int resId49 = 2131689589;
	public static final int resId50 = 2131689590;
	public static final int resId51 = 2131689591;
	public static final int resId52 = 2131689592;
	public static final int resId53 = 2131689593;
	/**
	 * The numbering resumes where resId26 stopped: resId26 = 2131689541 and resId54 = 2131689542.
	 * This run, not resId27, continues the first span.
	 */
	public static final int resId54 = 2131689542;
	public static final int resId55 = 2131689543;
	public static final int resId56 = 2131689544;
	public static final int resId57 = 2131689545;
	public static final int resId58 = 2131689546;
	public static final int resId59 = 2131689547;
	public static final int resId60 = 2131689548;
	public static final int resId61 = 2131689549;
	public static final int resId62 = 2131689564;
	public static final int resId63 = 2131689565;
	public static final int resId64 = 2131689566;
	public static final int resId65 = 2131689567;
	public static final int resId66 = 2131689568;
	public static final int resId67 = 2131689569;
	public static final int resId68 = 2131689570;
	public static final int resId69 = 2131689550;
	public static final int resId70 = 2131689551;
	public static final int resId71 = 2131689552;
	/**
	 * resId72 = 2131689556 comes before resId73 to resId75 = 2131689553 to 2131689555, another
	 * pair of runs in reverse order.
	 */
	public static final int resId72 = 2131689556;
	public static final int resId73 = 2131689553;
	public static final int resId74 = 2131689554;
	public static final int resId75 = 2131689555;
	public static final int resId76 = 2131689557;
	public static final int resId77 = 2131689558;
	public static final int resId78 = 2131689559;
	/**
	 * resId79 = 2131689563 fills the one value between resId30 = 2131689562 and resId62 =
	 * 2131689564, which completes the span 2131689542 to 2131689593.
	 */
	public static final int resId79 = 2131689563;
	/**
	 * resId80 = 2131689478 is one above resId27 = 2131689477, and the step of one repeats at
	 * resId133, resId186 and resId239. The first five block-starting names therefore hold five
	 * consecutive values, 2131689477 to 2131689481.
	 */
	public static final int resId80 = 2131689478;
	/**
	 * resId81 to resId106 run from 2131689620 to 2131689645, and resId107 to resId132 cover
	 * 2131689594 to 2131689619. Together this block fills the 52 values from 2131689594 to
	 * 2131689645, directly after the previous block's span.
	 */
	public static final int resId81 = 2131689620;
	public static final int resId82 = 2131689621;
	public static final int resId83 = 2131689622;
	public static final int resId84 = 2131689623;
	public static final int resId85 = 2131689624;
	public static final int resId86 = 2131689625;
	public static final int resId87 = 2131689626;
	public static final int resId88 = 2131689627;
	public static final int resId89 = 2131689628;
	public static final int resId90 = 2131689629;
	public static final int resId91 = 2131689630;
	public static final int resId92 = 2131689631;
	public static final int resId93 = 2131689632;
	public static final int resId94 = 2131689633;
	public static final int resId95 = 2131689634;
	public static final int resId96 = 2131689635;
	public static final int resId97 = 2131689636;
	public static final int resId98 = 2131689637;
	public static final int resId99 = 2131689638;
	public static final int resId100 = 2131689639;
	public static final int resId101 = 2131689640;
	public static final int resId102 = 2131689641;
	public static final int resId103 = 2131689642;
	public static final int resId104 = 2131689643;
	public static final int resId105 = 2131689644;
	public static final int resId106 = 2131689645;
	public static final int resId107 = 2131689594;
	public static final int resId108 = 2131689595;
	public static final int resId109 = 2131689596;
	public static final int resId110 = 2131689597;
	public static final int resId111 = 2131689598;
	public static final int resId112 = 2131689599;
	public static final int resId113 = 2131689600;
	public static final int resId114 = 2131689601;
	public static final int resId115 = 2131689602;
	/**
	 * resId116 and resId117 = 2131689608 and 2131689609 are placed before resId118 to resId122 =
	 * 2131689603 to 2131689607. resId123 then resumes at 2131689610.
	 */
	public static final int resId116 = 2131689608;
	public static final int resId117 = 2131689609;
	public static final int resId118 = 2131689603;
	public static final int resId119 = 2131689604;
	public static final int resId120 = 2131689605;
	public static final int resId121 = 2131689606;
	public static final int resId122 = 2131689607;
	public static final int resId123 = 2131689610;
	public static final int resId124 = 2131689611;
	public static final int resId125 = 2131689612;
	public static final int resId126 = 2131689613;
	public static final int resId127 = 2131689614;
	public static final int resId128 = 2131689615;
	public static final int resId129 = 2131689616;
	public static final int resId130 = 2131689617;
	public static final int resId131 = 2131689618;
	public static final int resId132 = 2131689619;
	public static final int resId133 = 2131689479;
	/**
	 * resId134 to resId159 run from 2131689694 to 2131689719, the top part of this block's values.
	 */
	public static final int resId134 = 2131689694;
	public static final int resId135 = 2131689695;
	public static final int resId136 = 2131689696;
	public static final int resId137 = 2131689697;
	public static final int resId138 = 2131689698;
	public static final int resId139 = 2131689699;
	public static final int resId140 = 2131689700;
	public static final int resId141 = 2131689701;
	public static final int resId142 = 2131689702;
	public static final int resId143 = 2131689703;
	public static final int resId144 = 2131689704;
	public static final int resId145 = 2131689705;
	public static final int resId146 = 2131689706;
	public static final int resId147 = 2131689707;
	public static final int resId148 = 2131689708;
	public static final int resId149 = 2131689709;
	public static final int resId150 = 2131689710;
	public static final int resId151 = 2131689711;
	public static final int resId152 = 2131689712;
	public static final int resId153 = 2131689713;
	public static final int resId154 = 2131689714;
	public static final int resId155 = 2131689715;
	public static final int resId156 = 2131689716;
	public static final int resId157 = 2131689717;
	public static final int resId158 = 2131689718;
	public static final int resId159 = 2131689719;
	/**
	 * Several ranges are skipped entirely. For example, nothing between resId159 = 2131689719 and
	 * resId160 = 2131689646 fills 2131689691 through 2131689693. Gaps like this do not mean an
	 * entry is missing from this list.
	 */
	public static final int resId160 = 2131689646;
	public static final int resId161 = 2131689647;
	/**
	 * After resId161 = 2131689647 the values jump to 2131689667, so 2131689648 to 2131689666
	 * belong to no name in this class. This block's 52 values are 2131689646 to 2131689647,
	 * 2131689667 to 2131689690, and 2131689694 to 2131689719.
	 */
	public static final int resId162 = 2131689667;
	public static final int resId163 = 2131689668;
	public static final int resId164 = 2131689669;
	public static final int resId165 = 2131689670;
	public static final int resId166 = 2131689671;
	public static final int resId167 = 2131689672;
	public static final int resId168 = 2131689673;
	public static final int resId169 = 2131689674;
	public static final int resId170 = 2131689675;
	public static final int resId171 = 2131689676;
	public static final int resId172 = 2131689677;
	public static final int resId173 = 2131689678;
	public static final int resId174 = 2131689679;
	public static final int resId175 = 2131689680;
	public static final int resId176 = 2131689681;
	public static final int resId177 = 2131689682;
	/**
	 * resId178 = 2131689688 sits ahead of resId179 to resId183 = 2131689683 to 2131689687, and
	 * resId184 resumes at 2131689689.
	 */
	public static final int resId178 = 2131689688;
	public static final int resId179 = 2131689683;
	public static final int resId180 = 2131689684;
	public static final int resId181 = 2131689685;
	public static final int resId182 = 2131689686;
	public static final int resId183 = 2131689687;
	public static final int resId184 = 2131689689;
	public static final int resId185 = 2131689690;
	/**
	 * resId186 starts the fourth 53-name block. Its other 52 values are 2131689720 to 2131689751,
	 * 2131689754 to 2131689756, 2131689758 to 2131689767, and 2131689782 to 2131689788.
	 */
	public static final int resId186 = 2131689480;
	public static final int resId187 = 2131689746;
	public static final int resId188 = 2131689747;
	public static final int resId189 = 2131689748;
	public static final int resId190 = 2131689749;
	public static final int resId191 = 2131689750;
	public static final int resId192 = 2131689751;
	/**
	 * resId192 = 2131689751 is followed by resId193 = 2131689754, so 2131689752 and 2131689753
	 * have no constant here.
	 */
	public static final int resId193 = 2131689754;
	public static final int resId194 = 2131689755;
	public static final int resId195 = 2131689756;
	/**
	 * resId196 to resId202 jump ahead to 2131689782 to 2131689788. The values between them,
	 * 2131689768 to 2131689778, belong to resId266 to resId276 in the next block.
	 */
	public static final int resId196 = 2131689782;
	public static final int resId197 = 2131689783;
	public static final int resId198 = 2131689784;
	public static final int resId199 = 2131689785;
	public static final int resId200 = 2131689786;
	public static final int resId201 = 2131689787;
	public static final int resId202 = 2131689788;
	/**
	 * resId203 starts at 2131689758, so 2131689757 has no name, just as 2131689752 and 2131689753
	 * have none.
	 */
	public static final int resId203 = 2131689758;
	public static final int resId204 = 2131689759;
	public static final int resId205 = 2131689760;
	public static final int resId206 = 2131689761;
	public static final int resId207 = 2131689762;
	/**
	 * resId208 = 2131689765 is placed before resId209 and resId210 = 2131689763 and 2131689764.
	 */
	public static final int resId208 = 2131689765;
	public static final int resId209 = 2131689763;
	public static final int resId210 = 2131689764;
	public static final int resId211 = 2131689766;
	public static final int resId212 = 2131689767;
	/**
	 * resId213 to resId238 run from 2131689720 to 2131689745, just below resId187 = 2131689746.
	 * The block's lowest 32 values therefore form one unbroken span split across two ranges of
	 * names.
	 */
	public static final int resId213 = 2131689720;
	public static final int resId214 = 2131689721;
	public static final int resId215 = 2131689722;
	public static final int resId216 = 2131689723;
	public static final int resId217 = 2131689724;
	public static final int resId218 = 2131689725;
	public static final int resId219 = 2131689726;
	public static final int resId220 = 2131689727;
	public static final int resId221 = 2131689728;
	public static final int resId222 = 2131689729;
	public static final int resId223 = 2131689730;
	public static final int resId224 = 2131689731;
	public static final int resId225 = 2131689732;
	public static final int resId226 = 2131689733;
	public static final int resId227 = 2131689734;
	public static final int resId228 = 2131689735;
	public static final int resId229 = 2131689736;
	public static final int resId230 = 2131689737;
	public static final int resId231 = 2131689738;
	public static final int resId232 = 2131689739;
	public static final int resId233 = 2131689740;
	public static final int resId234 = 2131689741;
	public static final int resId235 = 2131689742;
	public static final int resId236 = 2131689743;
	public static final int resId237 = 2131689744;
	public static final int resId238 = 2131689745;
	/**
	 * resId239 starts the fifth 53-name block. Its other 52 values are 2131689768 to 2131689778
	 * and 2131689795 to 2131689835, leaving 2131689779 to 2131689781 and 2131689789 to 2131689794
	 * without a name.
	 */
	public static final int resId239 = 2131689481;
	public static final int resId240 = 2131689808;
	public static final int resId241 = 2131689809;
	public static final int resId242 = 2131689810;
	public static final int resId243 = 2131689811;
	/**
	 * resId243 = 2131689811 is followed by resId244 = 2131689814. The skipped 2131689812 and
	 * 2131689813 belong to resId289 and resId290 further down.
	 */
	public static final int resId244 = 2131689814;
	public static final int resId245 = 2131689815;
	public static final int resId246 = 2131689816;
	public static final int resId247 = 2131689817;
	public static final int resId248 = 2131689818;
	public static final int resId249 = 2131689819;
	public static final int resId250 = 2131689820;
	public static final int resId251 = 2131689821;
	public static final int resId252 = 2131689822;
	public static final int resId253 = 2131689823;
	public static final int resId254 = 2131689824;
	public static final int resId255 = 2131689825;
	public static final int resId256 = 2131689826;
	public static final int resId257 = 2131689827;
	public static final int resId258 = 2131689828;
	public static final int resId259 = 2131689829;
	public static final int resId260 = 2131689830;
	public static final int resId261 = 2131689831;
	public static final int resId262 = 2131689832;
	public static final int resId263 = 2131689833;
	public static final int resId264 = 2131689834;
	public static final int resId265 = 2131689835;
	/**
	 * resId266 = 2131689770 comes before resId267 and resId268 = 2131689768 and 2131689769, and
	 * resId272 = 2131689776 comes before resId273 and resId274. These eleven names still cover
	 * exactly 2131689768 to 2131689778.
	 */
	public static final int resId266 = 2131689770;
	public static final int resId267 = 2131689768;
	public static final int resId268 = 2131689769;
	public static final int resId269 = 2131689771;
	public static final int resId270 = 2131689772;
	public static final int resId271 = 2131689773;
	public static final int resId272 = 2131689776;
	public static final int resId273 = 2131689774;
	public static final int resId274 = 2131689775;
	public static final int resId275 = 2131689777;
	public static final int resId276 = 2131689778;
	public static final int resId277 = 2131689795;
	public static final int resId278 = 2131689796;
	public static final int resId279 = 2131689797;
	public static final int resId280 = 2131689798;
	public static final int resId281 = 2131689799;
	public static final int resId282 = 2131689800;
	public static final int resId283 = 2131689801;
	public static final int resId284 = 2131689802;
	public static final int resId285 = 2131689803;
	public static final int resId286 = 2131689804;
	public static final int resId287 = 2131689805;
	public static final int resId288 = 2131689806;
	public static final int resId289 = 2131689812;
	public static final int resId290 = 2131689813;
	/**
	 * resId291 = 2131689807 fills the value between resId288 = 2131689806 and resId240 =
	 * 2131689808, closing the span 2131689795 to 2131689835.
	 */
	public static final int resId291 = 2131689807;
	/**
	 * resId292 = 2131689495 does not follow the step of one seen at the earlier block starts,
	 * 2131689477 to 2131689481, so 2131689482 to 2131689494 belong to no name. It joins resId327
	 * to resId346 in one span, 2131689495 to 2131689515, which runs straight into resId1 =
	 * 2131689516.
	 */
	public static final int resId292 = 2131689495;
	/**
	 * The last block is shorter, with 35 names. Besides resId292 it holds 2131689836 to 2131689868
	 * and 2131689870.
	 */
	public static final int resId293 = 2131689862;
	public static final int resId294 = 2131689863;
	public static final int resId295 = 2131689864;
	public static final int resId296 = 2131689865;
	public static final int resId297 = 2131689866;
	public static final int resId298 = 2131689867;
	public static final int resId299 = 2131689868;
	/**
	 * resId299 = 2131689868 is followed by resId300 = 2131689870, so 2131689869 has no constant in
	 * this class.
	 */
	public static final int resId300 = 2131689870;
	/**
	 * resId301 to resId326 run from 2131689836 to 2131689861, directly above resId265 =
	 * 2131689835, and resId293 continues at 2131689862.
	 */
	public static final int resId301 = 2131689836;
	public static final int resId302 = 2131689837;
	public static final int resId303 = 2131689838;
	public static final int resId304 = 2131689839;
	public static final int resId305 = 2131689840;
	public static final int resId306 = 2131689841;
	public static final int resId307 = 2131689842;
	public static final int resId308 = 2131689843;
	public static final int resId309 = 2131689844;
	public static final int resId310 = 2131689845;
	public static final int resId311 = 2131689846;
	public static final int resId312 = 2131689847;
	public static final int resId313 = 2131689848;
	public static final int resId314 = 2131689849;
	public static final int resId315 = 2131689850;
	public static final int resId316 = 2131689851;
	public static final int resId317 = 2131689852;
	public static final int resId318 = 2131689853;
	public static final int resId319 = 2131689854;
	public static final int resId320 = 2131689855;
	public static final int resId321 = 2131689856;
	public static final int resId322 = 2131689857;
	public static final int resId323 = 2131689858;
	public static final int resId324 = 2131689859;
	public static final int resId325 = 2131689860;
	public static final int resId326 = 2131689861;
	/**
	 * From here to resId346 the names hold the twenty values 2131689496 to 2131689515, starting
	 * one above resId292 and ending one below resId1.
	 */
	public static final int resId327 = 2131689496;
	public static final int resId328 = 2131689497;
	public static final int resId329 = 2131689498;
	public static final int resId330 = 2131689499;
	/**
	 * resId331 = 2131689501 and resId332 = 2131689500 are in reverse order. This is one more place
	 * where name order and value order differ.
	 */
	public static final int resId331 = 2131689501;
	public static final int resId332 = 2131689500;
	public static final int resId333 = 2131689502;
	public static final int resId334 = 2131689503;
	public static final int resId335 = 2131689504;
	public static final int resId336 = 2131689505;
	public static final int resId337 = 2131689506;
	public static final int resId338 = 2131689507;
	public static final int resId339 = 2131689508;
	public static final int resId340 = 2131689509;
	public static final int resId341 = 2131689510;
	public static final int resId342 = 2131689511;
	public static final int resId343 = 2131689512;
	public static final int resId344 = 2131689513;
	/**
	 * The lowest value is resId27 = 2131689477 and the highest is resId300 = 2131689870. Of the
	 * 394 numbers in that range, 346 have exactly one name each and 48 have none.
	 */
	public static final int resId345 = 2131689514;
	/**
	 * resId346 is the last constant, and no two names share a value. Any id added later must also
	 * stay unique, or two names would resolve to the same resource.
	 */
	public static final int resId346 = 2131689515;
}
