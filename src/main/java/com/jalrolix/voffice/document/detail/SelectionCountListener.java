/*
 * Callback given the number of selected recipients after each single toggle.
 */
package com.jalrolix.voffice.document.detail;

interface SelectionCountListener {

    void onCountChanged(int count);
}
