package com.calvavel.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * When createLifecycleCallbacks returns null, Tracker calls pauseActivity and resumeActivity
 * itself on every pause and resume.
 */
public interface Provider {
	public abstract Application.ActivityLifecycleCallbacks createLifecycleCallbacks(
			Context context);

	public abstract void registerPush(Activity activity);

	public abstract void tagScreen(ScreenEvent event);

	public abstract void sendEvent(Event event);
	
    public abstract void pauseActivity(Activity activity);
	
	public abstract void resumeActivity(Activity activity);
}
