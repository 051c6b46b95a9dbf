/*
 * Holds 405 int constants that cover every value from 0x7f0c0000 through 0x7f0c0194, with no gaps
 * and no repeats, and each name spells out its own value in hexadecimal. The class has no methods
 * and no mutable state. Each field is a static final int with a constant initializer, so the Java
 * compiler copies its value into every class that references it, and changing a value here means
 * recompiling those classes. The fields can also serve as switch case labels. They are not
 * declared in numeric order: runs of 26 values appear in pairs, with the higher run first, and
 * seven single entries sit between the pairs. A maintainer should find a field by its value, not
 * by its position.
 */
package com.jalrolix.voffice.resources;

/**
 * Resource identifiers of one resource type of the application package.
 */
public final class ResourceIds3
{
    /**
     * Starts the first run of 26 consecutive values, 0x1a through 0x33. Every field in the class
     * is the shared base 0x7f0c0000 (2131492864 in decimal) plus a low 16-bit part, so this one is
     * 2131492864 + 26 = 2131492890.
     */
    public static final int RES_7F0C001A = 0x7f0c001a;

    public static final int RES_7F0C001B = 0x7f0c001b;

    public static final int RES_7F0C001C = 0x7f0c001c;

    public static final int RES_7F0C001D = 0x7f0c001d;

    public static final int RES_7F0C001E = 0x7f0c001e;

    public static final int RES_7F0C001F = 0x7f0c001f;

    public static final int RES_7F0C0020 = 0x7f0c0020;

    public static final int RES_7F0C0021 = 0x7f0c0021;

    public static final int RES_7F0C0022 = 0x7f0c0022;

    public static final int RES_7F0C0023 = 0x7f0c0023;

    /**
     * Halfway through the first run: 0x24 - 0x1a = 10, so this is the eleventh of its 26 entries,
     * or 2131492864 + 36 = 2131492900 in decimal.
     */
    public static final int RES_7F0C0024 = 0x7f0c0024;

    public static final int RES_7F0C0025 = 0x7f0c0025;

    public static final int RES_7F0C0026 = 0x7f0c0026;

    public static final int RES_7F0C0027 = 0x7f0c0027;

    public static final int RES_7F0C0028 = 0x7f0c0028;

    public static final int RES_7F0C0029 = 0x7f0c0029;

    public static final int RES_7F0C002A = 0x7f0c002a;

    public static final int RES_7F0C002B = 0x7f0c002b;

    public static final int RES_7F0C002C = 0x7f0c002c;

    public static final int RES_7F0C002D = 0x7f0c002d;

    public static final int RES_7F0C002E = 0x7f0c002e;

    public static final int RES_7F0C002F = 0x7f0c002f;

    public static final int RES_7F0C0030 = 0x7f0c0030;

    public static final int RES_7F0C0031 = 0x7f0c0031;

    public static final int RES_7F0C0032 = 0x7f0c0032;

    /**
     * Ends the first run. 0x33 - 0x1a = 0x19 = 25, plus one for the start gives the count of 26.
     * The next run upward starts at 0x34, but it is declared further down, after 0x4e to 0x67.
     */
    public static final int RES_7F0C0033 = 0x7f0c0033;

    /**
     * The lowest value in the class, equal to the shared base itself, 2131492864. It is the first
     * of the single entries 0x00 to 0x06 that separate the paired runs, while 0x07 to 0x19 are
     * grouped at the very end.
     */
    public static final int RES_7F0C0000 = 0x7f0c0000;

    /**
     * Begins 0x4e through 0x67, which comes after 0x34 to 0x4d in numeric order but is declared
     * before it. Declaration order has no effect on constant values, so the two runs could be
     * swapped without changing anything that reads them.
     */
    public static final int RES_7F0C004E = 0x7f0c004e;

    public static final int RES_7F0C004F = 0x7f0c004f;

    public static final int RES_7F0C0050 = 0x7f0c0050;

    public static final int RES_7F0C0051 = 0x7f0c0051;

    public static final int RES_7F0C0052 = 0x7f0c0052;

    public static final int RES_7F0C0053 = 0x7f0c0053;

    public static final int RES_7F0C0054 = 0x7f0c0054;

    public static final int RES_7F0C0055 = 0x7f0c0055;

    public static final int RES_7F0C0056 = 0x7f0c0056;

    public static final int RES_7F0C0057 = 0x7f0c0057;

    public static final int RES_7F0C0058 = 0x7f0c0058;

    public static final int RES_7F0C0059 = 0x7f0c0059;

    public static final int RES_7F0C005A = 0x7f0c005a;

    public static final int RES_7F0C005B = 0x7f0c005b;

    public static final int RES_7F0C005C = 0x7f0c005c;

    public static final int RES_7F0C005D = 0x7f0c005d;

    public static final int RES_7F0C005E = 0x7f0c005e;

    public static final int RES_7F0C005F = 0x7f0c005f;

    public static final int RES_7F0C0060 = 0x7f0c0060;

    public static final int RES_7F0C0061 = 0x7f0c0061;

    public static final int RES_7F0C0062 = 0x7f0c0062;

    public static final int RES_7F0C0063 = 0x7f0c0063;

    public static final int RES_7F0C0064 = 0x7f0c0064;

    public static final int RES_7F0C0065 = 0x7f0c0065;

    public static final int RES_7F0C0066 = 0x7f0c0066;

    public static final int RES_7F0C0067 = 0x7f0c0067;

    /**
     * Run 0x34 through 0x4d fills the space between the first run, which ends at 0x33, and the run
     * that begins at 0x4e. This keeps the low parts contiguous from 0x1a up to 0x67.
     */
    public static final int RES_7F0C0034 = 0x7f0c0034;

    public static final int RES_7F0C0035 = 0x7f0c0035;

    public static final int RES_7F0C0036 = 0x7f0c0036;

    public static final int RES_7F0C0037 = 0x7f0c0037;

    public static final int RES_7F0C0038 = 0x7f0c0038;

    public static final int RES_7F0C0039 = 0x7f0c0039;

    public static final int RES_7F0C003A = 0x7f0c003a;

    public static final int RES_7F0C003B = 0x7f0c003b;

    public static final int RES_7F0C003C = 0x7f0c003c;

    public static final int RES_7F0C003D = 0x7f0c003d;

    public static final int RES_7F0C003E = 0x7f0c003e;

    public static final int RES_7F0C003F = 0x7f0c003f;

    public static final int RES_7F0C0040 = 0x7f0c0040;

    public static final int RES_7F0C0041 = 0x7f0c0041;

    public static final int RES_7F0C0042 = 0x7f0c0042;

    public static final int RES_7F0C0043 = 0x7f0c0043;

    public static final int RES_7F0C0044 = 0x7f0c0044;

    public static final int RES_7F0C0045 = 0x7f0c0045;

    public static final int RES_7F0C0046 = 0x7f0c0046;

    public static final int RES_7F0C0047 = 0x7f0c0047;

    public static final int RES_7F0C0048 = 0x7f0c0048;

    public static final int RES_7F0C0049 = 0x7f0c0049;

    public static final int RES_7F0C004A = 0x7f0c004a;

    public static final int RES_7F0C004B = 0x7f0c004b;

    public static final int RES_7F0C004C = 0x7f0c004c;

    /**
     * Last of the 0x34 run. 0x4d + 1 = 0x4e, which is exactly where the run declared above begins,
     * so the two runs meet with no missing value.
     */
    public static final int RES_7F0C004D = 0x7f0c004d;

    /**
     * A single entry between paired runs, 2131492864 + 1 = 2131492865. Its neighbours in numeric
     * order are 0x00 and 0x02, which are declared elsewhere in the class.
     */
    public static final int RES_7F0C0001 = 0x7f0c0001;

    /**
     * Starts 0x82 through 0x9b. As with the pair above, the higher run of the pair comes first and
     * the lower run, 0x68 to 0x81, follows it.
     */
    public static final int RES_7F0C0082 = 0x7f0c0082;

    public static final int RES_7F0C0083 = 0x7f0c0083;

    public static final int RES_7F0C0084 = 0x7f0c0084;

    public static final int RES_7F0C0085 = 0x7f0c0085;

    public static final int RES_7F0C0086 = 0x7f0c0086;

    public static final int RES_7F0C0087 = 0x7f0c0087;

    public static final int RES_7F0C0088 = 0x7f0c0088;

    public static final int RES_7F0C0089 = 0x7f0c0089;

    public static final int RES_7F0C008A = 0x7f0c008a;

    public static final int RES_7F0C008B = 0x7f0c008b;

    public static final int RES_7F0C008C = 0x7f0c008c;

    public static final int RES_7F0C008D = 0x7f0c008d;

    public static final int RES_7F0C008E = 0x7f0c008e;

    public static final int RES_7F0C008F = 0x7f0c008f;

    public static final int RES_7F0C0090 = 0x7f0c0090;

    public static final int RES_7F0C0091 = 0x7f0c0091;

    public static final int RES_7F0C0092 = 0x7f0c0092;

    public static final int RES_7F0C0093 = 0x7f0c0093;

    public static final int RES_7F0C0094 = 0x7f0c0094;

    public static final int RES_7F0C0095 = 0x7f0c0095;

    public static final int RES_7F0C0096 = 0x7f0c0096;

    public static final int RES_7F0C0097 = 0x7f0c0097;

    public static final int RES_7F0C0098 = 0x7f0c0098;

    public static final int RES_7F0C0099 = 0x7f0c0099;

    public static final int RES_7F0C009A = 0x7f0c009a;

    public static final int RES_7F0C009B = 0x7f0c009b;

    /**
     * 0x68 is 0x67 + 1, so this run continues directly from the top of the 0x4e run. Its last
     * entry, 0x81, sits one below the start of the 0x82 run declared just above.
     */
    public static final int RES_7F0C0068 = 0x7f0c0068;

    public static final int RES_7F0C0069 = 0x7f0c0069;

    public static final int RES_7F0C006A = 0x7f0c006a;

    public static final int RES_7F0C006B = 0x7f0c006b;

    public static final int RES_7F0C006C = 0x7f0c006c;

    public static final int RES_7F0C006D = 0x7f0c006d;

    public static final int RES_7F0C006E = 0x7f0c006e;

    public static final int RES_7F0C006F = 0x7f0c006f;

    public static final int RES_7F0C0070 = 0x7f0c0070;

    public static final int RES_7F0C0071 = 0x7f0c0071;

    public static final int RES_7F0C0072 = 0x7f0c0072;

    public static final int RES_7F0C0073 = 0x7f0c0073;

    public static final int RES_7F0C0074 = 0x7f0c0074;

    public static final int RES_7F0C0075 = 0x7f0c0075;

    public static final int RES_7F0C0076 = 0x7f0c0076;

    public static final int RES_7F0C0077 = 0x7f0c0077;

    public static final int RES_7F0C0078 = 0x7f0c0078;

    public static final int RES_7F0C0079 = 0x7f0c0079;

    public static final int RES_7F0C007A = 0x7f0c007a;

    public static final int RES_7F0C007B = 0x7f0c007b;

    public static final int RES_7F0C007C = 0x7f0c007c;

    public static final int RES_7F0C007D = 0x7f0c007d;

    public static final int RES_7F0C007E = 0x7f0c007e;

    public static final int RES_7F0C007F = 0x7f0c007f;

    public static final int RES_7F0C0080 = 0x7f0c0080;

    /**
     * Top of the 0x68 run. In decimal this is 2131492864 + 129 = 2131492993, one less than
     * 0x7f0c0082, which is 2131492994.
     */
    public static final int RES_7F0C0081 = 0x7f0c0081;

    /**
     * A single entry between paired runs, decimal 2131492866.
     */
    public static final int RES_7F0C0002 = 0x7f0c0002;

    /**
     * Starts 0x b6 through 0xcf, the upper half of the next pair. 0xcf - 0xb6 = 25, so the run
     * again holds 26 entries.
     */
    public static final int RES_7F0C00B6 = 0x7f0c00b6;

    public static final int RES_7F0C00B7 = 0x7f0c00b7;

    public static final int RES_7F0C00B8 = 0x7f0c00b8;

    public static final int RES_7F0C00B9 = 0x7f0c00b9;

    public static final int RES_7F0C00BA = 0x7f0c00ba;

    public static final int RES_7F0C00BB = 0x7f0c00bb;

    public static final int RES_7F0C00BC = 0x7f0c00bc;

    public static final int RES_7F0C00BD = 0x7f0c00bd;

    public static final int RES_7F0C00BE = 0x7f0c00be;

    public static final int RES_7F0C00BF = 0x7f0c00bf;

    public static final int RES_7F0C00C0 = 0x7f0c00c0;

    public static final int RES_7F0C00C1 = 0x7f0c00c1;

    public static final int RES_7F0C00C2 = 0x7f0c00c2;

    public static final int RES_7F0C00C3 = 0x7f0c00c3;

    public static final int RES_7F0C00C4 = 0x7f0c00c4;

    public static final int RES_7F0C00C5 = 0x7f0c00c5;

    public static final int RES_7F0C00C6 = 0x7f0c00c6;

    public static final int RES_7F0C00C7 = 0x7f0c00c7;

    public static final int RES_7F0C00C8 = 0x7f0c00c8;

    public static final int RES_7F0C00C9 = 0x7f0c00c9;

    public static final int RES_7F0C00CA = 0x7f0c00ca;

    public static final int RES_7F0C00CB = 0x7f0c00cb;

    public static final int RES_7F0C00CC = 0x7f0c00cc;

    public static final int RES_7F0C00CD = 0x7f0c00cd;

    public static final int RES_7F0C00CE = 0x7f0c00ce;

    public static final int RES_7F0C00CF = 0x7f0c00cf;

    /**
     * 0x9c follows 0x9b, the end of the 0x82 run, and this run stops at 0xb5, just below 0xb6. The
     * pairs therefore tile the low 16 bits without overlap.
     */
    public static final int RES_7F0C009C = 0x7f0c009c;

    public static final int RES_7F0C009D = 0x7f0c009d;

    public static final int RES_7F0C009E = 0x7f0c009e;

    public static final int RES_7F0C009F = 0x7f0c009f;

    public static final int RES_7F0C00A0 = 0x7f0c00a0;

    public static final int RES_7F0C00A1 = 0x7f0c00a1;

    public static final int RES_7F0C00A2 = 0x7f0c00a2;

    public static final int RES_7F0C00A3 = 0x7f0c00a3;

    public static final int RES_7F0C00A4 = 0x7f0c00a4;

    public static final int RES_7F0C00A5 = 0x7f0c00a5;

    public static final int RES_7F0C00A6 = 0x7f0c00a6;

    public static final int RES_7F0C00A7 = 0x7f0c00a7;

    public static final int RES_7F0C00A8 = 0x7f0c00a8;

    public static final int RES_7F0C00A9 = 0x7f0c00a9;

    public static final int RES_7F0C00AA = 0x7f0c00aa;

    public static final int RES_7F0C00AB = 0x7f0c00ab;

    public static final int RES_7F0C00AC = 0x7f0c00ac;

    public static final int RES_7F0C00AD = 0x7f0c00ad;

    public static final int RES_7F0C00AE = 0x7f0c00ae;

    public static final int RES_7F0C00AF = 0x7f0c00af;

    public static final int RES_7F0C00B0 = 0x7f0c00b0;

    public static final int RES_7F0C00B1 = 0x7f0c00b1;

    public static final int RES_7F0C00B2 = 0x7f0c00b2;

    public static final int RES_7F0C00B3 = 0x7f0c00b3;

    public static final int RES_7F0C00B4 = 0x7f0c00b4;

    public static final int RES_7F0C00B5 = 0x7f0c00b5;

    /**
     * A single entry between paired runs, decimal 2131492867.
     */
    public static final int RES_7F0C0003 = 0x7f0c0003;

    /**
     * Starts 0xea through 0x103. This run crosses from two hex digits into three, because 0xff + 1
     * = 0x100, and the names follow that change.
     */
    public static final int RES_7F0C00EA = 0x7f0c00ea;

    public static final int RES_7F0C00EB = 0x7f0c00eb;

    public static final int RES_7F0C00EC = 0x7f0c00ec;

    public static final int RES_7F0C00ED = 0x7f0c00ed;

    public static final int RES_7F0C00EE = 0x7f0c00ee;

    public static final int RES_7F0C00EF = 0x7f0c00ef;

    public static final int RES_7F0C00F0 = 0x7f0c00f0;

    public static final int RES_7F0C00F1 = 0x7f0c00f1;

    public static final int RES_7F0C00F2 = 0x7f0c00f2;

    public static final int RES_7F0C00F3 = 0x7f0c00f3;

    public static final int RES_7F0C00F4 = 0x7f0c00f4;

    public static final int RES_7F0C00F5 = 0x7f0c00f5;

    public static final int RES_7F0C00F6 = 0x7f0c00f6;

    public static final int RES_7F0C00F7 = 0x7f0c00f7;

    public static final int RES_7F0C00F8 = 0x7f0c00f8;

    public static final int RES_7F0C00F9 = 0x7f0c00f9;

    public static final int RES_7F0C00FA = 0x7f0c00fa;

    public static final int RES_7F0C00FB = 0x7f0c00fb;

    public static final int RES_7F0C00FC = 0x7f0c00fc;

    public static final int RES_7F0C00FD = 0x7f0c00fd;

    public static final int RES_7F0C00FE = 0x7f0c00fe;

    public static final int RES_7F0C00FF = 0x7f0c00ff;

    /**
     * 0x100 is 256, so this field equals 2131492864 + 256 = 2131493120. It is the first value
     * whose low part does not fit in one byte.
     */
    public static final int RES_7F0C0100 = 0x7f0c0100;

    public static final int RES_7F0C0101 = 0x7f0c0101;

    public static final int RES_7F0C0102 = 0x7f0c0102;

    public static final int RES_7F0C0103 = 0x7f0c0103;

    /**
     * Lower half of the pair, 0xd0 through 0xe9. It continues from 0xcf, the top of the 0xb6 run,
     * and ends one below 0xea.
     */
    public static final int RES_7F0C00D0 = 0x7f0c00d0;

    public static final int RES_7F0C00D1 = 0x7f0c00d1;

    public static final int RES_7F0C00D2 = 0x7f0c00d2;

    public static final int RES_7F0C00D3 = 0x7f0c00d3;

    public static final int RES_7F0C00D4 = 0x7f0c00d4;

    public static final int RES_7F0C00D5 = 0x7f0c00d5;

    public static final int RES_7F0C00D6 = 0x7f0c00d6;

    public static final int RES_7F0C00D7 = 0x7f0c00d7;

    public static final int RES_7F0C00D8 = 0x7f0c00d8;

    public static final int RES_7F0C00D9 = 0x7f0c00d9;

    public static final int RES_7F0C00DA = 0x7f0c00da;

    public static final int RES_7F0C00DB = 0x7f0c00db;

    public static final int RES_7F0C00DC = 0x7f0c00dc;

    public static final int RES_7F0C00DD = 0x7f0c00dd;

    public static final int RES_7F0C00DE = 0x7f0c00de;

    public static final int RES_7F0C00DF = 0x7f0c00df;

    public static final int RES_7F0C00E0 = 0x7f0c00e0;

    public static final int RES_7F0C00E1 = 0x7f0c00e1;

    public static final int RES_7F0C00E2 = 0x7f0c00e2;

    public static final int RES_7F0C00E3 = 0x7f0c00e3;

    public static final int RES_7F0C00E4 = 0x7f0c00e4;

    public static final int RES_7F0C00E5 = 0x7f0c00e5;

    public static final int RES_7F0C00E6 = 0x7f0c00e6;

    public static final int RES_7F0C00E7 = 0x7f0c00e7;

    public static final int RES_7F0C00E8 = 0x7f0c00e8;

    public static final int RES_7F0C00E9 = 0x7f0c00e9;

    /**
     * A single entry between paired runs, decimal 2131492868.
     */
    public static final int RES_7F0C0004 = 0x7f0c0004;

    /**
     * Starts 0x11e through 0x137, the upper half of the pair. Its lower partner, 0x104 to 0x11d,
     * is declared right after it.
     */
    public static final int RES_7F0C011E = 0x7f0c011e;

    public static final int RES_7F0C011F = 0x7f0c011f;

    public static final int RES_7F0C0120 = 0x7f0c0120;

    public static final int RES_7F0C0121 = 0x7f0c0121;

    public static final int RES_7F0C0122 = 0x7f0c0122;

    public static final int RES_7F0C0123 = 0x7f0c0123;

    public static final int RES_7F0C0124 = 0x7f0c0124;

    public static final int RES_7F0C0125 = 0x7f0c0125;

    public static final int RES_7F0C0126 = 0x7f0c0126;

    public static final int RES_7F0C0127 = 0x7f0c0127;

    public static final int RES_7F0C0128 = 0x7f0c0128;

    public static final int RES_7F0C0129 = 0x7f0c0129;

    public static final int RES_7F0C012A = 0x7f0c012a;

    public static final int RES_7F0C012B = 0x7f0c012b;

    public static final int RES_7F0C012C = 0x7f0c012c;

    public static final int RES_7F0C012D = 0x7f0c012d;

    public static final int RES_7F0C012E = 0x7f0c012e;

    public static final int RES_7F0C012F = 0x7f0c012f;

    public static final int RES_7F0C0130 = 0x7f0c0130;

    public static final int RES_7F0C0131 = 0x7f0c0131;

    public static final int RES_7F0C0132 = 0x7f0c0132;

    public static final int RES_7F0C0133 = 0x7f0c0133;

    public static final int RES_7F0C0134 = 0x7f0c0134;

    public static final int RES_7F0C0135 = 0x7f0c0135;

    public static final int RES_7F0C0136 = 0x7f0c0136;

    public static final int RES_7F0C0137 = 0x7f0c0137;

    /**
     * 0x104 follows 0x103, the last value of the run that crossed 0x100. In decimal this field is
     * 2131492864 + 260 = 2131493124.
     */
    public static final int RES_7F0C0104 = 0x7f0c0104;

    public static final int RES_7F0C0105 = 0x7f0c0105;

    public static final int RES_7F0C0106 = 0x7f0c0106;

    public static final int RES_7F0C0107 = 0x7f0c0107;

    public static final int RES_7F0C0108 = 0x7f0c0108;

    public static final int RES_7F0C0109 = 0x7f0c0109;

    public static final int RES_7F0C010A = 0x7f0c010a;

    public static final int RES_7F0C010B = 0x7f0c010b;

    public static final int RES_7F0C010C = 0x7f0c010c;

    public static final int RES_7F0C010D = 0x7f0c010d;

    public static final int RES_7F0C010E = 0x7f0c010e;

    public static final int RES_7F0C010F = 0x7f0c010f;

    public static final int RES_7F0C0110 = 0x7f0c0110;

    public static final int RES_7F0C0111 = 0x7f0c0111;

    public static final int RES_7F0C0112 = 0x7f0c0112;

    public static final int RES_7F0C0113 = 0x7f0c0113;

    public static final int RES_7F0C0114 = 0x7f0c0114;

    public static final int RES_7F0C0115 = 0x7f0c0115;

    public static final int RES_7F0C0116 = 0x7f0c0116;

    public static final int RES_7F0C0117 = 0x7f0c0117;

    public static final int RES_7F0C0118 = 0x7f0c0118;

    public static final int RES_7F0C0119 = 0x7f0c0119;

    public static final int RES_7F0C011A = 0x7f0c011a;

    public static final int RES_7F0C011B = 0x7f0c011b;

    public static final int RES_7F0C011C = 0x7f0c011c;

    /**
     * Ends the 0x104 run at 0x11d, which is 0x11e - 1, so it closes the space below the run
     * declared above.
     */
    public static final int RES_7F0C011D = 0x7f0c011d;

    /**
     * A single entry between paired runs, decimal 2131492869.
     */
    public static final int RES_7F0C0005 = 0x7f0c0005;

    /**
     * Starts 0x152 through 0x16b, again the upper half of a pair of 26-value runs.
     */
    public static final int RES_7F0C0152 = 0x7f0c0152;

    public static final int RES_7F0C0153 = 0x7f0c0153;

    public static final int RES_7F0C0154 = 0x7f0c0154;

    public static final int RES_7F0C0155 = 0x7f0c0155;

    public static final int RES_7F0C0156 = 0x7f0c0156;

    public static final int RES_7F0C0157 = 0x7f0c0157;

    public static final int RES_7F0C0158 = 0x7f0c0158;

    public static final int RES_7F0C0159 = 0x7f0c0159;

    public static final int RES_7F0C015A = 0x7f0c015a;

    public static final int RES_7F0C015B = 0x7f0c015b;

    public static final int RES_7F0C015C = 0x7f0c015c;

    public static final int RES_7F0C015D = 0x7f0c015d;

    public static final int RES_7F0C015E = 0x7f0c015e;

    public static final int RES_7F0C015F = 0x7f0c015f;

    public static final int RES_7F0C0160 = 0x7f0c0160;

    public static final int RES_7F0C0161 = 0x7f0c0161;

    public static final int RES_7F0C0162 = 0x7f0c0162;

    public static final int RES_7F0C0163 = 0x7f0c0163;

    public static final int RES_7F0C0164 = 0x7f0c0164;

    public static final int RES_7F0C0165 = 0x7f0c0165;

    public static final int RES_7F0C0166 = 0x7f0c0166;

    public static final int RES_7F0C0167 = 0x7f0c0167;

    public static final int RES_7F0C0168 = 0x7f0c0168;

    public static final int RES_7F0C0169 = 0x7f0c0169;

    public static final int RES_7F0C016A = 0x7f0c016a;

    public static final int RES_7F0C016B = 0x7f0c016b;

    /**
     * 0x138 picks up right after 0x137, the top of the 0x11e run, and this run ends at 0x151, one
     * below 0x152.
     */
    public static final int RES_7F0C0138 = 0x7f0c0138;

    public static final int RES_7F0C0139 = 0x7f0c0139;

    public static final int RES_7F0C013A = 0x7f0c013a;

    public static final int RES_7F0C013B = 0x7f0c013b;

    public static final int RES_7F0C013C = 0x7f0c013c;

    public static final int RES_7F0C013D = 0x7f0c013d;

    public static final int RES_7F0C013E = 0x7f0c013e;

    public static final int RES_7F0C013F = 0x7f0c013f;

    public static final int RES_7F0C0140 = 0x7f0c0140;

    public static final int RES_7F0C0141 = 0x7f0c0141;

    public static final int RES_7F0C0142 = 0x7f0c0142;

    public static final int RES_7F0C0143 = 0x7f0c0143;

    public static final int RES_7F0C0144 = 0x7f0c0144;

    public static final int RES_7F0C0145 = 0x7f0c0145;

    public static final int RES_7F0C0146 = 0x7f0c0146;

    public static final int RES_7F0C0147 = 0x7f0c0147;

    public static final int RES_7F0C0148 = 0x7f0c0148;

    public static final int RES_7F0C0149 = 0x7f0c0149;

    public static final int RES_7F0C014A = 0x7f0c014a;

    public static final int RES_7F0C014B = 0x7f0c014b;

    public static final int RES_7F0C014C = 0x7f0c014c;

    public static final int RES_7F0C014D = 0x7f0c014d;

    public static final int RES_7F0C014E = 0x7f0c014e;

    public static final int RES_7F0C014F = 0x7f0c014f;

    public static final int RES_7F0C0150 = 0x7f0c0150;

    public static final int RES_7F0C0151 = 0x7f0c0151;

    /**
     * The last single entry between paired runs, decimal 2131492870. Seven single entries, 0x00
     * through 0x06, are spread through the class in this way, and each one comes before a pair of
     * runs.
     */
    public static final int RES_7F0C0006 = 0x7f0c0006;

    /**
     * Starts 0x186 through 0x194, which is the largest value in the class. This run has only 15
     * entries, since 0x194 - 0x186 = 14 and one more for the start, unlike the 26-entry runs
     * before it.
     */
    public static final int RES_7F0C0186 = 0x7f0c0186;

    public static final int RES_7F0C0187 = 0x7f0c0187;

    public static final int RES_7F0C0188 = 0x7f0c0188;

    public static final int RES_7F0C0189 = 0x7f0c0189;

    public static final int RES_7F0C018A = 0x7f0c018a;

    public static final int RES_7F0C018B = 0x7f0c018b;

    public static final int RES_7F0C018C = 0x7f0c018c;

    public static final int RES_7F0C018D = 0x7f0c018d;

    public static final int RES_7F0C018E = 0x7f0c018e;

    public static final int RES_7F0C018F = 0x7f0c018f;

    public static final int RES_7F0C0190 = 0x7f0c0190;

    public static final int RES_7F0C0191 = 0x7f0c0191;

    public static final int RES_7F0C0192 = 0x7f0c0192;

    public static final int RES_7F0C0193 = 0x7f0c0193;

    /**
     * The highest value in the class: 2131492864 + 404 = 2131493268. It is below Integer.MAX_VALUE
     * (0x7fffffff), and every value in the class shares the high half 0x7f0c, so none of these
     * constants is negative.
     */
    public static final int RES_7F0C0194 = 0x7f0c0194;

    /**
     * Lower partner of the short run, 0x16c through 0x185, a full 26 entries. It starts right
     * after 0x16b and ends just below 0x186, which links the last pair to the values already
     * declared.
     */
    public static final int RES_7F0C016C = 0x7f0c016c;

    public static final int RES_7F0C016D = 0x7f0c016d;

    public static final int RES_7F0C016E = 0x7f0c016e;

    public static final int RES_7F0C016F = 0x7f0c016f;

    public static final int RES_7F0C0170 = 0x7f0c0170;

    public static final int RES_7F0C0171 = 0x7f0c0171;

    public static final int RES_7F0C0172 = 0x7f0c0172;

    public static final int RES_7F0C0173 = 0x7f0c0173;

    public static final int RES_7F0C0174 = 0x7f0c0174;

    public static final int RES_7F0C0175 = 0x7f0c0175;

    public static final int RES_7F0C0176 = 0x7f0c0176;

    public static final int RES_7F0C0177 = 0x7f0c0177;

    public static final int RES_7F0C0178 = 0x7f0c0178;

    public static final int RES_7F0C0179 = 0x7f0c0179;

    public static final int RES_7F0C017A = 0x7f0c017a;

    public static final int RES_7F0C017B = 0x7f0c017b;

    public static final int RES_7F0C017C = 0x7f0c017c;

    public static final int RES_7F0C017D = 0x7f0c017d;

    public static final int RES_7F0C017E = 0x7f0c017e;

    public static final int RES_7F0C017F = 0x7f0c017f;

    public static final int RES_7F0C0180 = 0x7f0c0180;

    public static final int RES_7F0C0181 = 0x7f0c0181;

    public static final int RES_7F0C0182 = 0x7f0c0182;

    public static final int RES_7F0C0183 = 0x7f0c0183;

    public static final int RES_7F0C0184 = 0x7f0c0184;

    /**
     * Top of the 0x16c run. 0x185 + 1 = 0x186, the start of the 15-entry run declared above, so
     * the values from 0x1a up to 0x194 have no gaps.
     */
    public static final int RES_7F0C0185 = 0x7f0c0185;

    /**
     * Opens the trailing group, 0x07 through 0x19: 19 entries declared in order after all the
     * runs. 0x19 - 0x07 = 18, plus one for the start, gives the count.
     */
    public static final int RES_7F0C0007 = 0x7f0c0007;

    public static final int RES_7F0C0008 = 0x7f0c0008;

    public static final int RES_7F0C0009 = 0x7f0c0009;

    public static final int RES_7F0C000A = 0x7f0c000a;

    public static final int RES_7F0C000B = 0x7f0c000b;

    public static final int RES_7F0C000C = 0x7f0c000c;

    public static final int RES_7F0C000D = 0x7f0c000d;

    public static final int RES_7F0C000E = 0x7f0c000e;

    public static final int RES_7F0C000F = 0x7f0c000f;

    /**
     * Middle of the trailing group: 0x10 is 16, so this field is 2131492864 + 16 = 2131492880.
     */
    public static final int RES_7F0C0010 = 0x7f0c0010;

    public static final int RES_7F0C0011 = 0x7f0c0011;

    public static final int RES_7F0C0012 = 0x7f0c0012;

    public static final int RES_7F0C0013 = 0x7f0c0013;

    public static final int RES_7F0C0014 = 0x7f0c0014;

    public static final int RES_7F0C0015 = 0x7f0c0015;

    public static final int RES_7F0C0016 = 0x7f0c0016;

    /**
     * Two values from the end of the trailing group. 0x17 is 23, so in decimal this is 2131492887.
     */
    public static final int RES_7F0C0017 = 0x7f0c0017;

    public static final int RES_7F0C0018 = 0x7f0c0018;

    /**
     * Closes the trailing group at 0x19. The next value, 0x1a, is the first field in the class, so
     * the singles, this group and the runs together give one unbroken range from 0x00 to 0x194. If
     * a new field repeated an existing value, both fields would compile, but a switch that used
     * both as case labels would be rejected for a duplicate label.
     */
    public static final int RES_7F0C0019 = 0x7f0c0019;
}
