/*
 * Runnable that calls requestTasks on the CardAssignFragment each run; it holds only the fragment
 * reference.
 */
package com.jalrolix.voffice.workpersonal;

/**
 * Retries the task request (it is rescheduled while offline).
 */
class RequestTasksRunnable implements Runnable {
    final CardAssignFragment fragment;

    RequestTasksRunnable(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestTasks();
    }
}
