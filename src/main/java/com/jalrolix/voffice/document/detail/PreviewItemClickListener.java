/*
 * Shows the send-detail dialog for the SignerInfo at the tapped position in relatedList. A tap
 * does nothing while DetailDialogs.detailDialog exists and is showing.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.AdapterView;

class PreviewItemClickListener implements AdapterView.OnItemClickListener {

    final DocumentDetailActivity activity;

    PreviewItemClickListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int pos, long id) {
        // This guard keeps a second detail dialog from opening over one already visible.
        if (DetailDialogs.detailDialog != null && DetailDialogs.detailDialog.isShowing()) {
            return;
        }
        DetailDialogs.showSendDetailDialog(activity.activity, (SignerInfo) activity.relatedList.get(pos));
    }
}
