/*
 * Stand-in for the Localytics SDK's lifecycle callbacks, which no registry here serves. It logs
 * each activity's resume and pause through android.util.Log under the tag "Localytics" and sends
 * nothing.
 */
package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class LocalyticsActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public LocalyticsActivityLifecycleCallbacks(Context context) {
        Log.i(Localytics.TAG, "lifecycle callbacks for " + context.getPackageName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only logs, unlike the SDK's callbacks, which open a session and upload on resume.
        Log.i(Localytics.TAG, "resumed " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only logs here, whereas the SDK closes the session and uploads.
        Log.i(Localytics.TAG, "paused " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
