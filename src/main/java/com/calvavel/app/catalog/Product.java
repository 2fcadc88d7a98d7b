/*
 * Catalog entry for one exercise topic, with fixed identity and text plus mutable purchase state.
 * Only premium products honour a purchase flag. A non-premium product always reports purchased and
 * shows its own image. A premium one shows the lock icon until it is marked purchased.
 */
package com.calvavel.app.catalog;

import com.calvavel.app.LockIconRes;

public class Product {
	private final String key;
	private final boolean premium;
	private String info = "";
	private final String title;
	private final Integer imageRes;
	private final String description;
	private String exercises;
	private String details;
	private String videoTitle;
	private int sortOrder;
	private boolean purchased;

	/**
	 * Defaults to empty details and video title, sortOrder -1 and purchased true.
	 */
	public Product(String key, boolean premium, String title, Integer imageRes,
			String description, String exercises) {
		this(key, premium, title, imageRes, description, exercises, "", "", -1,
				true);
	}
	
	public Product(String key, boolean premium, String title, Integer imageRes,
			String description, String exercises, String details,
			String videoTitle, int sortOrder, boolean purchased) {
		this.key = key;
		this.premium = premium;
		this.title = title;
		this.imageRes = imageRes;
		this.description = description;
		this.exercises = exercises;
		this.details = details;
		this.videoTitle = videoTitle;
		this.sortOrder = sortOrder;
		this.purchased = purchased;
	}

	public String getKey() {
		return this.key;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * Ignored for non-premium products, whose isPurchased returns true whatever the stored flag
	 * holds.
	 */
	public void setPurchased(boolean purchased) {
		if (this.premium) {
			this.purchased = purchased;
		}
	}

	public boolean isPremium() {
		return this.premium;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * For example, a premium product loaded with purchased false returns LockIconRes.lockIcon, and
	 * after setPurchased(true) it returns its own imageRes.
	 */
	public Integer getImage() {
		if (!this.purchased && this.premium) {
			return LockIconRes.lockIcon;
		}

		return imageRes;
	}

	public String getDescription() {
		return description;
	}

	public boolean isPurchased() {
		return this.premium ? this.purchased : true;
	}

	public String getExercises() {
		return exercises;
	}

	public String getDetails() {
		return this.details;
	}

	public String getInfo() {
		return this.info;
	}
}
