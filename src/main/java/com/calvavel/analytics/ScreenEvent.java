/*
 * Event for a screen view whose name is the track name. When that name is non-null, the screen
 * name is stored under it as the only parameter.
 */
package com.calvavel.analytics;

import java.util.Hashtable;

public class ScreenEvent extends Event {
	private final String screenName;

	public ScreenEvent(String trackName, String screenName) {
		super(trackName);
		this.screenName = screenName;
	}

	public String getScreenName() {
		return screenName;
	}

	@Override
	public void populate(Hashtable params) {
		if (getName() != null) {
			params.put(getName(), screenName);
		}
	}
}
