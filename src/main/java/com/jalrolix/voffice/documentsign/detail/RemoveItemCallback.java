/*
 * One-method callback for removing an item by its position.
 */
package com.jalrolix.voffice.documentsign.detail;

interface RemoveItemCallback {
    void removeAt(int index);
}
