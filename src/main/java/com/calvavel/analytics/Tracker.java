/*
 * Central analytics hub. It holds at most one provider per class and fans each screen view, event
 * and push registration out to all of them. Named integer counters live in memory. They are
 * written to the default shared preferences under a prefix whenever an activity pauses and read
 * back when one resumes. flushCounter sends a counter as a CountEvent and then zeroes it. attach
 * registers pause/resume hooks and each provider's own lifecycle callbacks, but only for providers
 * added before the call.
 */
package com.calvavel.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class Tracker implements Application.ActivityLifecycleCallbacks {
	/**
	 * Marks counter entries among the other preference keys; for example, counter "launches" is
	 * stored as "TsCounter_launches".
	 */
	private final String prefix = "TsCounter_";

	/**
	 * Keyed by the provider's runtime class, which is how addProvider rejects a second instance of
	 * the same type. Iteration follows Hashtable order, not registration order.
	 */
	private Hashtable providers = new Hashtable();

	/**
	 * Maps counter name to Integer. A name never set returns null from getCounter, not 0.
	 */
	private Hashtable counters = new Hashtable();

	public void registerPushAll(Activity activity) {
		Iterator iter = providers.values().iterator();
		while (iter.hasNext()) {
			Provider provider = (Provider) iter.next();
			provider.registerPush(activity);
		}
	}

	/**
	 * Registers this tracker first and then each provider's own callbacks. A provider that returns
	 * null gets no callback and instead relies on the forwarding in onActivityPaused and
	 * onActivityResumed.
	 */
	public void attach(Application app) {
		if (app == null) {
			throw new NullPointerException("applicationContext");
		}

		app.registerActivityLifecycleCallbacks(this);

		Iterator iter = providers.values().iterator();
		while (iter.hasNext()) {
			Provider provider = (Provider) iter.next();
			Application.ActivityLifecycleCallbacks callback = provider
					.createLifecycleCallbacks(app);
			if (callback != null) {
				app.registerActivityLifecycleCallbacks(callback);
			}
		}
	}

	/**
	 * Sends a ready-made event through sendEvent, so ValuedEvent and CountEvent keep their own
	 * parameters.
	 */
	public void track(Event event) {
		Iterator iter = providers.values().iterator();
		while (iter.hasNext()) {
			Provider provider = (Provider) iter.next();
			provider.sendEvent(event);
		}
	}

	public void addProvider(Provider provider) throws ProviderException {
		if (provider == null) {
			throw new NullPointerException("provider");
		}

		if (providers.containsKey(provider.getClass())) {
			throw new ProviderException(
					"Provider type already exist and cannot be added again.");
		}

		providers.put(provider.getClass(), provider);
	}

	public void setCounter(String name, int value) {
		counters.put(name, value);
	}

	/**
	 * Goes through tagScreen rather than sendEvent, so providers see it as a screen view, not an
	 * ordinary event.
	 */
	public void trackScreen(String trackName, String screenName) {
		ScreenEvent event = new ScreenEvent(trackName, screenName);

		Iterator iter = providers.values().iterator();
		while (iter.hasNext()) {
			Provider provider = (Provider) iter.next();
			provider.tagScreen(event);
		}
	}

	/**
	 * Wraps the name in a SimpleEvent, so providers receive an empty parameter table.
	 */
	public void trackEvent(String eventName) {
		SimpleEvent event = new SimpleEvent(eventName);
		Iterator iter = providers.values().iterator();
		while (iter.hasNext()) {
			Provider provider = (Provider) iter.next();
			provider.sendEvent(event);
		}
	}

	public void trackScreenByName(String screenName) {
		trackScreen("", screenName);
	}

	/**
	 * A counter never set is sent as 0. Resetting afterwards leaves the key at 0, so the next
	 * pause persists 0 for it.
	 */
	public void flushCounter(String counterName) {
		Integer count = getCounter(counterName);
		if (count == null) {
			count = 0;
		}

		track(new CountEvent(counterName, count));
		resetCounter(counterName);
	}

	public Integer getCounter(String key) {
		if (!counters.containsKey(key)) {
			return null;
		}

		return (Integer) counters.get(key);
	}

	/**
	 * Seeds an unknown key with 0, so the first increment gives 1.
	 */
	public void incrementCounter(String key) {
		if (!counters.containsKey(key)) {
			counters.put(key, 0);
		}

		counters.put(key, (Integer) counters.get(key) + 1);
	}

	/**
	 * Sets the value to 0 rather than removing the key. The saved preference is then overwritten
	 * on the next pause instead of keeping the old value, which onActivityResumed would restore.
	 */
	public void resetCounter(String key) {
		setCounter(key, 0);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// Writes every in-memory counter, each with its own edit and a synchronous commit.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		Enumeration keys = counters.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			int value = (Integer) counters.get(key);

			prefs.edit().putInt(prefix + key, value).commit();
		}

		// notify providers that have no lifecycle callbacks of their own
		Iterator iter = providers.values().iterator();
		while (iter.hasNext()) {
			Provider provider = (Provider) iter.next();

			// LocalyticsProvider returns its cached instance here, so this test builds no new
			// object on each pause.
			if (provider.createLifecycleCallbacks(activity) == null) {
				provider.pauseActivity(activity);
			}
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		// Overwrites in-memory counters with the saved values and ignores keys without the prefix.
		// For example, "TsCounter_launches" holding 3 sets counter "launches" to 3.
		Map<String, ?> keys = prefs.getAll();
		for (String key : keys.keySet()) {
			if (key.startsWith(prefix)) {
				String counterName = key.substring(prefix.length());
				int value = prefs.getInt(key, 0);

				counters.put(counterName, value);
			}
		}

		// notify providers that have no lifecycle callbacks of their own
		Iterator iter = providers.values().iterator();
		while (iter.hasNext()) {
			Provider provider = (Provider) iter.next();

			if (provider.createLifecycleCallbacks(activity) == null) {
				provider.resumeActivity(activity);
			}
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}
}
