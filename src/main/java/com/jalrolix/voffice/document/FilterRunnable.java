/*
 * Posted from DocumentFragment.onResume. When LoginActivity has a pending link of type "vb", it
 * saves the all-documents filter preferences under keys suffixed with an account key and reloads
 * the tab. Then, 500 ms later, it runs SelectSearchTabRunnable to search for the linked item.
 */
package com.jalrolix.voffice.document;

import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.AppUtils2;

import org.mobiledeeplinking.android.LoginActivity;

class FilterRunnable implements Runnable {
    final DocumentFragment owner;

    FilterRunnable(DocumentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        if (LoginActivity.linkPending && AppUtils2.equalsIgnoreCaseText(LoginActivity.linkType, "vb")) {
            // Falls back to the default account key when the current one is null or empty.
            if (GlobalInfo.currentAccountKey != null && GlobalInfo.currentAccountKey.length() > 0) {
                AppUtils2.saveBoolean(this.owner.hostActivity, "fillter_all_doc" + GlobalInfo.currentAccountKey, true);
                AppUtils2.saveInt(this.owner.hostActivity, "type_fillter_document" + GlobalInfo.currentAccountKey, 0);
            } else {
                AppUtils2.saveBoolean(this.owner.hostActivity, "fillter_all_doc" + GlobalInfo.defaultAccountKey, true);
                AppUtils2.saveInt(this.owner.hostActivity, "type_fillter_document" + GlobalInfo.defaultAccountKey, 0);
            }
            this.owner.reloadTab(-1);
            this.owner.viewPager.postDelayed(new SelectSearchTabRunnable(this), 500);
        }
    }
}
