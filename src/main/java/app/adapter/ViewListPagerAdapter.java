/*
 * A PagerAdapter whose pages are the views held in an ordered list. instantiateItem adds the
 * stored view to the container and returns the view itself as the page key, so isViewFromObject is
 * an identity check and destroyItem removes the same view. After the list changes, the pager has
 * to be notified before it sees the new count.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class ViewListPagerAdapter extends PagerAdapter {
    public final ArrayList<View> views;

    public ViewListPagerAdapter() {
        views = new ArrayList<>();
    }

    public int addView(View view) {
        return this.insertView(view, views.size());
    }

    /**
     * Inserting at an index shifts the later views up by one. addView passes the current size,
     * which appends.
     */
    public int insertView(View view, int index) {
        this.views.add(index, view);
        return index;
    }

    /**
     * An index at or past the end returns null, but a negative index still throws.
     */
    public View getView(int index) {
        if (index < this.views.size()) {
            return this.views.get(index);
        }
        return null;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached from the container and stays in the list, so instantiateItem
        // can add it back later.
        container.removeView(this.views.get(position));
    }

    public int getCount() {
        return this.views.size();
    }

    public int getItemPosition(Object object) {
        int index = this.views.indexOf(object);
        // -2 is POSITION_NONE: the view is no longer held by this adapter
        return index == -1 ? -2 : index;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.views.get(position);
        container.addView(view);
        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
