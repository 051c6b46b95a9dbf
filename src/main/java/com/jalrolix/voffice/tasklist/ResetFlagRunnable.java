package com.jalrolix.voffice.tasklist;

/**
 * Posted to clear the owner's filter flag later.
 */
class ResetFlagRunnable implements Runnable {
ResetFlagRunnable(UnitsAssignedFragment2 owner)
{
this.owner = owner;
}

final UnitsAssignedFragment2 owner;

public void run() {
   owner.hasFilter = false;
}
}
