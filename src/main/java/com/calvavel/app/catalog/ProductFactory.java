/*
 * Builds each catalog product from string and drawable resources by its number, 0 to 4, and saves
 * the purchase flags of the premium ones. Numbers 0 to 2 are free products. Numbers 3 and 4 are
 * premium, and their purchased state is read from default shared preferences under fixed keys.
 * saveSkuPurchases writes those same keys, so a purchase lasts across restarts only after it has
 * been saved.
 */
package com.calvavel.app.catalog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calvavel.app.R;

import java.util.Hashtable;

class ProductFactory {

	/**
	 * A number outside 0 to 4 matches no case and yields null.
	 */
	public static Product create(Activity activity, int key) {
		Product product = null;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

		switch (key) {
		case 0:
			// Uses the six-argument constructor, so details and video title are empty and
			// purchased is true.
			product = new Product("acupressure", false,
					activity.getString(R.string.image_title_acupressure),
					R.drawable.acupressure_picture256x242,
					activity.getString(R.string.image_description_acupressure),
					activity.getString(R.string.html_introduction));
			break;
		case 1:
			// Free products pass purchased as true, although Product ignores the flag for them
			// anyway.
			product = new Product("shoulder", false,
					activity.getString(R.string.image_title_shoulder),
					R.drawable.shoulder_pain_picture256x192,
					activity.getString(R.string.image_description_shoulder),
					activity.getString(R.string.html_shoulder_exercises),
					activity.getString(R.string.html_shoulder_details),
					activity.getString(R.string.video_shoulder_title),
					-1, true);
			break;
		case 2:
			product = new Product("wrist", false,
					activity.getString(R.string.image_title_wrist),
					R.drawable.wrist_pain_picture256x136,
					activity.getString(R.string.image_description_wrist),
					activity.getString(R.string.html_wrist_exercises),
					activity.getString(R.string.html_wrist_details),
					activity.getString(R.string.video_wrist_title),
					-1, true);
			break;
		case 3:
			product = new Product("neck", 
					true,
					activity.getString(R.string.image_title_neck),
					R.drawable.neck_pain_picture256x192,
					activity.getString(R.string.image_description_neck),
					activity.getString(R.string.html_neck_exercises),
					activity.getString(R.string.html_neck_details),
					activity.getString(R.string.video_neck_title),
					-1, prefs.getBoolean(
							"com.calvavel.app.model.ConsumableFactory.is_neck_sku_purchased",
							false)
					);
			break;
		case 4:
			product = new Product("back", 
					true,
					activity.getString(R.string.image_title_back),
					R.drawable.back_pain_picture256x290,
					activity.getString(R.string.image_description_back),
					activity.getString(R.string.html_back_exercises),
					activity.getString(R.string.html_back_details),
					activity.getString(R.string.video_back_title),
					-1, prefs.getBoolean(
							"com.calvavel.app.model.ConsumableFactory.is_back_sku_purchased",
							false)
					);
			break;
		}

		return product;
	}

	/**
	 * Needs entries under Integer keys 3 and 4, as ProductCatalog.load creates them. Each flag is
	 * written with its own edit and a synchronous commit, under the same keys that create reads.
	 */
	public static void saveSkuPurchases(SharedPreferences prefs, Hashtable products) {
		Product back = (Product) products.get(4);
		// For a premium product, isPurchased returns the stored flag, so this saves whatever
		// setPurchased last set.
		boolean backPurchased = back.isPurchased();
		prefs.edit()
				.putBoolean(
						"com.calvavel.app.model.ConsumableFactory.is_back_sku_purchased",
						backPurchased).commit();

		Product neck = (Product) products.get(3);
		boolean neckPurchased = neck.isPurchased();
		prefs.edit()
				.putBoolean(
						"com.calvavel.app.model.ConsumableFactory.is_neck_sku_purchased",
						neckPurchased).commit();
	}
}
