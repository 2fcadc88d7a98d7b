/*
 * Builds a product screen from a ProductHolder and the tab descriptions that TabsFactory returns
 * for the product's bought state. Each shown tab gets one PageFragment with HTML text. The TabHost
 * and ViewPager listeners keep the selected tab and the visible page on the same index. The text
 * the user reads lives in the pager pages, which are child fragments of this one, not in the tab
 * bodies.
 */
package com.calvavel.app.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.calvavel.app.R;
import com.calvavel.app.catalog.Product;
import com.calvavel.app.catalog.ProductHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows a product's texts as tabs whose bodies are the pages of a ViewPager.
 */
public class ProductFragment extends Fragment {

    private static final String ARG_KEY = "com.calvavel.app.view.ProductFragment.key";

    /**
     * The key travels in the arguments Bundle, so it survives the system recreating the fragment.
     */
    public static ProductFragment newInstance(int key) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        Product product = ProductHolder.create(getActivity(), getArguments().getInt(ARG_KEY)).getProduct();
        // The second argument is 1 for a bought product and 0 otherwise; the loop below looks the
        // specs up as "Tab" plus an index from 0 to size minus 1.
        Map<String, TabSpec> tabSpecs = TabsFactory.createTabs(getActivity(), product.isPurchased() ? 1 : 0);

        final TabHost tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
        final ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        tabHost.setup();
        List<Fragment> pages = new ArrayList<Fragment>();
        // Hidden specs add neither a tab nor a page, so tab index and page index stay equal; for
        // example, if specs 0 and 2 are shown, they become tab 0 with page 0 and tab 1 with page
        // 1.
        for (int i = 0; i < tabSpecs.size(); i++) {
            TabSpec spec = tabSpecs.get("Tab" + i);
            if (!spec.shown) {
                continue;
            }
            tabHost.addTab(tabHost.newTabSpec(spec.tag).setIndicator(spec.label)
                    .setContent(new TabsFactory(getActivity())));
            // A locked spec shows the description as a paragraph followed by the info text; an
            // unlocked spec shows exercises when it is spec 0 and details otherwise. Here i counts
            // specs, not shown tabs.
            String html = !spec.unlocked ? "<p>" + product.getDescription() + "</p>" + product.getInfo()
                    : i == 0 ? product.getExercises() : product.getDetails();
            pages.add(PageFragment.newInstance(html));
        }

        pager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), pages));
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                pager.setCurrentItem(tabHost.getCurrentTab());
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabHost.setCurrentTab(position);
            }
        });
        return view;
    }

    /**
     * One page: a product text written in HTML, shown formatted.
     */
    public static class PageFragment extends Fragment {

        private static final String ARG_HTML = "com.calvavel.app.view.ProductFragment.html";

        static PageFragment newInstance(String html) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putString(ARG_HTML, html);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView textView = new TextView(getActivity());
            // Padding is in pixels, 24 on each side.
            textView.setPadding(24, 24, 24, 24);
            textView.setText(Html.fromHtml(getArguments().getString(ARG_HTML)));
            return textView;
        }
    }

}
