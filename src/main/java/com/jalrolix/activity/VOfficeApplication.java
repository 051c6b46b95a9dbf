/*
 * Application class whose only work is installing MultiDex as soon as the base context is
 * attached; onCreate adds nothing to the default behaviour.
 */
package com.jalrolix.activity;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class VOfficeApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
