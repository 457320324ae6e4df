/*
 * Builds a horizontally scrollable row of title tabs from a ViewPager's adapter. The constructor
 * creates the single container child once, and setViewPager clears and refills it with one tab per
 * adapter page. Nothing here listens to the adapter or to page swipes, so setViewPager must be
 * called again to pick up changed pages.
 */
package com.melbeto.music.visualizer.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip over a ViewPager: its first child is a LinearLayout holding one RelativeLayout per
 * page, whose first child is the TextView with the page title. Tapping a tab opens its page.
 */
public class PagerSlideTab extends HorizontalScrollView {
    private final LinearLayout tabContainer;

    public PagerSlideTab(Context context) {
        this(context, null);
    }

    public PagerSlideTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the scroll view's width, so the weighted tabs fill the strip
        // when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager pager) {
        tabContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 16 dp in pixels, e.g. 32 px on each side at density 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        // A pager without an adapter leaves the strip empty, since the old tabs were already
        // removed.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A per-iteration copy that the click lambda can capture.
            final int page = i;
            RelativeLayout tab = new RelativeLayout(getContext());
            tab.setPadding(padding, 0, padding, 0);
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleParams);
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            // Width 0 with weight 1 splits the width equally: three tabs in a 900 px container get
            // 300 px each.
            tabContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
