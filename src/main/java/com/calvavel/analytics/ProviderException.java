/*
 * Checked exception that Tracker.addProvider throws when a provider of the same class is already
 * registered.
 */
package com.calvavel.analytics;

public class ProviderException extends Exception {
	public ProviderException(String detailMessage) {
		super(detailMessage);
	}
}
