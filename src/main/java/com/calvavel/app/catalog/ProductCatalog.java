/*
 * Holds the five products that ProductFactory builds, keyed by Integer 0 to 4. It supports lookup
 * by number or by string key, lists the premium keys and saves purchase flags. load must run
 * before any other method, because products stays null until then.
 */
package com.calvavel.app.catalog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ProductCatalog {
	private Hashtable products;

	/**
	 * The int is autoboxed to an Integer to match the keys load stores; an unknown number returns
	 * null.
	 */
	public Product getProduct(int key) {
		return (Product)this.products.get(key);
	}

	/**
	 * Linear scan on the product's string key; returns null when nothing matches.
	 */
	public Product findProduct(String key) {
		Product product = null;

		Iterator iter = products.values().iterator();
		while (iter.hasNext()) {
			Product p = (Product)iter.next();
			if (p.getKey().equals(key)) {
				product = p;
				break;
			}
		}

		return product;
	}

	/**
	 * Returns the live table rather than a copy, so changes made by callers affect the catalog.
	 */
	public Hashtable getProducts() {
		return this.products;
	}

	/**
	 * Rebuilds the table on every call, so purchase flags are re-read from preferences and unsaved
	 * setPurchased changes are lost.
	 */
	public void load(Activity activity) {
		this.products = new Hashtable();
		this.products.put(0, ProductFactory.create(activity, 0));
		this.products.put(1, ProductFactory.create(activity, 1));
		this.products.put(2, ProductFactory.create(activity, 2));
		this.products.put(3, ProductFactory.create(activity, 3));
		this.products.put(4, ProductFactory.create(activity, 4));
	}

	/**
	 * With the factory's products this yields "neck" and "back", in table order.
	 */
	public List getPremiumKeys() {
		List keys = new ArrayList();

		Iterator iter = products.values().iterator();
		while (iter.hasNext()) {
			Product p = (Product)iter.next();
			if (p.isPremium()) {
				keys.add(p.getKey());
			}
		}

		return keys;
	}

	/**
	 * Saves the current premium purchase flags, which ProductFactory.create reads back on the next
	 * load.
	 */
	public void savePurchases(Activity activity) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		ProductFactory.saveSkuPurchases(prefs, this.products);
	}
}
