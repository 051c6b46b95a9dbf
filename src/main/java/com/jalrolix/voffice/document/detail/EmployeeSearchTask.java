/*
 * Runnable that DocumentSendActivity posts to run its delayed employee search.
 */
package com.jalrolix.voffice.document.detail;

/**
 * Runs the debounced employee search: every call made while it was pending collapses into this
 * one search.
 */
class EmployeeSearchTask implements Runnable {
    final DocumentSendActivity activity;

    EmployeeSearchTask(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Cleared before searchEmployees runs, so the flag is already false during the search.
        this.activity.refreshPending = false;
        this.activity.searchEmployees();
    }
}
