/*
 * Application subclass that builds the app's Analytics object at startup, adds a Localytics
 * provider and attaches it so lifecycle tracking begins. Other code reaches the object through
 * getAnalytics.
 */
package com.calvavel.app;

import android.app.Application;

import com.calvavel.analytics.LocalyticsProvider;
import com.calvavel.analytics.ProviderException;
import com.calvavel.app.tracking.Analytics;

public class MyApplication extends Application {
	private Analytics analytics;

	public Analytics getAnalytics() {
		return this.analytics;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		this.analytics = new Analytics();
		// If addProvider throws, attach is skipped, so the object is not hooked into the activity
		// lifecycle; the error is only printed.
		try {
			analytics.addProvider(new LocalyticsProvider());
			analytics.attach(this);
		} catch (ProviderException e) {
			e.printStackTrace();
		}
	}
}
