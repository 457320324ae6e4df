/*
 * Pairs each page added to the view-list pager with a title, returned by the index it was added
 * at.
 */
package app.adapter;

import java.util.ArrayList;
import java.util.List;

public class TitleListPagerAdapter extends ViewListPagerAdapter {
    public final List<String> titles = new ArrayList<>();

    public void addTitle(String title) {
        this.titles.add(title);
    }

    public CharSequence getPageTitle(int index) {
        return this.titles.get(index);
    }
}
