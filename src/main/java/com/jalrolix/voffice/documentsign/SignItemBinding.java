/*
 * Pairs a DocumentSignAdapter with a SignItemView slot that is filled in after construction.
 */
package com.jalrolix.voffice.documentsign;

class SignItemBinding {
    final DocumentSignAdapter owner;
    SignItemView itemView;

    SignItemBinding(DocumentSignAdapter owner) {
        this.owner = owner;
    }
}
