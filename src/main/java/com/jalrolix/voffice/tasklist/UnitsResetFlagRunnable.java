/*
 * Runnable that clears UnitsAssignedFragment's headerVisible flag whenever it is run, on whatever
 * thread runs it.
 */
package com.jalrolix.voffice.tasklist;

class UnitsResetFlagRunnable implements Runnable {
    final UnitsAssignedFragment owner;

	UnitsResetFlagRunnable (UnitsAssignedFragment fragment){
        owner = fragment;
	}
	
	@Override
	public void run() {
        // Clearing the flag allows the date spans to open a picker again.
        owner.headerVisible = false;
	}

}
