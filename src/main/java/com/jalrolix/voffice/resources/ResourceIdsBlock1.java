/*
 * Holds 267 int constants for type 0x06 of package 0x7f. Each value puts the package byte in bits
 * 24–31, the type byte in bits 16–23 and an entry index in the low 16 bits, and every entry index
 * from 0x0000 through 0x010a appears exactly once. The class has no methods and no mutable state,
 * so callers read the fields directly. Each field is a static final int set from a literal, so the
 * compiler copies its value into every calling class, and a changed value reaches callers only
 * when they are recompiled. Each name is ID_ followed by the eight upper-case hex digits of its
 * own value, so a reader can check a field by eye.
 */
package com.jalrolix.voffice.resources;

/** Resource ids of package 0x7f, type 0x06. */
public final class ResourceIdsBlock1 {

    /**
     * Fields are not declared in numeric order, and this first run covers entries 0x001a through
     * 0x0033, which is 26 consecutive values. As a worked value, the base 0x7f060000 is 127 ×
     * 16777216 + 6 × 65536 = 2131099648, and adding entry 0x1a (26) gives 2131099674. The top byte
     * 0x7f leaves bit 31 clear, so every constant here is a positive int. Signed comparison and
     * sorting therefore put them in the same order as their hex form.
     */
    public static final int ID_7F06001A = 0x7f06001a;
    public static final int ID_7F06001B = 0x7f06001b;
    public static final int ID_7F06001C = 0x7f06001c;
    public static final int ID_7F06001D = 0x7f06001d;
    public static final int ID_7F06001E = 0x7f06001e;
    public static final int ID_7F06001F = 0x7f06001f;
    public static final int ID_7F060020 = 0x7f060020;
    public static final int ID_7F060021 = 0x7f060021;
    public static final int ID_7F060022 = 0x7f060022;
    public static final int ID_7F060023 = 0x7f060023;
    public static final int ID_7F060024 = 0x7f060024;
    public static final int ID_7F060025 = 0x7f060025;
    public static final int ID_7F060026 = 0x7f060026;
    public static final int ID_7F060027 = 0x7f060027;
    public static final int ID_7F060028 = 0x7f060028;
    public static final int ID_7F060029 = 0x7f060029;
    public static final int ID_7F06002A = 0x7f06002a;
    public static final int ID_7F06002B = 0x7f06002b;
    public static final int ID_7F06002C = 0x7f06002c;
    public static final int ID_7F06002D = 0x7f06002d;
    public static final int ID_7F06002E = 0x7f06002e;
    public static final int ID_7F06002F = 0x7f06002f;
    public static final int ID_7F060030 = 0x7f060030;
    public static final int ID_7F060031 = 0x7f060031;
    public static final int ID_7F060032 = 0x7f060032;
    public static final int ID_7F060033 = 0x7f060033;

    /**
     * Entry 0x0000 stands alone and is followed by a jump to 0x004e. The same shape recurs below:
     * each of the low entries 0x0000 through 0x0004 comes before a higher run. To find a value,
     * search by name rather than by position.
     */
    public static final int ID_7F060000 = 0x7f060000;
    public static final int ID_7F06004E = 0x7f06004e;
    public static final int ID_7F06004F = 0x7f06004f;
    public static final int ID_7F060050 = 0x7f060050;
    public static final int ID_7F060051 = 0x7f060051;
    public static final int ID_7F060052 = 0x7f060052;
    public static final int ID_7F060053 = 0x7f060053;
    public static final int ID_7F060054 = 0x7f060054;
    public static final int ID_7F060055 = 0x7f060055;
    public static final int ID_7F060056 = 0x7f060056;
    public static final int ID_7F060057 = 0x7f060057;
    public static final int ID_7F060058 = 0x7f060058;
    public static final int ID_7F060059 = 0x7f060059;
    public static final int ID_7F06005A = 0x7f06005a;
    public static final int ID_7F06005B = 0x7f06005b;
    public static final int ID_7F06005C = 0x7f06005c;
    public static final int ID_7F06005D = 0x7f06005d;
    public static final int ID_7F06005E = 0x7f06005e;
    public static final int ID_7F06005F = 0x7f06005f;
    public static final int ID_7F060060 = 0x7f060060;
    public static final int ID_7F060061 = 0x7f060061;
    public static final int ID_7F060062 = 0x7f060062;
    public static final int ID_7F060063 = 0x7f060063;
    public static final int ID_7F060064 = 0x7f060064;
    public static final int ID_7F060065 = 0x7f060065;
    public static final int ID_7F060066 = 0x7f060066;
    public static final int ID_7F060067 = 0x7f060067;
    /**
     * Entries 0x0034 through 0x004d fill the gap between the first run and the 0x004e run above.
     * After this run, every entry from 0x001a through 0x0067 is present. Moving these lines would
     * change no value, because Java compile-time constants do not depend on the order in which
     * fields are declared.
     */
    public static final int ID_7F060034 = 0x7f060034;
    public static final int ID_7F060035 = 0x7f060035;
    public static final int ID_7F060036 = 0x7f060036;
    public static final int ID_7F060037 = 0x7f060037;
    public static final int ID_7F060038 = 0x7f060038;
    public static final int ID_7F060039 = 0x7f060039;
    public static final int ID_7F06003A = 0x7f06003a;
    public static final int ID_7F06003B = 0x7f06003b;
    public static final int ID_7F06003C = 0x7f06003c;
    public static final int ID_7F06003D = 0x7f06003d;
    public static final int ID_7F06003E = 0x7f06003e;
    public static final int ID_7F06003F = 0x7f06003f;
    public static final int ID_7F060040 = 0x7f060040;
    public static final int ID_7F060041 = 0x7f060041;
    public static final int ID_7F060042 = 0x7f060042;
    public static final int ID_7F060043 = 0x7f060043;
    public static final int ID_7F060044 = 0x7f060044;
    public static final int ID_7F060045 = 0x7f060045;
    public static final int ID_7F060046 = 0x7f060046;
    public static final int ID_7F060047 = 0x7f060047;
    public static final int ID_7F060048 = 0x7f060048;
    public static final int ID_7F060049 = 0x7f060049;
    public static final int ID_7F06004A = 0x7f06004a;
    public static final int ID_7F06004B = 0x7f06004b;
    public static final int ID_7F06004C = 0x7f06004c;
    public static final int ID_7F06004D = 0x7f06004d;

    /**
     * Entry 0x0001 comes next, then the run 0x0082 through 0x009b. As with the earlier pair, the
     * higher run is listed before the lower run that starts at 0x0068.
     */
    public static final int ID_7F060001 = 0x7f060001;
    public static final int ID_7F060082 = 0x7f060082;
    public static final int ID_7F060083 = 0x7f060083;
    public static final int ID_7F060084 = 0x7f060084;
    public static final int ID_7F060085 = 0x7f060085;
    public static final int ID_7F060086 = 0x7f060086;
    public static final int ID_7F060087 = 0x7f060087;
    public static final int ID_7F060088 = 0x7f060088;
    public static final int ID_7F060089 = 0x7f060089;
    public static final int ID_7F06008A = 0x7f06008a;
    public static final int ID_7F06008B = 0x7f06008b;
    public static final int ID_7F06008C = 0x7f06008c;
    public static final int ID_7F06008D = 0x7f06008d;
    public static final int ID_7F06008E = 0x7f06008e;
    public static final int ID_7F06008F = 0x7f06008f;
    public static final int ID_7F060090 = 0x7f060090;
    public static final int ID_7F060091 = 0x7f060091;
    public static final int ID_7F060092 = 0x7f060092;
    public static final int ID_7F060093 = 0x7f060093;
    public static final int ID_7F060094 = 0x7f060094;
    public static final int ID_7F060095 = 0x7f060095;
    public static final int ID_7F060096 = 0x7f060096;
    public static final int ID_7F060097 = 0x7f060097;
    public static final int ID_7F060098 = 0x7f060098;
    public static final int ID_7F060099 = 0x7f060099;
    public static final int ID_7F06009A = 0x7f06009a;
    public static final int ID_7F06009B = 0x7f06009b;
    /**
     * Entries 0x0068 through 0x0081 close the gap between 0x0067 and 0x0082, so the entry range
     * stays unbroken.
     */
    public static final int ID_7F060068 = 0x7f060068;
    public static final int ID_7F060069 = 0x7f060069;
    public static final int ID_7F06006A = 0x7f06006a;
    public static final int ID_7F06006B = 0x7f06006b;
    public static final int ID_7F06006C = 0x7f06006c;
    public static final int ID_7F06006D = 0x7f06006d;
    public static final int ID_7F06006E = 0x7f06006e;
    public static final int ID_7F06006F = 0x7f06006f;
    public static final int ID_7F060070 = 0x7f060070;
    public static final int ID_7F060071 = 0x7f060071;
    public static final int ID_7F060072 = 0x7f060072;
    public static final int ID_7F060073 = 0x7f060073;
    public static final int ID_7F060074 = 0x7f060074;
    public static final int ID_7F060075 = 0x7f060075;
    public static final int ID_7F060076 = 0x7f060076;
    public static final int ID_7F060077 = 0x7f060077;
    public static final int ID_7F060078 = 0x7f060078;
    public static final int ID_7F060079 = 0x7f060079;
    public static final int ID_7F06007A = 0x7f06007a;
    public static final int ID_7F06007B = 0x7f06007b;
    public static final int ID_7F06007C = 0x7f06007c;
    public static final int ID_7F06007D = 0x7f06007d;
    public static final int ID_7F06007E = 0x7f06007e;
    public static final int ID_7F06007F = 0x7f06007f;
    public static final int ID_7F060080 = 0x7f060080;
    public static final int ID_7F060081 = 0x7f060081;

    /**
     * Entry 0x0002 leads the pair of runs that covers 0x009c through 0x00cf, again with the upper
     * run 0x00b6 to 0x00cf listed first.
     */
    public static final int ID_7F060002 = 0x7f060002;
    public static final int ID_7F0600B6 = 0x7f0600b6;
    public static final int ID_7F0600B7 = 0x7f0600b7;
    public static final int ID_7F0600B8 = 0x7f0600b8;
    public static final int ID_7F0600B9 = 0x7f0600b9;
    public static final int ID_7F0600BA = 0x7f0600ba;
    public static final int ID_7F0600BB = 0x7f0600bb;
    public static final int ID_7F0600BC = 0x7f0600bc;
    public static final int ID_7F0600BD = 0x7f0600bd;
    public static final int ID_7F0600BE = 0x7f0600be;
    public static final int ID_7F0600BF = 0x7f0600bf;
    public static final int ID_7F0600C0 = 0x7f0600c0;
    public static final int ID_7F0600C1 = 0x7f0600c1;
    public static final int ID_7F0600C2 = 0x7f0600c2;
    public static final int ID_7F0600C3 = 0x7f0600c3;
    public static final int ID_7F0600C4 = 0x7f0600c4;
    public static final int ID_7F0600C5 = 0x7f0600c5;
    public static final int ID_7F0600C6 = 0x7f0600c6;
    public static final int ID_7F0600C7 = 0x7f0600c7;
    public static final int ID_7F0600C8 = 0x7f0600c8;
    public static final int ID_7F0600C9 = 0x7f0600c9;
    public static final int ID_7F0600CA = 0x7f0600ca;
    public static final int ID_7F0600CB = 0x7f0600cb;
    public static final int ID_7F0600CC = 0x7f0600cc;
    public static final int ID_7F0600CD = 0x7f0600cd;
    public static final int ID_7F0600CE = 0x7f0600ce;
    public static final int ID_7F0600CF = 0x7f0600cf;
    /**
     * Entries 0x009c through 0x00b5 link 0x0081 to 0x00b6, so every entry up to 0x00cf is now
     * present.
     */
    public static final int ID_7F06009C = 0x7f06009c;
    public static final int ID_7F06009D = 0x7f06009d;
    public static final int ID_7F06009E = 0x7f06009e;
    public static final int ID_7F06009F = 0x7f06009f;
    public static final int ID_7F0600A0 = 0x7f0600a0;
    public static final int ID_7F0600A1 = 0x7f0600a1;
    public static final int ID_7F0600A2 = 0x7f0600a2;
    public static final int ID_7F0600A3 = 0x7f0600a3;
    public static final int ID_7F0600A4 = 0x7f0600a4;
    public static final int ID_7F0600A5 = 0x7f0600a5;
    public static final int ID_7F0600A6 = 0x7f0600a6;
    public static final int ID_7F0600A7 = 0x7f0600a7;
    public static final int ID_7F0600A8 = 0x7f0600a8;
    public static final int ID_7F0600A9 = 0x7f0600a9;
    public static final int ID_7F0600AA = 0x7f0600aa;
    public static final int ID_7F0600AB = 0x7f0600ab;
    public static final int ID_7F0600AC = 0x7f0600ac;
    public static final int ID_7F0600AD = 0x7f0600ad;
    public static final int ID_7F0600AE = 0x7f0600ae;
    public static final int ID_7F0600AF = 0x7f0600af;
    public static final int ID_7F0600B0 = 0x7f0600b0;
    public static final int ID_7F0600B1 = 0x7f0600b1;
    public static final int ID_7F0600B2 = 0x7f0600b2;
    public static final int ID_7F0600B3 = 0x7f0600b3;
    public static final int ID_7F0600B4 = 0x7f0600b4;
    public static final int ID_7F0600B5 = 0x7f0600b5;

    /**
     * Entry 0x0003 leads the last full pair of runs, which together cover 0x00d0 through 0x0103.
     */
    public static final int ID_7F060003 = 0x7f060003;
    public static final int ID_7F0600EA = 0x7f0600ea;
    public static final int ID_7F0600EB = 0x7f0600eb;
    public static final int ID_7F0600EC = 0x7f0600ec;
    public static final int ID_7F0600ED = 0x7f0600ed;
    public static final int ID_7F0600EE = 0x7f0600ee;
    public static final int ID_7F0600EF = 0x7f0600ef;
    public static final int ID_7F0600F0 = 0x7f0600f0;
    public static final int ID_7F0600F1 = 0x7f0600f1;
    public static final int ID_7F0600F2 = 0x7f0600f2;
    public static final int ID_7F0600F3 = 0x7f0600f3;
    public static final int ID_7F0600F4 = 0x7f0600f4;
    public static final int ID_7F0600F5 = 0x7f0600f5;
    public static final int ID_7F0600F6 = 0x7f0600f6;
    public static final int ID_7F0600F7 = 0x7f0600f7;
    public static final int ID_7F0600F8 = 0x7f0600f8;
    public static final int ID_7F0600F9 = 0x7f0600f9;
    public static final int ID_7F0600FA = 0x7f0600fa;
    public static final int ID_7F0600FB = 0x7f0600fb;
    public static final int ID_7F0600FC = 0x7f0600fc;
    public static final int ID_7F0600FD = 0x7f0600fd;
    public static final int ID_7F0600FE = 0x7f0600fe;
    public static final int ID_7F0600FF = 0x7f0600ff;
    /**
     * Here the entry index passes 0xff: 0x7f0600ff plus one is 0x7f060100. The carry lands in bits
     * 8 to 15 of the 16-bit entry field, so the type byte stays 0x06. An index above 0xffff would
     * carry into the type byte and give an id of type 0x07, so entry indexes in this class must
     * stay within 16 bits.
     */
    public static final int ID_7F060100 = 0x7f060100;
    public static final int ID_7F060101 = 0x7f060101;
    public static final int ID_7F060102 = 0x7f060102;
    public static final int ID_7F060103 = 0x7f060103;
    /**
     * Entries 0x00d0 through 0x00e9 join the run ending at 0x00cf to the run above that starts at
     * 0x00ea.
     */
    public static final int ID_7F0600D0 = 0x7f0600d0;
    public static final int ID_7F0600D1 = 0x7f0600d1;
    public static final int ID_7F0600D2 = 0x7f0600d2;
    public static final int ID_7F0600D3 = 0x7f0600d3;
    public static final int ID_7F0600D4 = 0x7f0600d4;
    public static final int ID_7F0600D5 = 0x7f0600d5;
    public static final int ID_7F0600D6 = 0x7f0600d6;
    public static final int ID_7F0600D7 = 0x7f0600d7;
    public static final int ID_7F0600D8 = 0x7f0600d8;
    public static final int ID_7F0600D9 = 0x7f0600d9;
    public static final int ID_7F0600DA = 0x7f0600da;
    public static final int ID_7F0600DB = 0x7f0600db;
    public static final int ID_7F0600DC = 0x7f0600dc;
    public static final int ID_7F0600DD = 0x7f0600dd;
    public static final int ID_7F0600DE = 0x7f0600de;
    public static final int ID_7F0600DF = 0x7f0600df;
    public static final int ID_7F0600E0 = 0x7f0600e0;
    public static final int ID_7F0600E1 = 0x7f0600e1;
    public static final int ID_7F0600E2 = 0x7f0600e2;
    public static final int ID_7F0600E3 = 0x7f0600e3;
    public static final int ID_7F0600E4 = 0x7f0600e4;
    public static final int ID_7F0600E5 = 0x7f0600e5;
    public static final int ID_7F0600E6 = 0x7f0600e6;
    public static final int ID_7F0600E7 = 0x7f0600e7;
    public static final int ID_7F0600E8 = 0x7f0600e8;
    public static final int ID_7F0600E9 = 0x7f0600e9;
    /**
     * Entry 0x0004 comes before a short run of seven, 0x0104 through 0x010a, which are the highest
     * entries of this type. Since 0x010a is 266, indexes 0 to 266 account for all 267 fields of
     * the class.
     */
    public static final int ID_7F060004 = 0x7f060004;
    public static final int ID_7F060104 = 0x7f060104;
    public static final int ID_7F060105 = 0x7f060105;
    public static final int ID_7F060106 = 0x7f060106;
    public static final int ID_7F060107 = 0x7f060107;
    public static final int ID_7F060108 = 0x7f060108;
    public static final int ID_7F060109 = 0x7f060109;
    public static final int ID_7F06010A = 0x7f06010a;
    /**
     * From here the remaining low entries are declared in ascending order. These fourteen values,
     * 0x0005 through 0x0012, continue straight on from 0x0004.
     */
    public static final int ID_7F060005 = 0x7f060005;
    public static final int ID_7F060006 = 0x7f060006;
    public static final int ID_7F060007 = 0x7f060007;
    public static final int ID_7F060008 = 0x7f060008;
    public static final int ID_7F060009 = 0x7f060009;
    public static final int ID_7F06000A = 0x7f06000a;
    public static final int ID_7F06000B = 0x7f06000b;
    public static final int ID_7F06000C = 0x7f06000c;
    public static final int ID_7F06000D = 0x7f06000d;
    public static final int ID_7F06000E = 0x7f06000e;
    public static final int ID_7F06000F = 0x7f06000f;
    public static final int ID_7F060010 = 0x7f060010;
    public static final int ID_7F060011 = 0x7f060011;
    public static final int ID_7F060012 = 0x7f060012;

    /**
     * Entries 0x0013 to 0x0019 are each set apart by a blank line, which has no effect on their
     * values. With them, the low range 0x0000 to 0x0019 is complete.
     */
    public static final int ID_7F060013 = 0x7f060013;

    public static final int ID_7F060014 = 0x7f060014;

    public static final int ID_7F060015 = 0x7f060015;

    public static final int ID_7F060016 = 0x7f060016;

    public static final int ID_7F060017 = 0x7f060017;

    public static final int ID_7F060018 = 0x7f060018;

    /**
     * Entry 0x0019 is the last index below 0x001a, where the first run at the top of the class
     * begins, so no index between 0x0000 and 0x010a lacks a field. A new field should take an
     * index not yet used, and its name should spell out its value so that a lookup by name stays
     * correct.
     */
    public static final int ID_7F060019 = 0x7f060019;

}
