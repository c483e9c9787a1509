/*
 * Supplies a ViewPager2 with fragments from a PageSource. Each adapter position maps onto the real
 * pages as the position modulo getRealCount, so getCount may exceed the real count and the pages
 * then repeat. setPageSource must be called before the pager queries the adapter, because every
 * method uses it, and getRealCount must be positive since it is the divisor.
 */
package com.torbenia.wwdz.view.page;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class VerticalPageAdapter extends FragmentStateAdapter {

    private PageSource pageSource;

    public VerticalPageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setPageSource(PageSource pageSource) {
        this.pageSource = pageSource;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return pageSource.createPage(getRealPosition(position));
    }

    public int getRealPosition(int position) {
        return position % pageSource.getRealCount();
    }

    @Override
    public int getItemCount() {
        return pageSource.getCount();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the real position, so positions that map to the same page share an id.
        // With 3 real pages, positions 1 and 4 both get id 1.
        return position % pageSource.getRealCount();
    }

    public interface PageSource {
        Fragment createPage(int position);

        int getCount();

        int getRealCount();
    }
}
