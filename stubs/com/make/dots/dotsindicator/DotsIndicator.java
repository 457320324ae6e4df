package com.make.dots.dotsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melbeto.music.visualizer.maker.R;

import app.dotsindicator.DotsObserver;
import app.dotsindicator.DotsPageListener;

/**
 * Stand-in for the DotsIndicator library (JitPack only): one dot per page of a ViewPager, the
 * current page's dot lit. The app's DotsPageListener and DotsObserver keep the dots in step with
 * the pager and its adapter through the static helpers a to e.
 */
public class DotsIndicator extends LinearLayout {
    private ViewPager viewPager;
    private int selectedIndex = -1;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public ViewPager getMViewpager() {
        return viewPager;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        selectedIndex = pager.getCurrentItem();
        a(this);
        pager.addOnPageChangeListener(new DotsPageListener(this));
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(new DotsObserver(this));
        }
    }

    /** Rebuilds one dot per page, the one at the stored index lit. */
    public static void a(DotsIndicator indicator) {
        indicator.removeAllViews();
        PagerAdapter adapter = indicator.viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int size = (int) (8 * indicator.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(indicator.getContext());
            dot.setBackgroundResource(i == indicator.selectedIndex ? b(indicator) : c(indicator));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            indicator.addView(dot, params);
        }
    }

    /** The selected dot. */
    public static int b(DotsIndicator indicator) {
        return R.drawable.ic_dot_lightgrey;
    }

    /** An unselected dot. */
    public static int c(DotsIndicator indicator) {
        return R.drawable.ic_dot_darkgrey;
    }

    /** The stored index of the selected dot. */
    public static int d(DotsIndicator indicator) {
        return indicator.selectedIndex;
    }

    public static void e(DotsIndicator indicator, int index) {
        indicator.selectedIndex = index;
    }
}
