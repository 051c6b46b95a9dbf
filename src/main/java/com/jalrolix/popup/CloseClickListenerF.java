/*
 * Click listener that closes CertDialog through its static dismiss on each click.
 */
package com.jalrolix.popup;

import android.view.View;

final class CloseClickListenerF implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        CertDialog.dismiss();
    }
}
