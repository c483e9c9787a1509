/*
 * Pages fragments with their titles in a pager, and after notifyDataSetChanged it forces the
 * current pages to be rebuilt instead of reused.
 */
package com.torbenia.wwdz.ui.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 描述：订单Tab适配器
 */
@Deprecated
public class OrderTabAdapter extends FragmentStatePagerAdapter {

    /** 用于刷新，刷新的个数 */
    private int pendingRefreshCount = 0;

    private List<Fragment> fragments;

    private List<String> titles;

    public OrderTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages.
        return null == fragments || fragments.size() <= 0 ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Returns POSITION_NONE for the next pendingRefreshCount calls, so the pager drops and
     * recreates those pages, then falls back to the default answer.
     */
    @Override
    public int getItemPosition(Object object) {
        if(pendingRefreshCount>0){
            pendingRefreshCount--;
            return  POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // With 3 fragments the counter is set to 3 before the base call, so the next 3 position
        // checks report POSITION_NONE.
        pendingRefreshCount=getCount();
        super.notifyDataSetChanged();
    }

}
