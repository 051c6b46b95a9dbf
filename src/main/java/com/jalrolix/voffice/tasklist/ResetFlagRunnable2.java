package com.jalrolix.voffice.tasklist;

class ResetFlagRunnable2 implements Runnable {
    final UnitsAssignedFragment owner;

	ResetFlagRunnable2 (UnitsAssignedFragment fragment){
        owner = fragment;
	}
	
	@Override
	public void run() {
        // Clearing the flag allows the date spans to open a picker again.
        owner.headerVisible = false;
	}

}
