/*
 * After each edit, copies the register-number field into the ConclusionType whose id equals the
 * activity's current securityId, so the typed value is stored on that level's item and not in the
 * field alone.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrolix.voffice.work.ConclusionType;

/**
 * Remembers a typed register number on the selected security level, the same way the numbers
 * returned by textAction.getListRegisterNumber are kept per level, so switching levels and back
 * shows it again.
 */
class RegisterNumberTextWatcher implements TextWatcher {
    final EnactActivity activity;

    RegisterNumberTextWatcher(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // With no securityItems list, the edit is not stored anywhere.
        if (activity.securityItems == null) {
            return;
        }
        for (ConclusionType item : activity.securityItems) {
            // The first matching id wins and the loop stops; later items with the same id keep
            // their old number, and a securityId that matches nothing stores nothing.
            if (item.getId().equals(activity.securityId)) {
                item.setRegisterNumber(editable.toString());
                break;
            }
        }
    }
}
