/*
 * Holds compile-time int constants for Android resource ids, with each field's name repeating its
 * literal value, and a private constructor so the class is never instantiated. Every field is
 * static final and set from a literal, so javac copies the value into each class that reads it,
 * and a changed value reaches callers only after they are recompiled. All values fall between
 * 0x7F060031 and 0x7F0600FF, so they share the package byte 0x7F and type byte 0x06 of the
 * standard 0xPPTTEEEE id layout.
 */
package com.app.resources;

/**
 * Android resource IDs constant values.
 */
public final class ColorRes {

    /**
     * Worked split of one packed id: 2131099734 is 0x7F060056, which gives package byte 0x7F, type
     * byte 0x06 and entry index 0x0056, which is 86.
     */
    public static final int resId2131099734=2131099734;
    /**
     * The ids here are not dense. After entry 0x57 (2131099735) the next constant is entry 0x5A,
     * so 2131099736 and 2131099737 have no field in this class.
     */
    public static final int resId2131099735=2131099735;
    public static final int resId2131099738=2131099738;
    public static final int resId2131099739=2131099739;
    public static final int resId2131099752=2131099752;
    public static final int resId2131099753=2131099753;
    public static final int resId2131099754=2131099754;
    public static final int resId2131099755=2131099755;
    public static final int resId2131099756=2131099756;
    public static final int resId2131099757=2131099757;
    public static final int resId2131099767=2131099767;
    public static final int resId2131099768=2131099768;
    /**
     * The entry index is the value minus 2131099648 (0x7F060000). For example, 2131099798 gives
     * 150, written 0x96, which fits in the low 16 bits like every other value here.
     */
    public static final int resId2131099798=2131099798;
    public static final int resId2131099799=2131099799;
    public static final int resId2131099800=2131099800;
    public static final int resId2131099801=2131099801;
    public static final int resId2131099810=2131099810;
    public static final int resId2131099824=2131099824;
    public static final int resId2131099825=2131099825;
    public static final int resId2131099829=2131099829;
    public static final int resId2131099830=2131099830;
    public static final int resId2131099842=2131099842;
    public static final int resId2131099843=2131099843;
    public static final int resId2131099844=2131099844;
    public static final int resId2131099845=2131099845;
    public static final int resId2131099846=2131099846;
    /**
     * Declaration order is not numeric order. This constant is entry 0x31, the lowest value in the
     * class, yet it follows entry 0xC6. Reordering fields changes no value.
     */
    public static final int resId2131099697=2131099697;
    public static final int resId2131099882=2131099882;
    public static final int resId2131099883=2131099883;
    public static final int resId2131099884=2131099884;
    public static final int resId2131099885=2131099885;
    /**
     * 2131099903 is 0x7F0600FF, the highest value here. Because the top byte is 0x7F, the sign bit
     * stays clear and the id remains a positive int.
     */
    public static final int resId2131099902=2131099902;
    public static final int resId2131099903=2131099903;
    public static final int resId2131099847=2131099847;
    public static final int resId2131099848=2131099848;
    public static final int resId2131099849=2131099849;
    public static final int resId2131099850=2131099850;
    public static final int resId2131099851=2131099851;
    public static final int resId2131099852=2131099852;
    public static final int resId2131099853=2131099853;
    public static final int resId2131099854=2131099854;
    public static final int resId2131099855=2131099855;
    public static final int resId2131099856=2131099856;
    public static final int resId2131099857=2131099857;
    public static final int resId2131099858=2131099858;
    public static final int resId2131099859=2131099859;
    public static final int resId2131099860=2131099860;
    public static final int resId2131099861=2131099861;
    public static final int resId2131099862=2131099862;
    public static final int resId2131099863=2131099863;
    public static final int resId2131099864=2131099864;
    public static final int resId2131099867=2131099867;
    public static final int resId2131099868=2131099868;
    public static final int resId2131099869=2131099869;
    public static final int resId2131099870=2131099870;
    public static final int resId2131099871=2131099871;
    public static final int resId2131099872=2131099872;
    public static final int resId2131099880=2131099880;
    public static final int resId2131099881=2131099881;
    /**
     * From here to the end of the list the values rise without gaps from 2131099698 (entry 0x32)
     * to 2131099722 (entry 0x4A), directly after the lone entry 0x31 declared above.
     */
    public static final int resId2131099698=2131099698;
    public static final int resId2131099699=2131099699;
    public static final int resId2131099700=2131099700;
    public static final int resId2131099701=2131099701;
    public static final int resId2131099702=2131099702;
    public static final int resId2131099703=2131099703;
    public static final int resId2131099704=2131099704;
    public static final int resId2131099705=2131099705;
    public static final int resId2131099706=2131099706;
    public static final int resId2131099707=2131099707;
    public static final int resId2131099708=2131099708;
    public static final int resId2131099709=2131099709;
    public static final int resId2131099710=2131099710;
    public static final int resId2131099711=2131099711;
    public static final int resId2131099712=2131099712;
    public static final int resId2131099713=2131099713;
    public static final int resId2131099714=2131099714;
    public static final int resId2131099715=2131099715;
    public static final int resId2131099716=2131099716;
    public static final int resId2131099717=2131099717;
    public static final int resId2131099718=2131099718;
    public static final int resId2131099719=2131099719;
    public static final int resId2131099720=2131099720;
    public static final int resId2131099721=2131099721;
    public static final int resId2131099722=2131099722;


    /**
     * The private constructor, together with the final modifier, means no outside code can create
     * an instance or a subclass, so the static fields are the only way to use the class.
     */
    private ColorRes() {
    }
}
