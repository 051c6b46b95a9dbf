/*
 * Runnable that handles a pending deep link exactly once: it clears LoginActivity.linkPending,
 * matches LoginActivity.linkType against groups of codes, and opens the matching document, sign or
 * review fragment. When the direct tab is available it is switched to. Otherwise the More tab is
 * shown first and the new fragment is pushed on top of it. Nothing happens when no link is pending
 * or when the type matches no group.
 */
package com.jalrolix.activity;

import com.jalrolix.voffice.document.DocumentFragment;
import com.jalrolix.voffice.document.sign.ElectronicSignFragment;
import com.jalrolix.voffice.more.MoreFragment;
import com.jalrolix.voffice.utils.AppUtils2;

import org.mobiledeeplinking.android.LoginActivity;

class TabSelectionRunnable implements Runnable {
	final VOfficeActivity activity;

	TabSelectionRunnable(VOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// xu ly su kien bang deeplink
		if (LoginActivity.linkPending) {
			// The link is handled once.
			LoginActivity.linkPending = false;
			// Type "vb" opens documents; when documentLayout exists, the fragment is built with
			// true and shown as its own tab.
			if (AppUtils2.isSignIdMatch(LoginActivity.linkType, "vb")) {
				if (activity.documentLayout != null) {
					activity.documentFragment = DocumentFragment.newInstance(true);
					activity.switchFragment("tab_document", activity.documentFragment);
				} else {
					// moreFragment is created lazily and then reused, so repeated links switch to
					// the same More instance.
					if (null == activity.moreFragment) {
						activity.moreFragment = MoreFragment.newInstance();
					}
					activity.switchFragment("tab_more", activity.moreFragment);
					// Built with false when it is pushed over the More tab instead of being shown
					// as a tab.
					activity.documentFragment = DocumentFragment.newInstance(false);
					activity.pushFragment("tab_document", activity.documentFragment);
				}
			} else if (AppUtils2.isSignIdMatch(LoginActivity.linkType, "ky") || AppUtils2.isSignIdMatch(LoginActivity.linkType, "bh_c")
					|| AppUtils2.isSignIdMatch(LoginActivity.linkType, "bh_d") || AppUtils2.isSignIdMatch(LoginActivity.linkType, "kyct")
					|| AppUtils2.isSignIdMatch(LoginActivity.linkType, "ctbh_c") || AppUtils2.isSignIdMatch(LoginActivity.linkType, "ctbh_d")) {
				// Six sign codes share this branch. Each one creates a fresh fragment from the
				// documentsign package, not the ElectronicSignFragment that is imported.
				if (activity.signLayout != null) {
					activity.signFragment = com.jalrolix.voffice.documentsign.ElectronicSignFragment.newInstance(true);
					activity.switchFragment("tab_sign", activity.signFragment);
				} else {
					if (null == activity.moreFragment) {
						activity.moreFragment = MoreFragment.newInstance();
					}
					activity.switchFragment("tab_more", activity.moreFragment);
					activity.signFragment = com.jalrolix.voffice.documentsign.ElectronicSignFragment.newInstance(false);
					activity.pushFragment("tab_document", activity.signFragment);
				}
			} else if (AppUtils2.isSignIdMatch(LoginActivity.linkType, "xd") || AppUtils2.isSignIdMatch(LoginActivity.linkType, "xdbh_c")
					|| AppUtils2.isSignIdMatch(LoginActivity.linkType, "xdbh_d")) {
				// Reached only by the three xd codes; the branch is chosen by whether
				// reviewFragment already exists, and either way it is replaced with a new
				// instance.
				if (activity.reviewFragment != null) {
                    activity.reviewFragment = ElectronicSignFragment.newInstance(true);
                    activity.switchFragment("tab_review", activity.reviewFragment);
				} else {
					if (null == activity.moreFragment) {
						activity.moreFragment = MoreFragment.newInstance();
					}
					activity.switchFragment("tab_more", activity.moreFragment);
                    activity.reviewFragment = ElectronicSignFragment.newInstance(false);
					// Pushed under the "tab_document" key, as the other fallback branches do.
					activity.pushFragment("tab_document", activity.reviewFragment);
				}
			}
		}
	}
}
