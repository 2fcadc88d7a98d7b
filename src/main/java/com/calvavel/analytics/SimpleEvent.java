/*
 * Event with only a name: populate adds nothing, so getParams returns an empty table.
 */
package com.calvavel.analytics;

import java.util.Hashtable;

public class SimpleEvent extends Event {
	public SimpleEvent(String name) {
		super(name);
	}

	@Override
	protected void populate(Hashtable params) {
	}
}
