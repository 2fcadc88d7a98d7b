/*
 * Contract for an analytics backend that Tracker fans each call out to. A backend that returns
 * null from createLifecycleCallbacks gets pauseActivity and resumeActivity calls from Tracker
 * instead.
 */
package com.calvavel.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface Provider {
	Application.ActivityLifecycleCallbacks createLifecycleCallbacks(
			Context context);

	void registerPush(Activity activity);

	void tagScreen(ScreenEvent event);

	void sendEvent(Event event);
	
    void pauseActivity(Activity activity);
	
	void resumeActivity(Activity activity);
}
