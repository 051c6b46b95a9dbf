/*
 * Holds compile-time int Android resource ids in a final class that cannot be instantiated from
 * outside, with each field named after the value it holds. Because each field is a constant
 * expression, it can be used directly as a switch case label, and javac copies it into every
 * referencing class, which therefore needs recompiling after a change. The values are sparse,
 * ranging from 0x7F090019 to 0x7F090840, and the entry index of any value is the value minus
 * 2131296256.
 */
package com.app.resources;

/**
 * Android resource IDs constant values.
 */
public final class IdRes {

    /**
     * Worked split: 2131296376 minus 2131296256 is 120, so this id is 0x7F090078, with package
     * 0x7F, type 0x09 and entry 0x78.
     */
    public static final int resId2131296376=2131296376;
    public static final int resId2131296394=2131296394;
    public static final int resId2131296396=2131296396;
    public static final int resId2131296419=2131296419;
    public static final int resId2131296427=2131296427;
    public static final int resId2131296428=2131296428;
    public static final int resId2131296430=2131296430;
    public static final int resId2131296431=2131296431;
    public static final int resId2131296548=2131296548;
    public static final int resId2131296549=2131296549;
    public static final int resId2131296550=2131296550;
    public static final int resId2131296558=2131296558;
    public static final int resId2131296559=2131296559;
    public static final int resId2131296574=2131296574;
    public static final int resId2131296576=2131296576;
    public static final int resId2131296582=2131296582;
    public static final int resId2131296586=2131296586;
    public static final int resId2131296592=2131296592;
    /**
     * 2131296925 is entry 669 (0x29D). The field before it is entry 0x150 (2131296592), so the
     * indexes between them have no constant here.
     */
    public static final int resId2131296925=2131296925;
    public static final int resId2131296926=2131296926;
    public static final int resId2131296997=2131296997;
    public static final int resId2131296999=2131296999;
    public static final int resId2131297000=2131297000;
    public static final int resId2131297005=2131297005;
    public static final int resId2131297010=2131297010;
    public static final int resId2131297377=2131297377;
    /**
     * 2131296281 is entry 0x19, the lowest value in the class, although it appears in the middle
     * of the list. Field order has no effect on any value.
     */
    public static final int resId2131296281=2131296281;
    public static final int resId2131297549=2131297549;
    public static final int resId2131297550=2131297550;
    public static final int resId2131297551=2131297551;
    public static final int resId2131297558=2131297558;
    public static final int resId2131297566=2131297566;
    public static final int resId2131297570=2131297570;
    public static final int resId2131297571=2131297571;
    public static final int resId2131297572=2131297572;
    public static final int resId2131297573=2131297573;
    public static final int resId2131297574=2131297574;
    public static final int resId2131297575=2131297575;
    public static final int resId2131297578=2131297578;
    public static final int resId2131297579=2131297579;
    public static final int resId2131297584=2131297584;
    public static final int resId2131297585=2131297585;
    public static final int resId2131297603=2131297603;
    public static final int resId2131297605=2131297605;
    public static final int resId2131297606=2131297606;
    public static final int resId2131297607=2131297607;
    public static final int resId2131297622=2131297622;
    public static final int resId2131297623=2131297623;
    public static final int resId2131297624=2131297624;
    public static final int resId2131297649=2131297649;
    public static final int resId2131297656=2131297656;
    public static final int resId2131297661=2131297661;
    /**
     * 2131298319 is entry 2063 (0x80F). The neighbouring entry 0x810 (2131298320) and the highest
     * value, 2131298368 (entry 0x840), are declared further down.
     */
    public static final int resId2131298319=2131298319;
    public static final int resId2131297378=2131297378;
    public static final int resId2131297381=2131297381;
    public static final int resId2131297394=2131297394;
    public static final int resId2131297395=2131297395;
    public static final int resId2131297396=2131297396;
    public static final int resId2131297397=2131297397;
    public static final int resId2131297398=2131297398;
    public static final int resId2131297407=2131297407;
    public static final int resId2131297446=2131297446;
    public static final int resId2131297447=2131297447;
    public static final int resId2131297467=2131297467;
    public static final int resId2131297472=2131297472;
    public static final int resId2131297473=2131297473;
    public static final int resId2131297474=2131297474;
    public static final int resId2131297527=2131297527;
    public static final int resId2131297531=2131297531;
    public static final int resId2131297532=2131297532;
    public static final int resId2131297533=2131297533;
    public static final int resId2131297541=2131297541;
    public static final int resId2131297542=2131297542;
    public static final int resId2131297543=2131297543;
    public static final int resId2131297544=2131297544;
    public static final int resId2131297545=2131297545;
    public static final int resId2131297546=2131297546;
    public static final int resId2131297547=2131297547;
    public static final int resId2131297548=2131297548;
    /**
     * 2131296282 is entry 0x1A, directly after the lowest value 0x19. The run continues in the
     * fields that follow.
     */
    public static final int resId2131296282=2131296282;
    public static final int resId2131298320=2131298320;
    public static final int resId2131298368=2131298368;
    /**
     * From 2131296283 to 2131296297 the values are consecutive entries 0x1B to 0x29. After that,
     * 2131296298 and 2131296299 are skipped, and the list resumes at 2131296300 (entry 0x2C).
     */
    public static final int resId2131296283=2131296283;
    public static final int resId2131296284=2131296284;
    public static final int resId2131296285=2131296285;
    public static final int resId2131296286=2131296286;
    public static final int resId2131296287=2131296287;
    public static final int resId2131296288=2131296288;
    public static final int resId2131296289=2131296289;
    public static final int resId2131296290=2131296290;
    public static final int resId2131296291=2131296291;
    public static final int resId2131296292=2131296292;
    public static final int resId2131296293=2131296293;
    public static final int resId2131296294=2131296294;
    public static final int resId2131296295=2131296295;
    public static final int resId2131296296=2131296296;
    public static final int resId2131296297=2131296297;
    public static final int resId2131296300=2131296300;
    public static final int resId2131296303=2131296303;
    public static final int resId2131296304=2131296304;
    public static final int resId2131296305=2131296305;
    public static final int resId2131296306=2131296306;
    public static final int resId2131296315=2131296315;
    public static final int resId2131296319=2131296319;
    public static final int resId2131296321=2131296321;
    /**
     * 2131296351 (entry 0x5F) is the last field declared but not the highest value, because
     * declaration order here is not sorted.
     */
    public static final int resId2131296351=2131296351;


    /**
     * Because the constructor is private and the class is final, outside code cannot instantiate
     * or extend the class, so the constants are read only through their static names.
     */
    private IdRes() {
    }
}
