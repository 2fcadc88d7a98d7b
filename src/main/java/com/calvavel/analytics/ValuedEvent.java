/*
 * Event that also carries an integer value, which LocalyticsProvider sends to Localytics along
 * with the name and parameters.
 */
package com.calvavel.analytics;

public abstract class ValuedEvent extends Event {
	private final int value;

	public ValuedEvent(String name, int value) {
		super(name);

		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
