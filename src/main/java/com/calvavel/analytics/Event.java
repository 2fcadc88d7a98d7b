/*
 * Base of every tracked event: a name plus a parameter table that subclasses fill through populate
 * each time getParams is called.
 */
package com.calvavel.analytics;

import java.util.Hashtable;

public abstract class Event {
	private final String name;

	public Event(String name) {
		this.name = name;
	}

	protected abstract void populate(Hashtable params);

	public String getName() {
		return name;
	}

	public Hashtable getParams() {
		// Each call builds a new table, so a caller can change the result without affecting later
		// calls.
		Hashtable params = new Hashtable();
		populate(params);

		return params;
	}
}
