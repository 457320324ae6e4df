/*
 * Runs when the pager adapter's data changes and compares its page count with the indicator's
 * child views. On a mismatch it passes an index to DotsIndicator.e and then calls DotsIndicator.a.
 */
package app.dotsindicator;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

import com.make.dots.dotsindicator.DotsIndicator;

public final class DotsObserver extends DataSetObserver {

    public final DotsIndicator indicator;

    public DotsObserver(DotsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        PagerAdapter adapter = this.indicator.getMViewpager().getAdapter();
        int count = 0;
        if (adapter != null) {
            count = adapter.getCount();
        }
        int childCount = this.indicator.getChildCount();
        DotsIndicator dotsIndicator = this.indicator;
        if (count == childCount) {
            return;
        }
        // If DotsIndicator.d is below the new count, the pager's current item is passed, else -1;
        // e.g. d at 4 with 3 pages passes -1.
        DotsIndicator.e(dotsIndicator, DotsIndicator.d(dotsIndicator) < count ? this.indicator.getMViewpager().getCurrentItem() : -1);
        DotsIndicator.a(this.indicator);
    }
}
