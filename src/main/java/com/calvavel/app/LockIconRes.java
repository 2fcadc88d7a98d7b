/*
 * Holds the drawable id that Product shows instead of its own image for a premium item that is not
 * yet purchased.
 */
package com.calvavel.app;

public final class LockIconRes {
	public static final Integer lockIcon = R.drawable.lock_icon;
}
