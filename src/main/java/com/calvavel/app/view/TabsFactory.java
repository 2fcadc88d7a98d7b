package com.calvavel.app.view;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

import com.calvavel.app.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The factory class responsible for the generation of the tabs.
 */
class TabsFactory implements TabHost.TabContentFactory {

    /** The context. */
    private final Context context;

    public TabsFactory(Context context) {
        this.context = context;
    }

    /**
     * Creates tabs which contain textual information.
     *
     * @param context The context.
     * @param unlocked 0 for the information tab only, any other value for the exercises and details tabs.
     * @return The map of tabs.
     */
    public static Map<String, TabSpec> createTabs(Context context, int unlocked) {
        // Both branches always put exactly two entries; HashMap iteration order is not tab order,
        // so look tabs up by key.
        Map<String,TabSpec> tabSpecs = new HashMap<String,TabSpec>();
        if (unlocked == 0) {
            tabSpecs.put("Tab0", new TabSpec("Tab0", context.getString(R.string.tab_information), false, true));
            // With unlocked 0 the second tab has an empty label.
            tabSpecs.put("Tab1", new TabSpec("Tab1", "", false, false));
        } else {
            tabSpecs.put("Tab0", new TabSpec("Tab0", context.getString(R.string.tab_exercises), true, true));
            tabSpecs.put("Tab1", new TabSpec("Tab1", context.getString(R.string.tab_details), true, true));
        }
        return tabSpecs;
    }

    @Override
    public View createTabContent(String tag) {
        // A new empty view with zero minimum size is returned for every tag; the tab body is drawn
        // somewhere else.
        View view = new View(this.context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }

}
