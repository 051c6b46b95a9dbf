/*
 * Callback that receives the ApproveData collected for one approval.
 */
package com.jalrolix.voffice.workpersonal.detail;

public interface ApproveCallback {
    void onApprove(ApproveData approveData);
}
