/*
 * Runnable that clears the owner's hasFilter flag when it runs.
 */
package com.jalrolix.voffice.tasklist;

class ResetFlagRunnable implements Runnable {
ResetFlagRunnable(AssignedTaskFragment owner)
{
this.owner = owner;
}

final AssignedTaskFragment owner;

public void run() {
   owner.hasFilter = false;
}
}
