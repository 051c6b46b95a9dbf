/*
 * Four int constants, idId0 to idId3, hold 2131034112 to 2131034115, one apart.
 */
package com.app.resids;

public final class IdResIds {
    public static final int idId0 = 2131034112;
    public static final int idId1 = 2131034113;
    public static final int idId2 = 2131034114;
    public static final int idId3 = 2131034115;




    private IdResIds() {
    }

}
