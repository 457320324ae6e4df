/*
 * Reacts only to page selection on the indicator's ViewPager; the scroll callbacks are empty. On a
 * selection with at least one page, the child at the index from DotsIndicator.d gets the resource
 * from DotsIndicator.c, the child at the new position gets the resource from DotsIndicator.b, and
 * the position is then passed to DotsIndicator.e.
 */
package app.dotsindicator;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.make.dots.dotsindicator.DotsIndicator;

public final class DotsPageListener implements ViewPager.OnPageChangeListener {

    public final DotsIndicator indicator;

    public DotsPageListener(DotsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (this.indicator.getMViewpager().getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = this.indicator.getMViewpager().getAdapter();
        int count = 0;
        if (adapter != null) {
            count = adapter.getCount();
        }
        if (count > 0) {
            // A negative index from DotsIndicator.d, such as -1, skips resetting an earlier child.
            if (DotsIndicator.d(this.indicator) >= 0) {
                DotsIndicator dotsIndicator = this.indicator;
                View childAt = dotsIndicator.getChildAt(DotsIndicator.d(dotsIndicator));
                if (childAt != null) {
                    childAt.setBackgroundResource(DotsIndicator.c(this.indicator));
                }
            }
            // getChildAt returns null for an out-of-range index, so a position with no dot view is
            // still passed to DotsIndicator.e without any background change.
            View childAt2 = this.indicator.getChildAt(position);
            if (childAt2 != null) {
                childAt2.setBackgroundResource(DotsIndicator.b(this.indicator));
            }
            DotsIndicator.e(this.indicator, position);
        }
    }
}
