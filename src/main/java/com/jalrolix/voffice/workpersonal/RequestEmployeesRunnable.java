/*
 * Runnable that calls requestEmployees on the fragment each time it runs; it holds only the
 * fragment reference.
 */
package com.jalrolix.voffice.workpersonal;

/**
 * Retries the employee request (it is rescheduled while offline).
 */
class RequestEmployeesRunnable implements Runnable {
    final CardAssignFragment fragment;

    RequestEmployeesRunnable(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestEmployees();
    }
}
