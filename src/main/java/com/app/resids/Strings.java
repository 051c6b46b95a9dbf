/*
 * Holds 348 int constants in a final class with only a private constructor, so they are used only
 * as static fields. Every value, written in hexadecimal, equals the eight hex digits ending its
 * field's name, with upper half 0x7F0F throughout. That keeps all values distinct from each other
 * and from those in the sibling classes. In several places the declaration order does not follow
 * the numbers, and the numbers leave gaps.
 */
package com.app.resids;

/**
 * Every field here has a literal initializer, so each is a compile-time constant that javac copies
 * into any class reading it. After a value changes, those readers must be recompiled to pick it
 * up. The fields may also serve as switch case labels.
 */
public final class Strings {

    /**
     * Worked check: 0x7F0F0000 is 2131689472, and 0x0005 adds 5, giving 2131689477; the next four
     * lines add one each, ending at 2131689481.
     */
    public static final int string7F0F0005 = 2131689477;
    public static final int string7F0F0006 = 2131689478;
    public static final int string7F0F0007 = 2131689479;
    public static final int string7F0F0008 = 2131689480;
    public static final int string7F0F0009 = 2131689481;
    /**
     * First gap: the value moves from 2131689481 (0x7F0F0009) to 2131689493 (0x7F0F0015), twelve
     * higher, so no field here holds a value in between.
     */
    public static final int string7F0F0015 = 2131689493;
    public static final int string7F0F0016 = 2131689494;
    public static final int string7F0F0017 = 2131689495;
    public static final int string7F0F0018 = 2131689496;
    public static final int string7F0F0019 = 2131689497;
    public static final int string7F0F001A = 2131689498;
    public static final int string7F0F001B = 2131689499;
    /**
     * Two entries appear out of order: 0x7F0F001D (2131689501) is declared before 0x7F0F001C
     * (2131689500). Because no initializer refers to another field, the order of declarations has
     * no effect on any value.
     */
    public static final int string7F0F001D = 2131689501;
    public static final int string7F0F001C = 2131689500;
    /**
     * From 0x7F0F001E (2131689502) the values rise by one for 23 fields, ending at 0x7F0F0034
     * (2131689524).
     */
    public static final int string7F0F001E = 2131689502;
    public static final int string7F0F001F = 2131689503;
    public static final int string7F0F0020 = 2131689504;
    public static final int string7F0F0021 = 2131689505;
    public static final int string7F0F0022 = 2131689506;
    public static final int string7F0F0023 = 2131689507;
    public static final int string7F0F0024 = 2131689508;
    public static final int string7F0F0025 = 2131689509;
    public static final int string7F0F0026 = 2131689510;
    public static final int string7F0F0027 = 2131689511;
    public static final int string7F0F0028 = 2131689512;
    public static final int string7F0F0029 = 2131689513;
    public static final int string7F0F002A = 2131689514;
    public static final int string7F0F002B = 2131689515;
    public static final int string7F0F002C = 2131689516;
    public static final int string7F0F002D = 2131689517;
    public static final int string7F0F002E = 2131689518;
    public static final int string7F0F002F = 2131689519;
    public static final int string7F0F0030 = 2131689520;
    public static final int string7F0F0031 = 2131689521;
    public static final int string7F0F0032 = 2131689522;
    public static final int string7F0F0033 = 2131689523;
    public static final int string7F0F0034 = 2131689524;
    /**
     * Another pair out of order: 0x7F0F0036 precedes 0x7F0F0035, so 2131689526 is declared before
     * 2131689525.
     */
    public static final int string7F0F0036 = 2131689526;
    public static final int string7F0F0035 = 2131689525;
    /**
     * A run of 23 consecutive fields follows, from 2131689527 (0x7F0F0037) to 2131689549
     * (0x7F0F004D).
     */
    public static final int string7F0F0037 = 2131689527;
    public static final int string7F0F0038 = 2131689528;
    public static final int string7F0F0039 = 2131689529;
    public static final int string7F0F003A = 2131689530;
    public static final int string7F0F003B = 2131689531;
    public static final int string7F0F003C = 2131689532;
    public static final int string7F0F003D = 2131689533;
    public static final int string7F0F003E = 2131689534;
    public static final int string7F0F003F = 2131689535;
    public static final int string7F0F0040 = 2131689536;
    public static final int string7F0F0041 = 2131689537;
    public static final int string7F0F0042 = 2131689538;
    public static final int string7F0F0043 = 2131689539;
    public static final int string7F0F0044 = 2131689540;
    public static final int string7F0F0045 = 2131689541;
    public static final int string7F0F0046 = 2131689542;
    public static final int string7F0F0047 = 2131689543;
    public static final int string7F0F0048 = 2131689544;
    public static final int string7F0F0049 = 2131689545;
    public static final int string7F0F004A = 2131689546;
    public static final int string7F0F004B = 2131689547;
    public static final int string7F0F004C = 2131689548;
    public static final int string7F0F004D = 2131689549;
    /**
     * The declarations jump ahead here. 0x7F0F005C to 0x7F0F0062 (2131689564 to 2131689570) come
     * first, and the lower block starting at 0x7F0F004E follows below them.
     */
    public static final int string7F0F005C = 2131689564;
    public static final int string7F0F005D = 2131689565;
    public static final int string7F0F005E = 2131689566;
    public static final int string7F0F005F = 2131689567;
    public static final int string7F0F0060 = 2131689568;
    public static final int string7F0F0061 = 2131689569;
    public static final int string7F0F0062 = 2131689570;
    /**
     * Back to 0x7F0F004E = 2131689550. This block covers every value from 0x004E through 0x005B,
     * the values just below the 0x005C run declared above, so none is missed between them.
     */
    public static final int string7F0F004E = 2131689550;
    public static final int string7F0F004F = 2131689551;
    public static final int string7F0F0050 = 2131689552;
    /**
     * 0x7F0F0054 (2131689556) sits ahead of 0x7F0F0051 to 0x7F0F0053, which hold 2131689553 to
     * 2131689555.
     */
    public static final int string7F0F0054 = 2131689556;
    public static final int string7F0F0051 = 2131689553;
    public static final int string7F0F0052 = 2131689554;
    public static final int string7F0F0053 = 2131689555;
    public static final int string7F0F0055 = 2131689557;
    public static final int string7F0F0056 = 2131689558;
    public static final int string7F0F0057 = 2131689559;
    /**
     * Likewise 0x7F0F005B (2131689563) is declared before 0x7F0F0058 to 0x7F0F005A.
     */
    public static final int string7F0F005B = 2131689563;
    public static final int string7F0F0058 = 2131689560;
    public static final int string7F0F0059 = 2131689561;
    public static final int string7F0F005A = 2131689562;
    /**
     * 0x7F0F0067 (2131689575) precedes the 0x7F0F0063 to 0x7F0F0066 run, and the sequence then
     * resumes at 0x7F0F0068.
     */
    public static final int string7F0F0067 = 2131689575;
    public static final int string7F0F0063 = 2131689571;
    public static final int string7F0F0064 = 2131689572;
    public static final int string7F0F0065 = 2131689573;
    public static final int string7F0F0066 = 2131689574;
    public static final int string7F0F0068 = 2131689576;
    public static final int string7F0F0069 = 2131689577;
    public static final int string7F0F006A = 2131689578;
    public static final int string7F0F006B = 2131689579;
    public static final int string7F0F006C = 2131689580;
    public static final int string7F0F006D = 2131689581;
    public static final int string7F0F006E = 2131689582;
    /**
     * 0x7F0F0073 (2131689587) appears before 0x7F0F006F to 0x7F0F0072, which hold 2131689583 to
     * 2131689586.
     */
    public static final int string7F0F0073 = 2131689587;
    public static final int string7F0F006F = 2131689583;
    public static final int string7F0F0070 = 2131689584;
    public static final int string7F0F0071 = 2131689585;
    public static final int string7F0F0072 = 2131689586;
    public static final int string7F0F0074 = 2131689588;
    public static final int string7F0F0075 = 2131689589;
    public static final int string7F0F0076 = 2131689590;
    public static final int string7F0F0077 = 2131689591;
    public static final int string7F0F0078 = 2131689592;
    public static final int string7F0F0079 = 2131689593;
    public static final int string7F0F007A = 2131689594;
    public static final int string7F0F007B = 2131689595;
    public static final int string7F0F007C = 2131689596;
    public static final int string7F0F007D = 2131689597;
    public static final int string7F0F007E = 2131689598;
    public static final int string7F0F007F = 2131689599;
    public static final int string7F0F0080 = 2131689600;
    public static final int string7F0F0081 = 2131689601;
    public static final int string7F0F0082 = 2131689602;
    /**
     * 0x7F0F0088 and 0x7F0F0089 (2131689608 and 2131689609) come before 0x7F0F0083 to 0x7F0F0087.
     */
    public static final int string7F0F0088 = 2131689608;
    public static final int string7F0F0089 = 2131689609;
    public static final int string7F0F0083 = 2131689603;
    public static final int string7F0F0084 = 2131689604;
    public static final int string7F0F0085 = 2131689605;
    public static final int string7F0F0086 = 2131689606;
    public static final int string7F0F0087 = 2131689607;
    /**
     * From here 38 fields rise by one, from 2131689610 (0x7F0F008A) to 2131689647 (0x7F0F00AF).
     * Counting every line since 0x7F0F0015, each value from 2131689493 to 2131689647 appears
     * exactly once, 155 fields in all, despite the shuffled order above.
     */
    public static final int string7F0F008A = 2131689610;
    public static final int string7F0F008B = 2131689611;
    public static final int string7F0F008C = 2131689612;
    public static final int string7F0F008D = 2131689613;
    public static final int string7F0F008E = 2131689614;
    public static final int string7F0F008F = 2131689615;
    public static final int string7F0F0090 = 2131689616;
    public static final int string7F0F0091 = 2131689617;
    public static final int string7F0F0092 = 2131689618;
    public static final int string7F0F0093 = 2131689619;
    public static final int string7F0F0094 = 2131689620;
    public static final int string7F0F0095 = 2131689621;
    public static final int string7F0F0096 = 2131689622;
    public static final int string7F0F0097 = 2131689623;
    public static final int string7F0F0098 = 2131689624;
    public static final int string7F0F0099 = 2131689625;
    public static final int string7F0F009A = 2131689626;
    public static final int string7F0F009B = 2131689627;
    public static final int string7F0F009C = 2131689628;
    public static final int string7F0F009D = 2131689629;
    public static final int string7F0F009E = 2131689630;
    public static final int string7F0F009F = 2131689631;
    public static final int string7F0F00A0 = 2131689632;
    public static final int string7F0F00A1 = 2131689633;
    public static final int string7F0F00A2 = 2131689634;
    public static final int string7F0F00A3 = 2131689635;
    public static final int string7F0F00A4 = 2131689636;
    public static final int string7F0F00A5 = 2131689637;
    public static final int string7F0F00A6 = 2131689638;
    public static final int string7F0F00A7 = 2131689639;
    public static final int string7F0F00A8 = 2131689640;
    public static final int string7F0F00A9 = 2131689641;
    public static final int string7F0F00AA = 2131689642;
    public static final int string7F0F00AB = 2131689643;
    public static final int string7F0F00AC = 2131689644;
    public static final int string7F0F00AD = 2131689645;
    public static final int string7F0F00AE = 2131689646;
    public static final int string7F0F00AF = 2131689647;
    /**
     * A gap of 20 follows: after 2131689647 the next value is 2131689667 (0x7F0F00C3). Sixteen
     * consecutive fields then run to 0x7F0F00D2.
     */
    public static final int string7F0F00C3 = 2131689667;
    public static final int string7F0F00C4 = 2131689668;
    public static final int string7F0F00C5 = 2131689669;
    public static final int string7F0F00C6 = 2131689670;
    public static final int string7F0F00C7 = 2131689671;
    public static final int string7F0F00C8 = 2131689672;
    public static final int string7F0F00C9 = 2131689673;
    public static final int string7F0F00CA = 2131689674;
    public static final int string7F0F00CB = 2131689675;
    public static final int string7F0F00CC = 2131689676;
    public static final int string7F0F00CD = 2131689677;
    public static final int string7F0F00CE = 2131689678;
    public static final int string7F0F00CF = 2131689679;
    public static final int string7F0F00D0 = 2131689680;
    public static final int string7F0F00D1 = 2131689681;
    public static final int string7F0F00D2 = 2131689682;
    /**
     * 0x7F0F00D8 (2131689688) is declared before 0x7F0F00D3 to 0x7F0F00D7. With 0x7F0F00D9 and
     * 0x7F0F00DA after them, every value from 0x00C3 through 0x00DA is present.
     */
    public static final int string7F0F00D8 = 2131689688;
    public static final int string7F0F00D3 = 2131689683;
    public static final int string7F0F00D4 = 2131689684;
    public static final int string7F0F00D5 = 2131689685;
    public static final int string7F0F00D6 = 2131689686;
    public static final int string7F0F00D7 = 2131689687;
    public static final int string7F0F00D9 = 2131689689;
    public static final int string7F0F00DA = 2131689690;
    /**
     * The value jumps by four here: 0x7F0F00DA is 2131689690 and 0x7F0F00DE is 2131689694. That
     * starts 58 consecutive values ending at 0x7F0F0117 (2131689751).
     */
    public static final int string7F0F00DE = 2131689694;
    public static final int string7F0F00DF = 2131689695;
    public static final int string7F0F00E0 = 2131689696;
    public static final int string7F0F00E1 = 2131689697;
    public static final int string7F0F00E2 = 2131689698;
    public static final int string7F0F00E3 = 2131689699;
    public static final int string7F0F00E4 = 2131689700;
    public static final int string7F0F00E5 = 2131689701;
    public static final int string7F0F00E6 = 2131689702;
    public static final int string7F0F00E7 = 2131689703;
    public static final int string7F0F00E8 = 2131689704;
    public static final int string7F0F00E9 = 2131689705;
    public static final int string7F0F00EA = 2131689706;
    public static final int string7F0F00EB = 2131689707;
    public static final int string7F0F00EC = 2131689708;
    public static final int string7F0F00ED = 2131689709;
    public static final int string7F0F00EE = 2131689710;
    public static final int string7F0F00EF = 2131689711;
    public static final int string7F0F00F0 = 2131689712;
    public static final int string7F0F00F1 = 2131689713;
    public static final int string7F0F00F2 = 2131689714;
    public static final int string7F0F00F3 = 2131689715;
    public static final int string7F0F00F4 = 2131689716;
    public static final int string7F0F00F5 = 2131689717;
    public static final int string7F0F00F6 = 2131689718;
    public static final int string7F0F00F7 = 2131689719;
    public static final int string7F0F00F8 = 2131689720;
    public static final int string7F0F00F9 = 2131689721;
    public static final int string7F0F00FA = 2131689722;
    public static final int string7F0F00FB = 2131689723;
    public static final int string7F0F00FC = 2131689724;
    public static final int string7F0F00FD = 2131689725;
    public static final int string7F0F00FE = 2131689726;
    public static final int string7F0F00FF = 2131689727;
    public static final int string7F0F0100 = 2131689728;
    public static final int string7F0F0101 = 2131689729;
    public static final int string7F0F0102 = 2131689730;
    public static final int string7F0F0103 = 2131689731;
    public static final int string7F0F0104 = 2131689732;
    public static final int string7F0F0105 = 2131689733;
    public static final int string7F0F0106 = 2131689734;
    public static final int string7F0F0107 = 2131689735;
    public static final int string7F0F0108 = 2131689736;
    public static final int string7F0F0109 = 2131689737;
    public static final int string7F0F010A = 2131689738;
    public static final int string7F0F010B = 2131689739;
    public static final int string7F0F010C = 2131689740;
    public static final int string7F0F010D = 2131689741;
    public static final int string7F0F010E = 2131689742;
    public static final int string7F0F010F = 2131689743;
    public static final int string7F0F0110 = 2131689744;
    public static final int string7F0F0111 = 2131689745;
    public static final int string7F0F0112 = 2131689746;
    public static final int string7F0F0113 = 2131689747;
    public static final int string7F0F0114 = 2131689748;
    public static final int string7F0F0115 = 2131689749;
    public static final int string7F0F0116 = 2131689750;
    public static final int string7F0F0117 = 2131689751;
    /**
     * After 0x7F0F0117 the value jumps by three to 0x7F0F011A (2131689754), so no field here holds
     * 2131689752 or 2131689753.
     */
    public static final int string7F0F011A = 2131689754;
    public static final int string7F0F011B = 2131689755;
    public static final int string7F0F011C = 2131689756;
    /**
     * These seven fields, 0x7F0F0136 to 0x7F0F013C (2131689782 to 2131689788), are declared ahead
     * of the 0x7F0F011E block below, which holds lower values.
     */
    public static final int string7F0F0136 = 2131689782;
    public static final int string7F0F0137 = 2131689783;
    public static final int string7F0F0138 = 2131689784;
    public static final int string7F0F0139 = 2131689785;
    public static final int string7F0F013A = 2131689786;
    public static final int string7F0F013B = 2131689787;
    public static final int string7F0F013C = 2131689788;
    /**
     * Resumes at 0x7F0F011E (2131689758), two above 0x7F0F011C, so no field holds 2131689757.
     */
    public static final int string7F0F011E = 2131689758;
    public static final int string7F0F011F = 2131689759;
    public static final int string7F0F0120 = 2131689760;
    public static final int string7F0F0121 = 2131689761;
    public static final int string7F0F0122 = 2131689762;
    /**
     * 0x7F0F0125 (2131689765) is placed before 0x7F0F0123 and 0x7F0F0124.
     */
    public static final int string7F0F0125 = 2131689765;
    public static final int string7F0F0123 = 2131689763;
    public static final int string7F0F0124 = 2131689764;
    public static final int string7F0F0126 = 2131689766;
    public static final int string7F0F0127 = 2131689767;
    /**
     * 0x7F0F012A (2131689770) precedes 0x7F0F0128 and 0x7F0F0129.
     */
    public static final int string7F0F012A = 2131689770;
    public static final int string7F0F0128 = 2131689768;
    public static final int string7F0F0129 = 2131689769;
    public static final int string7F0F012B = 2131689771;
    public static final int string7F0F012C = 2131689772;
    public static final int string7F0F012D = 2131689773;
    /**
     * 0x7F0F0130 (2131689776) precedes 0x7F0F012E and 0x7F0F012F. The block starting at 0x011E
     * then ends at 0x7F0F0132 (2131689778) with all 21 values present.
     */
    public static final int string7F0F0130 = 2131689776;
    public static final int string7F0F012E = 2131689774;
    public static final int string7F0F012F = 2131689775;
    public static final int string7F0F0131 = 2131689777;
    public static final int string7F0F0132 = 2131689778;
    /**
     * No field holds 2131689779 to 2131689781. Counting the 0x0136 block declared above, the
     * numbering continues here at 0x7F0F0143 (2131689795), seven past 0x7F0F013C, and runs on to
     * 0x7F0F014E.
     */
    public static final int string7F0F0143 = 2131689795;
    public static final int string7F0F0144 = 2131689796;
    public static final int string7F0F0145 = 2131689797;
    public static final int string7F0F0146 = 2131689798;
    public static final int string7F0F0147 = 2131689799;
    public static final int string7F0F0148 = 2131689800;
    public static final int string7F0F0149 = 2131689801;
    public static final int string7F0F014A = 2131689802;
    public static final int string7F0F014B = 2131689803;
    public static final int string7F0F014C = 2131689804;
    public static final int string7F0F014D = 2131689805;
    public static final int string7F0F014E = 2131689806;
    /**
     * 0x7F0F0154 and 0x7F0F0155 (2131689812 and 2131689813) come before 0x7F0F014F to 0x7F0F0153.
     * Every value from 0x0143 through 0x0155 is therefore present once.
     */
    public static final int string7F0F0154 = 2131689812;
    public static final int string7F0F0155 = 2131689813;
    public static final int string7F0F014F = 2131689807;
    public static final int string7F0F0150 = 2131689808;
    public static final int string7F0F0151 = 2131689809;
    public static final int string7F0F0152 = 2131689810;
    public static final int string7F0F0153 = 2131689811;
    /**
     * Fifty-five consecutive fields follow, from 2131689814 (0x7F0F0156) to 2131689868
     * (0x7F0F018C), each one above the line before.
     */
    public static final int string7F0F0156 = 2131689814;
    public static final int string7F0F0157 = 2131689815;
    public static final int string7F0F0158 = 2131689816;
    public static final int string7F0F0159 = 2131689817;
    public static final int string7F0F015A = 2131689818;
    public static final int string7F0F015B = 2131689819;
    public static final int string7F0F015C = 2131689820;
    public static final int string7F0F015D = 2131689821;
    public static final int string7F0F015E = 2131689822;
    public static final int string7F0F015F = 2131689823;
    public static final int string7F0F0160 = 2131689824;
    public static final int string7F0F0161 = 2131689825;
    public static final int string7F0F0162 = 2131689826;
    public static final int string7F0F0163 = 2131689827;
    public static final int string7F0F0164 = 2131689828;
    public static final int string7F0F0165 = 2131689829;
    public static final int string7F0F0166 = 2131689830;
    public static final int string7F0F0167 = 2131689831;
    public static final int string7F0F0168 = 2131689832;
    public static final int string7F0F0169 = 2131689833;
    public static final int string7F0F016A = 2131689834;
    public static final int string7F0F016B = 2131689835;
    public static final int string7F0F016C = 2131689836;
    public static final int string7F0F016D = 2131689837;
    public static final int string7F0F016E = 2131689838;
    public static final int string7F0F016F = 2131689839;
    public static final int string7F0F0170 = 2131689840;
    public static final int string7F0F0171 = 2131689841;
    public static final int string7F0F0172 = 2131689842;
    public static final int string7F0F0173 = 2131689843;
    public static final int string7F0F0174 = 2131689844;
    public static final int string7F0F0175 = 2131689845;
    public static final int string7F0F0176 = 2131689846;
    public static final int string7F0F0177 = 2131689847;
    public static final int string7F0F0178 = 2131689848;
    public static final int string7F0F0179 = 2131689849;
    public static final int string7F0F017A = 2131689850;
    public static final int string7F0F017B = 2131689851;
    public static final int string7F0F017C = 2131689852;
    public static final int string7F0F017D = 2131689853;
    public static final int string7F0F017E = 2131689854;
    public static final int string7F0F017F = 2131689855;
    public static final int string7F0F0180 = 2131689856;
    public static final int string7F0F0181 = 2131689857;
    public static final int string7F0F0182 = 2131689858;
    public static final int string7F0F0183 = 2131689859;
    public static final int string7F0F0184 = 2131689860;
    public static final int string7F0F0185 = 2131689861;
    public static final int string7F0F0186 = 2131689862;
    public static final int string7F0F0187 = 2131689863;
    public static final int string7F0F0188 = 2131689864;
    public static final int string7F0F0189 = 2131689865;
    public static final int string7F0F018A = 2131689866;
    public static final int string7F0F018B = 2131689867;
    public static final int string7F0F018C = 2131689868;
    /**
     * The final field skips 0x7F0F018D: its value 2131689870 is 2131689472 plus 398, which is
     * 0x18E.
     */
    public static final int string7F0F018E = 2131689870;

    /**
     * The empty private constructor, with the final class, keeps the type from being instantiated
     * or extended, leaving the fields as its only use.
     */
    private Strings() {

    }
}
