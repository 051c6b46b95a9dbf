package com.jalrolix.voffice.document.sign;

import com.jalrolix.voffice.documentsign.SignItemView;

/**
 * View holder for a single document row in {@link DocumentSignAdapter}.
 */
class DocumentItemHolder {
    final DocumentSignAdapter adapter;
    /**
     * The holder is created once per row view so the SignItemView lookup is reused.
     */
    SignItemView signItemView;

    DocumentItemHolder(DocumentSignAdapter adapter) {
        this.adapter = adapter;
    }
}
