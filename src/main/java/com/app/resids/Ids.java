/*
 * Holds 108 int constants in a final class with a private constructor, so the static fields are
 * its only use. Every value, in hexadecimal, equals the eight hex digits ending its name, and all
 * lie under the upper half 0x7F09. The values are therefore unique, and none can equal a value in
 * the sibling classes, whose upper halves differ. Two fields get their values in a static block
 * instead of an initializer, which changes how other classes see them.
 */
package com.app.resids;

public final class Ids {

    /**
     * Worked check: 0x7F090000 is 2131296256, and adding 0x19 = 25 gives 2131296281; the next 16
     * lines climb by one to 2131296297 (0x7F090029).
     */
    public static final int id7F090019 = 2131296281;
    public static final int id7F09001A = 2131296282;
    public static final int id7F09001B = 2131296283;
    public static final int id7F09001C = 2131296284;
    public static final int id7F09001D = 2131296285;
    public static final int id7F09001E = 2131296286;
    public static final int id7F09001F = 2131296287;
    public static final int id7F090020 = 2131296288;
    public static final int id7F090021 = 2131296289;
    public static final int id7F090022 = 2131296290;
    public static final int id7F090023 = 2131296291;
    public static final int id7F090024 = 2131296292;
    public static final int id7F090025 = 2131296293;
    public static final int id7F090026 = 2131296294;
    public static final int id7F090027 = 2131296295;
    public static final int id7F090028 = 2131296296;
    public static final int id7F090029 = 2131296297;
    /**
     * From here the values skip ahead unevenly: 2131296297 is followed by 2131296300, a step of
     * three, and larger jumps follow.
     */
    public static final int id7F09002C = 2131296300;
    public static final int id7F09002F = 2131296303;
    public static final int id7F090030 = 2131296304;
    public static final int id7F090031 = 2131296305;
    public static final int id7F090032 = 2131296306;
    public static final int id7F09003B = 2131296315;
    public static final int id7F09003F = 2131296319;
    public static final int id7F090041 = 2131296321;
    public static final int id7F09005F = 2131296351;
    public static final int id7F090078 = 2131296376;
    public static final int id7F09008A = 2131296394;
    public static final int id7F09008C = 2131296396;
    public static final int id7F0900A3 = 2131296419;
    public static final int id7F0900AB = 2131296427;
    public static final int id7F0900AC = 2131296428;
    public static final int id7F0900AE = 2131296430;
    public static final int id7F0900AF = 2131296431;
    public static final int id7F090124 = 2131296548;
    public static final int id7F090125 = 2131296549;
    public static final int id7F090126 = 2131296550;
    public static final int id7F09012E = 2131296558;
    public static final int id7F09012F = 2131296559;
    public static final int id7F09013E = 2131296574;
    public static final int id7F090140 = 2131296576;
    public static final int id7F090146 = 2131296582;
    public static final int id7F09014A = 2131296586;
    public static final int id7F090150 = 2131296592;
    public static final int id7F09029D = 2131296925;
    public static final int id7F09029E = 2131296926;
    public static final int id7F0902E5 = 2131296997;
    public static final int id7F0902E7 = 2131296999;
    public static final int id7F0902E8 = 2131297000;
    public static final int id7F0902ED = 2131297005;
    public static final int id7F0902F2 = 2131297010;
    public static final int id7F090461 = 2131297377;
    public static final int id7F09050D = 2131297549;
    public static final int id7F09050E = 2131297550;
    public static final int id7F09050F = 2131297551;
    public static final int id7F090516 = 2131297558;
    public static final int id7F09051E = 2131297566;
    public static final int id7F090522 = 2131297570;
    public static final int id7F090523 = 2131297571;
    public static final int id7F090524 = 2131297572;
    public static final int id7F090525 = 2131297573;
    public static final int id7F090526 = 2131297574;
    public static final int id7F090527 = 2131297575;
    public static final int id7F09052A = 2131297578;
    public static final int id7F09052B = 2131297579;
    public static final int id7F090530 = 2131297584;
    public static final int id7F090531 = 2131297585;
    public static final int id7F090543 = 2131297603;
    public static final int id7F090545 = 2131297605;
    public static final int id7F090546 = 2131297606;
    public static final int id7F090547 = 2131297607;
    public static final int id7F090556 = 2131297622;
    public static final int id7F090557 = 2131297623;
    public static final int id7F090558 = 2131297624;
    public static final int id7F090571 = 2131297649;
    public static final int id7F090578 = 2131297656;
    public static final int id7F09057D = 2131297661;
    /**
     * Declaration order is not numeric here: 0x7F09080F (2131298319) comes before the block
     * starting at 0x7F090462, whose values are lower and run up to 0x7F09050C. The order has no
     * effect, since no initializer reads another field.
     */
    public static final int id7F09080F = 2131298319;
    public static final int id7F090462 = 2131297378;
    public static final int id7F090465 = 2131297381;
    public static final int id7F090472 = 2131297394;
    public static final int id7F090473 = 2131297395;
    public static final int id7F090474 = 2131297396;
    public static final int id7F090475 = 2131297397;
    public static final int id7F090476 = 2131297398;
    public static final int id7F09047F = 2131297407;
    public static final int id7F0904A6 = 2131297446;
    public static final int id7F0904A7 = 2131297447;
    public static final int id7F0904BB = 2131297467;
    public static final int id7F0904C0 = 2131297472;
    public static final int id7F0904C1 = 2131297473;
    public static final int id7F0904C2 = 2131297474;
    public static final int id7F0904F7 = 2131297527;
    public static final int id7F0904FB = 2131297531;
    public static final int id7F0904FC = 2131297532;
    public static final int id7F0904FD = 2131297533;
    public static final int id7F090505 = 2131297541;
    public static final int id7F090506 = 2131297542;
    public static final int id7F090507 = 2131297543;
    public static final int id7F090508 = 2131297544;
    public static final int id7F090509 = 2131297545;
    public static final int id7F09050A = 2131297546;
    public static final int id7F09050B = 2131297547;
    public static final int id7F09050C = 2131297548;
    public static final int id7F090810 = 2131298320;
    /**
     * A blank final with no initializer, so it is not a compile-time constant. Javac does not copy
     * it into callers, it cannot serve as a switch case label, and reading it from another class
     * triggers initialization of Ids. The static block must assign it exactly once, or compilation
     * fails.
     */
    public static final int id7F090835;
    public static final int id7F090836;
    /**
     * Unlike the two fields above it, this one has a literal initializer and stays a compile-time
     * constant that callers inline. Editing its value therefore takes effect in other classes only
     * once they are recompiled.
     */
    public static final int id7F090840 = 2131298368;

    static {
        id7F090835 = 2131298357;
        id7F090836 = 2131298358;
    }

    /**
     * The empty private constructor blocks instances, so the class serves only as a holder for
     * these fields.
     */
    private Ids() {

    }
}
