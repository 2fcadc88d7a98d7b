/*
 * Event that carries one integer as a string parameter. The parameter is keyed "count" unless the
 * caller names another key; Tracker.flushCounter builds these.
 */
package com.calvavel.analytics;

import java.util.Hashtable;

public class CountEvent extends Event {
	private final String key;
	private final int count;

	public CountEvent(String counterName, int count) {
		this(counterName, "count", count);
	}

	public CountEvent(String counterName, String paramName, int count) {
		super(counterName);

		this.key = paramName;
		this.count = count;
	}

	@Override
	protected void populate(Hashtable params) {
		// The int is sent as its decimal string, so 5 becomes "5".
		params.put(key, Integer.toString(count));
	}
}
