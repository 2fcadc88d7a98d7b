package com.calvavel.app.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a single consumable item.
 */
public class ConsumableViewHolder {

    /**
     * Set once when the row is inflated, then reused on recycling.
     */
    public ImageView imageView;
    public TextView textView;

}
