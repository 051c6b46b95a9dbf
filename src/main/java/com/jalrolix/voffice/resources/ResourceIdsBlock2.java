/*
 * Holds 290 int constants for type 0x07 of package 0x7f. They use the same bit layout as the type
 * 0x06 class: package byte in bits 24–31, type byte in bits 16–23 and entry index in the low 16
 * bits. Every entry from 0x0000 through 0x0121 appears exactly once. The class has no methods and
 * no mutable state. Each field is a static final int set from a literal, so the compiler copies
 * its value into calling classes, and changing one means recompiling its users. A field's name is
 * ID_ followed by the eight upper-case hex digits of its value.
 */
package com.jalrolix.voffice.resources;

/** Resource ids of package 0x7f, type 0x07. */
public final class ResourceIdsBlock2 {

    /**
     * This first run covers entries 0x001a to 0x0033. As a worked value, 0x7f070000 is 127 ×
     * 16777216 + 7 × 65536 = 2131165184, and entry 0x1a adds 26 to give 2131165210. The same entry
     * in type 0x06 is 2131099674, exactly 65536 lower, because only the type byte differs. Ids
     * with equal entry indexes in the two classes are therefore never equal, and all of them are
     * positive ints because bit 31 is clear.
     */
    public static final int ID_7F07001A = 0x7f07001a;
    public static final int ID_7F07001B = 0x7f07001b;
    public static final int ID_7F07001C = 0x7f07001c;
    public static final int ID_7F07001D = 0x7f07001d;
    public static final int ID_7F07001E = 0x7f07001e;
    public static final int ID_7F07001F = 0x7f07001f;
    public static final int ID_7F070020 = 0x7f070020;
    public static final int ID_7F070021 = 0x7f070021;
    public static final int ID_7F070022 = 0x7f070022;
    public static final int ID_7F070023 = 0x7f070023;
    public static final int ID_7F070024 = 0x7f070024;
    public static final int ID_7F070025 = 0x7f070025;
    public static final int ID_7F070026 = 0x7f070026;
    public static final int ID_7F070027 = 0x7f070027;
    public static final int ID_7F070028 = 0x7f070028;
    public static final int ID_7F070029 = 0x7f070029;
    public static final int ID_7F07002A = 0x7f07002a;
    public static final int ID_7F07002B = 0x7f07002b;
    public static final int ID_7F07002C = 0x7f07002c;
    public static final int ID_7F07002D = 0x7f07002d;
    public static final int ID_7F07002E = 0x7f07002e;
    public static final int ID_7F07002F = 0x7f07002f;
    public static final int ID_7F070030 = 0x7f070030;
    public static final int ID_7F070031 = 0x7f070031;
    public static final int ID_7F070032 = 0x7f070032;
    public static final int ID_7F070033 = 0x7f070033;

    /**
     * Entry 0x0000 stands alone before the run that starts at 0x004e. Each of the low entries
     * 0x0000 to 0x0004 heads a pair of runs in this way, so declaration order is not numeric order
     * and a value should be found by name.
     */
    public static final int ID_7F070000 = 0x7f070000;
    public static final int ID_7F07004E = 0x7f07004e;
    public static final int ID_7F07004F = 0x7f07004f;
    public static final int ID_7F070050 = 0x7f070050;
    public static final int ID_7F070051 = 0x7f070051;
    public static final int ID_7F070052 = 0x7f070052;
    public static final int ID_7F070053 = 0x7f070053;
    public static final int ID_7F070054 = 0x7f070054;
    public static final int ID_7F070055 = 0x7f070055;
    public static final int ID_7F070056 = 0x7f070056;
    public static final int ID_7F070057 = 0x7f070057;
    public static final int ID_7F070058 = 0x7f070058;
    public static final int ID_7F070059 = 0x7f070059;
    public static final int ID_7F07005A = 0x7f07005a;
    public static final int ID_7F07005B = 0x7f07005b;
    public static final int ID_7F07005C = 0x7f07005c;
    public static final int ID_7F07005D = 0x7f07005d;
    public static final int ID_7F07005E = 0x7f07005e;
    public static final int ID_7F07005F = 0x7f07005f;
    public static final int ID_7F070060 = 0x7f070060;
    public static final int ID_7F070061 = 0x7f070061;
    public static final int ID_7F070062 = 0x7f070062;
    public static final int ID_7F070063 = 0x7f070063;
    public static final int ID_7F070064 = 0x7f070064;
    public static final int ID_7F070065 = 0x7f070065;
    public static final int ID_7F070066 = 0x7f070066;
    public static final int ID_7F070067 = 0x7f070067;
    /**
     * Entries 0x0034 through 0x004d fill the space between the first run and the 0x004e run, so
     * entries 0x001a through 0x0067 are unbroken. Reordering these lines would change no value,
     * because constant fields do not depend on declaration order.
     */
    public static final int ID_7F070034 = 0x7f070034;
    public static final int ID_7F070035 = 0x7f070035;
    public static final int ID_7F070036 = 0x7f070036;
    public static final int ID_7F070037 = 0x7f070037;
    public static final int ID_7F070038 = 0x7f070038;
    public static final int ID_7F070039 = 0x7f070039;
    public static final int ID_7F07003A = 0x7f07003a;
    public static final int ID_7F07003B = 0x7f07003b;
    public static final int ID_7F07003C = 0x7f07003c;
    public static final int ID_7F07003D = 0x7f07003d;
    public static final int ID_7F07003E = 0x7f07003e;
    public static final int ID_7F07003F = 0x7f07003f;
    public static final int ID_7F070040 = 0x7f070040;
    public static final int ID_7F070041 = 0x7f070041;
    public static final int ID_7F070042 = 0x7f070042;
    public static final int ID_7F070043 = 0x7f070043;
    public static final int ID_7F070044 = 0x7f070044;
    public static final int ID_7F070045 = 0x7f070045;
    public static final int ID_7F070046 = 0x7f070046;
    public static final int ID_7F070047 = 0x7f070047;
    public static final int ID_7F070048 = 0x7f070048;
    public static final int ID_7F070049 = 0x7f070049;
    public static final int ID_7F07004A = 0x7f07004a;
    public static final int ID_7F07004B = 0x7f07004b;
    public static final int ID_7F07004C = 0x7f07004c;
    public static final int ID_7F07004D = 0x7f07004d;

    /**
     * Entry 0x0001 comes next, followed by the upper run 0x0082 to 0x009b before the lower run
     * that it continues.
     */
    public static final int ID_7F070001 = 0x7f070001;
    public static final int ID_7F070082 = 0x7f070082;
    public static final int ID_7F070083 = 0x7f070083;
    public static final int ID_7F070084 = 0x7f070084;
    public static final int ID_7F070085 = 0x7f070085;
    public static final int ID_7F070086 = 0x7f070086;
    public static final int ID_7F070087 = 0x7f070087;
    public static final int ID_7F070088 = 0x7f070088;
    public static final int ID_7F070089 = 0x7f070089;
    public static final int ID_7F07008A = 0x7f07008a;
    public static final int ID_7F07008B = 0x7f07008b;
    public static final int ID_7F07008C = 0x7f07008c;
    public static final int ID_7F07008D = 0x7f07008d;
    public static final int ID_7F07008E = 0x7f07008e;
    public static final int ID_7F07008F = 0x7f07008f;
    public static final int ID_7F070090 = 0x7f070090;
    public static final int ID_7F070091 = 0x7f070091;
    public static final int ID_7F070092 = 0x7f070092;
    public static final int ID_7F070093 = 0x7f070093;
    public static final int ID_7F070094 = 0x7f070094;
    public static final int ID_7F070095 = 0x7f070095;
    public static final int ID_7F070096 = 0x7f070096;
    public static final int ID_7F070097 = 0x7f070097;
    public static final int ID_7F070098 = 0x7f070098;
    public static final int ID_7F070099 = 0x7f070099;
    public static final int ID_7F07009A = 0x7f07009a;
    public static final int ID_7F07009B = 0x7f07009b;
    /**
     * Entries 0x0068 through 0x0081 link 0x0067 to 0x0082, so the range has no hole.
     */
    public static final int ID_7F070068 = 0x7f070068;
    public static final int ID_7F070069 = 0x7f070069;
    public static final int ID_7F07006A = 0x7f07006a;
    public static final int ID_7F07006B = 0x7f07006b;
    public static final int ID_7F07006C = 0x7f07006c;
    public static final int ID_7F07006D = 0x7f07006d;
    public static final int ID_7F07006E = 0x7f07006e;
    public static final int ID_7F07006F = 0x7f07006f;
    public static final int ID_7F070070 = 0x7f070070;
    public static final int ID_7F070071 = 0x7f070071;
    public static final int ID_7F070072 = 0x7f070072;
    public static final int ID_7F070073 = 0x7f070073;
    public static final int ID_7F070074 = 0x7f070074;
    public static final int ID_7F070075 = 0x7f070075;
    public static final int ID_7F070076 = 0x7f070076;
    public static final int ID_7F070077 = 0x7f070077;
    public static final int ID_7F070078 = 0x7f070078;
    public static final int ID_7F070079 = 0x7f070079;
    public static final int ID_7F07007A = 0x7f07007a;
    public static final int ID_7F07007B = 0x7f07007b;
    public static final int ID_7F07007C = 0x7f07007c;
    public static final int ID_7F07007D = 0x7f07007d;
    public static final int ID_7F07007E = 0x7f07007e;
    public static final int ID_7F07007F = 0x7f07007f;
    public static final int ID_7F070080 = 0x7f070080;
    public static final int ID_7F070081 = 0x7f070081;

    /**
     * Entry 0x0002 heads the runs that span 0x009c to 0x00cf, with the upper run 0x00b6 to 0x00cf
     * listed first.
     */
    public static final int ID_7F070002 = 0x7f070002;
    public static final int ID_7F0700B6 = 0x7f0700b6;
    public static final int ID_7F0700B7 = 0x7f0700b7;
    public static final int ID_7F0700B8 = 0x7f0700b8;
    public static final int ID_7F0700B9 = 0x7f0700b9;
    public static final int ID_7F0700BA = 0x7f0700ba;
    public static final int ID_7F0700BB = 0x7f0700bb;
    public static final int ID_7F0700BC = 0x7f0700bc;
    public static final int ID_7F0700BD = 0x7f0700bd;
    public static final int ID_7F0700BE = 0x7f0700be;
    public static final int ID_7F0700BF = 0x7f0700bf;
    public static final int ID_7F0700C0 = 0x7f0700c0;
    public static final int ID_7F0700C1 = 0x7f0700c1;
    public static final int ID_7F0700C2 = 0x7f0700c2;
    public static final int ID_7F0700C3 = 0x7f0700c3;
    public static final int ID_7F0700C4 = 0x7f0700c4;
    public static final int ID_7F0700C5 = 0x7f0700c5;
    public static final int ID_7F0700C6 = 0x7f0700c6;
    public static final int ID_7F0700C7 = 0x7f0700c7;
    public static final int ID_7F0700C8 = 0x7f0700c8;
    public static final int ID_7F0700C9 = 0x7f0700c9;
    public static final int ID_7F0700CA = 0x7f0700ca;
    public static final int ID_7F0700CB = 0x7f0700cb;
    public static final int ID_7F0700CC = 0x7f0700cc;
    public static final int ID_7F0700CD = 0x7f0700cd;
    public static final int ID_7F0700CE = 0x7f0700ce;
    public static final int ID_7F0700CF = 0x7f0700cf;
    /**
     * Entries 0x009c through 0x00b5 close the gap up to 0x00b6.
     */
    public static final int ID_7F07009C = 0x7f07009c;
    public static final int ID_7F07009D = 0x7f07009d;
    public static final int ID_7F07009E = 0x7f07009e;
    public static final int ID_7F07009F = 0x7f07009f;
    public static final int ID_7F0700A0 = 0x7f0700a0;
    public static final int ID_7F0700A1 = 0x7f0700a1;
    public static final int ID_7F0700A2 = 0x7f0700a2;
    public static final int ID_7F0700A3 = 0x7f0700a3;
    public static final int ID_7F0700A4 = 0x7f0700a4;
    public static final int ID_7F0700A5 = 0x7f0700a5;
    public static final int ID_7F0700A6 = 0x7f0700a6;
    public static final int ID_7F0700A7 = 0x7f0700a7;
    public static final int ID_7F0700A8 = 0x7f0700a8;
    public static final int ID_7F0700A9 = 0x7f0700a9;
    public static final int ID_7F0700AA = 0x7f0700aa;
    public static final int ID_7F0700AB = 0x7f0700ab;
    public static final int ID_7F0700AC = 0x7f0700ac;
    public static final int ID_7F0700AD = 0x7f0700ad;
    public static final int ID_7F0700AE = 0x7f0700ae;
    public static final int ID_7F0700AF = 0x7f0700af;
    public static final int ID_7F0700B0 = 0x7f0700b0;
    public static final int ID_7F0700B1 = 0x7f0700b1;
    public static final int ID_7F0700B2 = 0x7f0700b2;
    public static final int ID_7F0700B3 = 0x7f0700b3;
    public static final int ID_7F0700B4 = 0x7f0700b4;
    public static final int ID_7F0700B5 = 0x7f0700b5;

    /**
     * Entry 0x0003 heads the runs that span 0x00d0 to 0x0103.
     */
    public static final int ID_7F070003 = 0x7f070003;
    public static final int ID_7F0700EA = 0x7f0700ea;
    public static final int ID_7F0700EB = 0x7f0700eb;
    public static final int ID_7F0700EC = 0x7f0700ec;
    public static final int ID_7F0700ED = 0x7f0700ed;
    public static final int ID_7F0700EE = 0x7f0700ee;
    public static final int ID_7F0700EF = 0x7f0700ef;
    public static final int ID_7F0700F0 = 0x7f0700f0;
    public static final int ID_7F0700F1 = 0x7f0700f1;
    public static final int ID_7F0700F2 = 0x7f0700f2;
    public static final int ID_7F0700F3 = 0x7f0700f3;
    public static final int ID_7F0700F4 = 0x7f0700f4;
    public static final int ID_7F0700F5 = 0x7f0700f5;
    public static final int ID_7F0700F6 = 0x7f0700f6;
    public static final int ID_7F0700F7 = 0x7f0700f7;
    public static final int ID_7F0700F8 = 0x7f0700f8;
    public static final int ID_7F0700F9 = 0x7f0700f9;
    public static final int ID_7F0700FA = 0x7f0700fa;
    public static final int ID_7F0700FB = 0x7f0700fb;
    public static final int ID_7F0700FC = 0x7f0700fc;
    public static final int ID_7F0700FD = 0x7f0700fd;
    public static final int ID_7F0700FE = 0x7f0700fe;
    public static final int ID_7F0700FF = 0x7f0700ff;
    /**
     * At entry 0x0100 the index needs more than one byte: 0x7f0700ff plus one gives 0x7f070100.
     * The carry stays inside the 16-bit entry field, so the type byte remains 0x07. An index past
     * 0xffff would spill into the type byte, so indexes must stay within 16 bits.
     */
    public static final int ID_7F070100 = 0x7f070100;
    public static final int ID_7F070101 = 0x7f070101;
    public static final int ID_7F070102 = 0x7f070102;
    public static final int ID_7F070103 = 0x7f070103;
    /**
     * Entries 0x00d0 through 0x00e9 join the run ending at 0x00cf to the run starting at 0x00ea.
     */
    public static final int ID_7F0700D0 = 0x7f0700d0;
    public static final int ID_7F0700D1 = 0x7f0700d1;
    public static final int ID_7F0700D2 = 0x7f0700d2;
    public static final int ID_7F0700D3 = 0x7f0700d3;
    public static final int ID_7F0700D4 = 0x7f0700d4;
    public static final int ID_7F0700D5 = 0x7f0700d5;
    public static final int ID_7F0700D6 = 0x7f0700d6;
    public static final int ID_7F0700D7 = 0x7f0700d7;
    public static final int ID_7F0700D8 = 0x7f0700d8;
    public static final int ID_7F0700D9 = 0x7f0700d9;
    public static final int ID_7F0700DA = 0x7f0700da;
    public static final int ID_7F0700DB = 0x7f0700db;
    public static final int ID_7F0700DC = 0x7f0700dc;
    public static final int ID_7F0700DD = 0x7f0700dd;
    public static final int ID_7F0700DE = 0x7f0700de;
    public static final int ID_7F0700DF = 0x7f0700df;
    public static final int ID_7F0700E0 = 0x7f0700e0;
    public static final int ID_7F0700E1 = 0x7f0700e1;
    public static final int ID_7F0700E2 = 0x7f0700e2;
    public static final int ID_7F0700E3 = 0x7f0700e3;
    public static final int ID_7F0700E4 = 0x7f0700e4;
    public static final int ID_7F0700E5 = 0x7f0700e5;
    public static final int ID_7F0700E6 = 0x7f0700e6;
    public static final int ID_7F0700E7 = 0x7f0700e7;
    public static final int ID_7F0700E8 = 0x7f0700e8;
    public static final int ID_7F0700E9 = 0x7f0700e9;
    /**
     * Unlike type 0x06, this type goes past 0x010a. Entry 0x0004 is followed first by four
     * entries, 0x011e to 0x0121, which are the highest in the class. Then come the 26 entries
     * 0x0104 to 0x011d below them. Since 0x0121 is 289, indexes 0 to 289 account for all 290
     * fields.
     */
    public static final int ID_7F070004 = 0x7f070004;
    public static final int ID_7F07011E = 0x7f07011e;
    public static final int ID_7F07011F = 0x7f07011f;
    public static final int ID_7F070120 = 0x7f070120;
    public static final int ID_7F070121 = 0x7f070121;
    /**
     * Entries 0x0104 through 0x011d sit between 0x0103, where the previous runs end, and 0x011e
     * above, which completes the upper range.
     */
    public static final int ID_7F070104 = 0x7f070104;
    public static final int ID_7F070105 = 0x7f070105;
    public static final int ID_7F070106 = 0x7f070106;
    public static final int ID_7F070107 = 0x7f070107;
    public static final int ID_7F070108 = 0x7f070108;
    public static final int ID_7F070109 = 0x7f070109;
    public static final int ID_7F07010A = 0x7f07010a;
    public static final int ID_7F07010B = 0x7f07010b;
    public static final int ID_7F07010C = 0x7f07010c;
    public static final int ID_7F07010D = 0x7f07010d;
    public static final int ID_7F07010E = 0x7f07010e;
    public static final int ID_7F07010F = 0x7f07010f;
    public static final int ID_7F070110 = 0x7f070110;
    public static final int ID_7F070111 = 0x7f070111;
    public static final int ID_7F070112 = 0x7f070112;
    public static final int ID_7F070113 = 0x7f070113;
    public static final int ID_7F070114 = 0x7f070114;
    public static final int ID_7F070115 = 0x7f070115;
    public static final int ID_7F070116 = 0x7f070116;
    public static final int ID_7F070117 = 0x7f070117;
    public static final int ID_7F070118 = 0x7f070118;
    public static final int ID_7F070119 = 0x7f070119;
    public static final int ID_7F07011A = 0x7f07011a;
    public static final int ID_7F07011B = 0x7f07011b;
    public static final int ID_7F07011C = 0x7f07011c;
    public static final int ID_7F07011D = 0x7f07011d;
    /**
     * The remaining low entries follow in ascending order, with nine here, 0x0005 to 0x000d,
     * continuing on from 0x0004.
     */
    public static final int ID_7F070005 = 0x7f070005;
    public static final int ID_7F070006 = 0x7f070006;
    public static final int ID_7F070007 = 0x7f070007;
    public static final int ID_7F070008 = 0x7f070008;
    public static final int ID_7F070009 = 0x7f070009;
    public static final int ID_7F07000A = 0x7f07000a;
    public static final int ID_7F07000B = 0x7f07000b;
    public static final int ID_7F07000C = 0x7f07000c;
    public static final int ID_7F07000D = 0x7f07000d;

    /**
     * From 0x000e onward, each low entry is set off by two blank lines, which do not affect the
     * values. Entries 0x000e to 0x0019 make up twelve fields.
     */
    public static final int ID_7F07000E = 0x7f07000e;


    public static final int ID_7F07000F = 0x7f07000f;


    public static final int ID_7F070010 = 0x7f070010;


    public static final int ID_7F070011 = 0x7f070011;


    public static final int ID_7F070012 = 0x7f070012;


    public static final int ID_7F070013 = 0x7f070013;


    /**
     * Entry 0x0014 has the value 0x7f070014. The type 0x06 class holds the same index at
     * 0x7f060014, which is 65536 below this value.
     */
    public static final int ID_7F070014 = 0x7f070014;


    public static final int ID_7F070015 = 0x7f070015;


    public static final int ID_7F070016 = 0x7f070016;


    public static final int ID_7F070017 = 0x7f070017;


    public static final int ID_7F070018 = 0x7f070018;


    /**
     * Entry 0x0019 is the last index below 0x001a, where the first run at the top of the class
     * begins, so every index from 0x0000 to 0x0121 has exactly one field. To add a field, pick an
     * unused index and keep the name equal to the value's hex digits so that a lookup by name
     * stays correct.
     */
    public static final int ID_7F070019 = 0x7f070019;


}
