/*
 * Feeds a grid of consumable products. Each new row inflates the item layout once and caches its
 * image and text views in a ConsumableViewHolder stored as the view's tag. Every row is then
 * filled from the Product that the Hashtable holds under that row's position.
 */
package com.calvavel.app.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavel.app.R;
import com.calvavel.app.catalog.Product;

import java.util.Hashtable;

/**
 * An adapter which displays items which the user can consume.
 */
public class ConsumableItemAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Both getItem and getView look up this table by the position boxed as an Integer, so a value
     * is found only when its key is that Integer position; getCount uses the table size.
     */
    private final Hashtable items;

    public ConsumableItemAdapter(Activity activity, Hashtable items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        ConsumableViewHolder consumableViewHolder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views found once; otherwise the holder kept in the tag is reused and no lookups are
        // repeated.
        if (convertView == null) {
            consumableViewHolder = new ConsumableViewHolder();
            convertView = layoutInflater.inflate(R.layout.gridview_consumable_item, parent, false);
            consumableViewHolder.imageView = (ImageView)convertView.findViewById(R.id.consumableItemImageView);
            consumableViewHolder.textView = (TextView) convertView.findViewById(R.id.consumableItemTextView);
            convertView.setTag(consumableViewHolder);
        } else {
            consumableViewHolder = (ConsumableViewHolder) convertView.getTag();
        }

        // The cast expects every value to be a Product; getImage supplies a drawable resource id,
        // and the description also serves as the image's accessibility text.
        Product product = (Product)this.items.get(position);
        consumableViewHolder.imageView.setImageResource(product.getImage());
        consumableViewHolder.imageView.setContentDescription(product.getDescription());
        consumableViewHolder.textView.setText(product.getTitle());

        return convertView;
    }

}
