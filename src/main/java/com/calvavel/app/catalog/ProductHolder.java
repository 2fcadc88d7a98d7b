/*
 * Wraps a single product built directly by ProductFactory for a given number, without loading the
 * whole catalog. The product is null for a number outside 0 to 4.
 */
package com.calvavel.app.catalog;

import android.app.Activity;

public class ProductHolder {
	private Product product;
	
	public static ProductHolder create(Activity activity, int key) {
		ProductHolder holder = new ProductHolder();
		holder.product = ProductFactory.create(activity, key);
		return holder;
	}
	
	public Product getProduct() {
		return this.product;
	}
}
