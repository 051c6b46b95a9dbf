/*
 * Callback that receives the popup, the list position and the action code of a chosen item action.
 */
package com.jalrolix.voffice.common;

public interface ItemActionListener {

    void onItemAction(OptionPopup optionPopup, int position, int action);
}
