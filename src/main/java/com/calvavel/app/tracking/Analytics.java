package com.calvavel.app.tracking;

import com.calvavel.analytics.Tracker;

/**
 * The app's tracker, created once by MyApplication.
 */
public class Analytics extends Tracker {
}
