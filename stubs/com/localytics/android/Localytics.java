/*
 * Stand-in for the Localytics SDK, which no registry here serves. It logs each call with its
 * arguments through android.util.Log under the tag "Localytics" and sends nothing.
 */
package com.localytics.android;

import android.util.Log;

import java.util.Map;

public final class Localytics {
    static final String TAG = "Localytics";

    private Localytics() {
    }

    public static void registerPush(String senderId) {
        Log.i(TAG, "registerPush " + senderId);
    }

    public static void tagScreen(String screen) {
        Log.i(TAG, "tagScreen " + screen);
    }

    public static void tagEvent(String event, Map<String, String> attributes) {
        // Only logs the event and its attributes, unlike the Localytics SDK, which records the
        // event for upload.
        Log.i(TAG, "tagEvent " + event + " " + attributes);
    }

    public static void tagEvent(String event, Map<String, String> attributes, long customerValueIncrease) {
        Log.i(TAG, "tagEvent " + event + " " + attributes + " " + customerValueIncrease);
    }
}
