/*
 * Declares a table of named int constants and nothing else, so code uses it only by reading fields
 * such as AttrResources.attr_7f040000. The class is final, its only constructor is private and it
 * has no methods. Every field has a literal initializer, which makes it a compile-time constant
 * that javac copies into each class that reads it. After a value changes, those classes keep the
 * old number until they are recompiled. Fields are not declared in numeric order and the values
 * leave gaps, so callers should refer to them by name and not by position or by arithmetic on
 * neighbouring values.
 */
package com.daldelor.extendedcalendarview;

public final class AttrResources {
	/**
	 * The private constructor, with the final modifier, leaves the static fields as the only
	 * members callers can use.
	 */
	private AttrResources() {}

	/**
	 * Starts a run of consecutive values from 2130968603 to 2130968628 at attr_7f040034, each one
	 * more than the field before it.
	 */
	public static final int attr_7f04001b = 2130968603;

	public static final int attr_7f04001c = 2130968604;

	public static final int attr_7f04001d = 2130968605;

	public static final int attr_7f04001e = 2130968606;

	public static final int attr_7f04001f = 2130968607;

	public static final int attr_7f040020 = 2130968608;

	public static final int attr_7f040021 = 2130968609;

	public static final int attr_7f040022 = 2130968610;

	public static final int attr_7f040023 = 2130968611;

	public static final int attr_7f040024 = 2130968612;

	public static final int attr_7f040025 = 2130968613;

	public static final int attr_7f040026 = 2130968614;

	public static final int attr_7f040027 = 2130968615;

	public static final int attr_7f040028 = 2130968616;

	public static final int attr_7f040029 = 2130968617;

	public static final int attr_7f04002a = 2130968618;

	public static final int attr_7f04002b = 2130968619;

	public static final int attr_7f04002c = 2130968620;

	public static final int attr_7f04002d = 2130968621;

	public static final int attr_7f04002e = 2130968622;

	public static final int attr_7f04002f = 2130968623;

	public static final int attr_7f040030 = 2130968624;

	public static final int attr_7f040031 = 2130968625;

	public static final int attr_7f040032 = 2130968626;

	public static final int attr_7f040033 = 2130968627;

	public static final int attr_7f040034 = 2130968628;

	/**
	 * Holds the lowest value in the class, 2130968576, yet is declared after higher ones, so
	 * declaration order does not match numeric order.
	 */
	public static final int attr_7f040000 = 2130968576;

	/**
	 * Starts a second consecutive run, from 2130968667 up to 2130968691 at attr_7f040073.
	 */
	public static final int attr_7f04005b = 2130968667;

	public static final int attr_7f04005c = 2130968668;

	public static final int attr_7f04005d = 2130968669;

	public static final int attr_7f04005e = 2130968670;

	public static final int attr_7f04005f = 2130968671;

	public static final int attr_7f040060 = 2130968672;

	public static final int attr_7f040061 = 2130968673;

	public static final int attr_7f040062 = 2130968674;

	public static final int attr_7f040063 = 2130968675;

	public static final int attr_7f040064 = 2130968676;

	public static final int attr_7f040065 = 2130968677;

	public static final int attr_7f040066 = 2130968678;

	public static final int attr_7f040067 = 2130968679;

	public static final int attr_7f040068 = 2130968680;

	public static final int attr_7f040069 = 2130968681;

	public static final int attr_7f04006a = 2130968682;

	public static final int attr_7f04006b = 2130968683;

	public static final int attr_7f04006c = 2130968684;

	public static final int attr_7f04006d = 2130968685;

	public static final int attr_7f04006e = 2130968686;

	public static final int attr_7f04006f = 2130968687;

	public static final int attr_7f040070 = 2130968688;

	public static final int attr_7f040071 = 2130968689;

	public static final int attr_7f040072 = 2130968690;

	public static final int attr_7f040073 = 2130968691;

	/**
	 * No field holds 2130968692, so this value is two above the previous field instead of one.
	 */
	public static final int attr_7f040075 = 2130968693;

	/**
	 * The values drop back here to 2130968629, one above attr_7f040034's 2130968628. The groups
	 * that follow fill part of the range between the two runs above, but not all of it.
	 */
	public static final int attr_7f040035 = 2130968629;

	public static final int attr_7f040036 = 2130968630;

	public static final int attr_7f040037 = 2130968631;

	public static final int attr_7f04003a = 2130968634;

	public static final int attr_7f04003b = 2130968635;

	public static final int attr_7f04003c = 2130968636;

	public static final int attr_7f04003d = 2130968637;

	public static final int attr_7f04003e = 2130968638;

	public static final int attr_7f04003f = 2130968639;

	public static final int attr_7f040041 = 2130968641;

	public static final int attr_7f040042 = 2130968642;

	public static final int attr_7f040043 = 2130968643;

	public static final int attr_7f040044 = 2130968644;

	public static final int attr_7f040045 = 2130968645;

	public static final int attr_7f040046 = 2130968646;

	public static final int attr_7f040047 = 2130968647;

	/**
	 * Jumps from 2130968647 to 2130968652, so the four values 2130968648 to 2130968651 have no
	 * field.
	 */
	public static final int attr_7f04004c = 2130968652;

	public static final int attr_7f04004d = 2130968653;

	public static final int attr_7f040052 = 2130968658;

	public static final int attr_7f040053 = 2130968659;

	public static final int attr_7f040054 = 2130968660;

	public static final int attr_7f040055 = 2130968661;

	public static final int attr_7f040057 = 2130968663;

	public static final int attr_7f040058 = 2130968664;

	public static final int attr_7f040059 = 2130968665;

	public static final int attr_7f04005a = 2130968666;

	/**
	 * Holds 2130968577, the second-lowest value. Each of the next groups opens with one of the low
	 * values 2130968577 to 2130968580 and then continues with much higher ones.
	 */
	public static final int attr_7f040001 = 2130968577;

	public static final int attr_7f0400a6 = 2130968742;

	public static final int attr_7f0400a7 = 2130968743;

	public static final int attr_7f0400a8 = 2130968744;

	public static final int attr_7f0400a9 = 2130968745;

	public static final int attr_7f0400aa = 2130968746;

	public static final int attr_7f0400ab = 2130968747;

	public static final int attr_7f0400ac = 2130968748;

	public static final int attr_7f0400af = 2130968751;

	public static final int attr_7f0400b0 = 2130968752;

	public static final int attr_7f0400c3 = 2130968771;

	public static final int attr_7f0400c4 = 2130968772;

	public static final int attr_7f0400c5 = 2130968773;

	public static final int attr_7f0400c6 = 2130968774;

	public static final int attr_7f0400c7 = 2130968775;

	public static final int attr_7f0400c8 = 2130968776;

	public static final int attr_7f0400c9 = 2130968777;

	public static final int attr_7f0400cc = 2130968780;

	public static final int attr_7f0400cd = 2130968781;

	public static final int attr_7f0400ce = 2130968782;

	public static final int attr_7f0400cf = 2130968783;

	public static final int attr_7f0400d0 = 2130968784;

	public static final int attr_7f0400d1 = 2130968785;

	public static final int attr_7f0400d2 = 2130968786;

	public static final int attr_7f0400d3 = 2130968787;

	public static final int attr_7f0400d4 = 2130968788;

	public static final int attr_7f0400d5 = 2130968789;

	/**
	 * Falls back to 2130968698, below the 2130968789 that ended the group just before.
	 */
	public static final int attr_7f04007a = 2130968698;

	public static final int attr_7f04007b = 2130968699;

	public static final int attr_7f04007c = 2130968700;

	public static final int attr_7f04007e = 2130968702;

	public static final int attr_7f04007f = 2130968703;

	public static final int attr_7f040080 = 2130968704;

	public static final int attr_7f040081 = 2130968705;

	public static final int attr_7f040085 = 2130968709;

	public static final int attr_7f040086 = 2130968710;

	public static final int attr_7f04008e = 2130968718;

	public static final int attr_7f04008f = 2130968719;

	public static final int attr_7f040090 = 2130968720;

	public static final int attr_7f040091 = 2130968721;

	public static final int attr_7f040092 = 2130968722;

	public static final int attr_7f040093 = 2130968723;

	public static final int attr_7f040094 = 2130968724;

	public static final int attr_7f040095 = 2130968725;

	public static final int attr_7f040096 = 2130968726;

	public static final int attr_7f040097 = 2130968727;

	public static final int attr_7f04009e = 2130968734;

	public static final int attr_7f0400a0 = 2130968736;

	public static final int attr_7f0400a1 = 2130968737;

	public static final int attr_7f0400a2 = 2130968738;

	public static final int attr_7f0400a3 = 2130968739;

	public static final int attr_7f0400a4 = 2130968740;

	public static final int attr_7f0400a5 = 2130968741;

	public static final int attr_7f040002 = 2130968578;

	/**
	 * Opens a higher band starting at 2130968878. Its values are spaced irregularly: for example
	 * 2130968879 has no field, and 2130968883 to 2130968886 are also skipped.
	 */
	public static final int attr_7f04012e = 2130968878;

	public static final int attr_7f040130 = 2130968880;

	public static final int attr_7f040131 = 2130968881;

	public static final int attr_7f040132 = 2130968882;

	public static final int attr_7f040137 = 2130968887;

	public static final int attr_7f040138 = 2130968888;

	public static final int attr_7f040139 = 2130968889;

	public static final int attr_7f04013a = 2130968890;

	public static final int attr_7f04013b = 2130968891;

	public static final int attr_7f04013c = 2130968892;

	public static final int attr_7f040141 = 2130968897;

	public static final int attr_7f040142 = 2130968898;

	public static final int attr_7f040143 = 2130968899;

	public static final int attr_7f040144 = 2130968900;

	public static final int attr_7f040145 = 2130968901;

	public static final int attr_7f04014a = 2130968906;

	public static final int attr_7f04014b = 2130968907;

	public static final int attr_7f04014c = 2130968908;

	public static final int attr_7f04014d = 2130968909;

	public static final int attr_7f04014e = 2130968910;

	public static final int attr_7f04014f = 2130968911;

	public static final int attr_7f040150 = 2130968912;

	public static final int attr_7f040160 = 2130968928;

	public static final int attr_7f040161 = 2130968929;

	public static final int attr_7f040162 = 2130968930;

	public static final int attr_7f040163 = 2130968931;

	public static final int attr_7f0400d6 = 2130968790;

	public static final int attr_7f0400d7 = 2130968791;

	public static final int attr_7f0400d8 = 2130968792;

	public static final int attr_7f0400e3 = 2130968803;

	public static final int attr_7f0400e6 = 2130968806;

	public static final int attr_7f0400e7 = 2130968807;

	public static final int attr_7f0400e8 = 2130968808;

	public static final int attr_7f0400e9 = 2130968809;

	public static final int attr_7f0400ea = 2130968810;

	public static final int attr_7f0400ec = 2130968812;

	public static final int attr_7f0400ed = 2130968813;

	public static final int attr_7f0400ee = 2130968814;

	public static final int attr_7f0400ef = 2130968815;

	public static final int attr_7f0400f0 = 2130968816;

	public static final int attr_7f0400f1 = 2130968817;

	public static final int attr_7f0400f3 = 2130968819;

	public static final int attr_7f0400f4 = 2130968820;

	public static final int attr_7f0400f5 = 2130968821;

	public static final int attr_7f0400f6 = 2130968822;

	public static final int attr_7f0400f7 = 2130968823;

	public static final int attr_7f0400f8 = 2130968824;

	public static final int attr_7f0400f9 = 2130968825;

	public static final int attr_7f0400fa = 2130968826;

	public static final int attr_7f0400fb = 2130968827;

	public static final int attr_7f04012c = 2130968876;

	public static final int attr_7f04012d = 2130968877;

	public static final int attr_7f040003 = 2130968579;

	/**
	 * Another irregular band starting at 2130968963. Here 2130968972 is skipped between
	 * attr_7f04018b and attr_7f04018d.
	 */
	public static final int attr_7f040183 = 2130968963;

	public static final int attr_7f040184 = 2130968964;

	public static final int attr_7f040185 = 2130968965;

	public static final int attr_7f040186 = 2130968966;

	public static final int attr_7f040187 = 2130968967;

	public static final int attr_7f040188 = 2130968968;

	public static final int attr_7f040189 = 2130968969;

	public static final int attr_7f04018a = 2130968970;

	public static final int attr_7f04018b = 2130968971;

	public static final int attr_7f04018d = 2130968973;

	public static final int attr_7f04018e = 2130968974;

	public static final int attr_7f04018f = 2130968975;

	public static final int attr_7f040190 = 2130968976;

	public static final int attr_7f040191 = 2130968977;

	public static final int attr_7f040192 = 2130968978;

	public static final int attr_7f040193 = 2130968979;

	public static final int attr_7f040194 = 2130968980;

	public static final int attr_7f040196 = 2130968982;

	public static final int attr_7f040197 = 2130968983;

	public static final int attr_7f040198 = 2130968984;

	public static final int attr_7f04019f = 2130968991;

	public static final int attr_7f0401a0 = 2130968992;

	public static final int attr_7f0401a7 = 2130968999;

	public static final int attr_7f0401a8 = 2130969000;

	public static final int attr_7f0401a9 = 2130969001;

	public static final int attr_7f0401aa = 2130969002;

	public static final int attr_7f040164 = 2130968932;

	public static final int attr_7f040165 = 2130968933;

	public static final int attr_7f040166 = 2130968934;

	public static final int attr_7f040167 = 2130968935;

	public static final int attr_7f040168 = 2130968936;

	public static final int attr_7f040169 = 2130968937;

	public static final int attr_7f04016a = 2130968938;

	public static final int attr_7f04016d = 2130968941;

	public static final int attr_7f04016e = 2130968942;

	public static final int attr_7f04016f = 2130968943;

	public static final int attr_7f040170 = 2130968944;

	public static final int attr_7f040171 = 2130968945;

	public static final int attr_7f040172 = 2130968946;

	public static final int attr_7f040173 = 2130968947;

	public static final int attr_7f040174 = 2130968948;

	public static final int attr_7f040175 = 2130968949;

	public static final int attr_7f040177 = 2130968951;

	public static final int attr_7f040178 = 2130968952;

	public static final int attr_7f04017a = 2130968954;

	public static final int attr_7f04017c = 2130968956;

	public static final int attr_7f04017d = 2130968957;

	public static final int attr_7f04017e = 2130968958;

	public static final int attr_7f04017f = 2130968959;

	public static final int attr_7f040180 = 2130968960;

	public static final int attr_7f040181 = 2130968961;

	public static final int attr_7f040182 = 2130968962;

	public static final int attr_7f040004 = 2130968580;

	/**
	 * This group holds 2130969003 through 2130969008 in order, and attr_7f0401b0's 2130969008 is
	 * the largest value in the class.
	 */
	public static final int attr_7f0401ab = 2130969003;

	public static final int attr_7f0401ac = 2130969004;

	public static final int attr_7f0401ad = 2130969005;

	public static final int attr_7f0401ae = 2130969006;

	public static final int attr_7f0401af = 2130969007;

	public static final int attr_7f0401b0 = 2130969008;

	/**
	 * Consecutive from 2130968581 to 2130968587. After that, attr_7f04000d continues at
	 * 2130968589, and no field holds 2130968588.
	 */
	public static final int attr_7f040005 = 2130968581;

	public static final int attr_7f040006 = 2130968582;

	public static final int attr_7f040007 = 2130968583;

	public static final int attr_7f040008 = 2130968584;

	public static final int attr_7f040009 = 2130968585;

	public static final int attr_7f04000a = 2130968586;

	public static final int attr_7f04000b = 2130968587;

	public static final int attr_7f04000d = 2130968589;

	public static final int attr_7f04000e = 2130968590;

	public static final int attr_7f04000f = 2130968591;

	public static final int attr_7f040010 = 2130968592;

	public static final int attr_7f040011 = 2130968593;

	public static final int attr_7f040012 = 2130968594;

	public static final int attr_7f040013 = 2130968595;

	public static final int attr_7f040014 = 2130968596;

	public static final int attr_7f040015 = 2130968597;

	public static final int attr_7f040016 = 2130968598;

	public static final int attr_7f040017 = 2130968599;

	public static final int attr_7f040018 = 2130968600;

	public static final int attr_7f040019 = 2130968601;

	/**
	 * The last field, 2130968602, is one below attr_7f04001b's 2130968603. So 2130968589 through
	 * 2130968628 has a field for every value, and so does 2130968576 through 2130968587.
	 */
	public static final int attr_7f04001a = 2130968602;
}
