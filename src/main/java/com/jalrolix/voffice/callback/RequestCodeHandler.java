/*
 * Interface pairing one result-delivery method with a pool of int request codes: an implementer
 * receives each result through dispatch together with the code telling which request it answers,
 * and reads that code to pick its handling. Every constant is implicitly public, static and final,
 * so implementing classes can use them unqualified.
 */
package com.jalrolix.voffice.callback;

/**
 * Receives a result together with the request code it belongs to.
 */
public interface RequestCodeHandler {
    /**
     * All values below are distinct, so a switch in dispatch can give each code its own case
     * without collisions.
     */
    static final int CODE_10 = 10;

    static final int CODE_201 = 201;
    static final int CODE_301 = 301;

    static final int CODE_401 = 401;
    static final int CODE_403 = 403;
    static final int CODE_404 = 404;
    static final int CODE_405 = 405;
    static final int CODE_406 = 406;

    /**
     * Two consecutive runs, 110 to 117 and 118 to 124, split only by a blank line.
     */
    static final int CODE_110 = 110;
    static final int CODE_111 = 111;
    static final int CODE_112 = 112;
    static final int CODE_113 = 113;
    static final int CODE_114 = 114;
    static final int CODE_115 = 115;
    static final int CODE_116 = 116;
    static final int CODE_117 = 117;

    static final int CODE_118 = 118;
    static final int CODE_119 = 119;
    static final int CODE_120 = 120;
    static final int CODE_121 = 121;
    static final int CODE_122 = 122;
    static final int CODE_123 = 123;
    static final int CODE_124 = 124;

    /**
     * Sixteen consecutive codes, 158111100 through 158111115, with the last two digits counting up
     * from 00.
     */
    static final int CODE_158111100 = 158111100;
    static final int CODE_158111101 = 158111101;
    static final int CODE_158111102 = 158111102;
    static final int CODE_158111103 = 158111103;
    static final int CODE_158111104 = 158111104;
    static final int CODE_158111105 = 158111105;
    static final int CODE_158111106 = 158111106;
    static final int CODE_158111107 = 158111107;
    static final int CODE_158111108 = 158111108;
    static final int CODE_158111109 = 158111109;
    static final int CODE_158111110 = 158111110;
    static final int CODE_158111111 = 158111111;
    static final int CODE_158111112 = 158111112;
    static final int CODE_158111113 = 158111113;
    static final int CODE_158111114 = 158111114;
    static final int CODE_158111115 = 158111115;

    /**
     * Seventeen consecutive codes, 18995801 through 18995817, numbered from 01 rather than 00.
     */
    static final int CODE_18995801 = 18995801;
    static final int CODE_18995802 = 18995802;
    static final int CODE_18995803 = 18995803;
    static final int CODE_18995804 = 18995804;
    static final int CODE_18995805 = 18995805;
    static final int CODE_18995806 = 18995806;
    static final int CODE_18995807 = 18995807;
    static final int CODE_18995808 = 18995808;
    static final int CODE_18995809 = 18995809;
    static final int CODE_18995810 = 18995810;
    static final int CODE_18995811 = 18995811;
    static final int CODE_18995812 = 18995812;
    static final int CODE_18995813 = 18995813;
    static final int CODE_18995814 = 18995814;
    static final int CODE_18995815 = 18995815;
    static final int CODE_18995816 = 18995816;
    static final int CODE_18995817 = 18995817;

    /**
     * The result arrives as Object, so the implementer must cast it to the type matching the code;
     * a mismatch throws ClassCastException.
     */
    void dispatch(int code, Object result);
}
