/*
 * Provider that forwards screens and events to the Localytics library and registers for push using
 * the GCM_PROJECT_NUMBER manifest metadata. It hands back one cached Localytics lifecycle
 * callback, and Tracker registers that callback in attach. Because that callback is never null,
 * Tracker leaves pause and resume handling to it rather than calling the empty methods here.
 */
package com.calvavel.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.localytics.android.Localytics;
import com.localytics.android.LocalyticsActivityLifecycleCallbacks;

public class LocalyticsProvider implements Provider {
	private static final String tag = LocalyticsProvider.class.getSimpleName();

	private String projectNumber;
	private Application.ActivityLifecycleCallbacks callbacks;

    /**
     * Empty here: Tracker calls this only when createLifecycleCallbacks returns null, which this
     * class does not do.
     */
    public void pauseActivity(Activity activity) {
    }
    
	public void resumeActivity(Activity activity) {
    }

	public Application.ActivityLifecycleCallbacks createLifecycleCallbacks(Context context) {
		// Cached so that every call returns the same instance. Tracker calls this on each pause
		// and resume just to test for null, so no new object is built each time.
		if (callbacks == null) {
			callbacks = new LocalyticsActivityLifecycleCallbacks(context);
		}
		return callbacks;
	}

	public void registerPush(Activity activity) {
		if (projectNumber == null) {
			// Reads the project number from the app's manifest meta-data. A missing meta-data
			// bundle surfaces as a NullPointerException, which is caught and logged below.
			try {
				Localytics.registerPush(activity.getPackageManager()
						.getApplicationInfo(activity.getPackageName(),
								PackageManager.GET_META_DATA).metaData
						.getString("GCM_PROJECT_NUMBER"));

			} catch (PackageManager.NameNotFoundException e) {
				Log.e(tag, "Cannot get GCM_PROJECT_NUMBER from manifest", e);
			} catch (NullPointerException e) {
				Log.e(tag, "Unexpected null pointer", e);
			}
		}

		if (projectNumber != null) {
			Localytics.registerPush(projectNumber);
		}
	}

	public void tagScreen(ScreenEvent event) {
		Localytics.tagScreen(event.getScreenName());
	}

	public void sendEvent(Event event) {
		// Valued events use the three-argument tagEvent so that their integer value is sent too;
		// all other events send only their name and parameters.
		if (event instanceof ValuedEvent) {
			sendValuedEvent((ValuedEvent) event);
		} else {
			Localytics.tagEvent(event.getName(), event.getParams());
		}
	}

	public void sendValuedEvent(ValuedEvent event) {
		Localytics.tagEvent(event.getName(), event.getParams(), event.getValue());
	}
}
