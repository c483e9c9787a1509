/*
 * Feeds a pager with fragments and titles from two parallel lists given at construction, where
 * index i of each list belongs to the same page. FragmentStatePagerAdapter normally keeps pages
 * that already exist. To get around that, notifyDataSetChanged records the page count, and
 * getItemPosition then answers POSITION_NONE that many times, so the pager rebuilds its pages
 * after each refresh.
 */
package com.torbenia.wwdz.ui.player.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BillListTabAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect redirect;
    /**
     * Both lists are stored without copying, so the caller's later changes show up after the next
     * notifyDataSetChanged. titles must be at least as long as fragments, because getPageTitle
     * indexes it with the same positions.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Counts how many more getItemPosition calls should answer POSITION_NONE; zero means the
     * default behaviour applies.
     */
    private int pageCount = 0;

    public BillListTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, redirect, false, 10431, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 10432, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, redirect, false, 10433, new Class[]{Integer.TYPE}, CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        return this.titles.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 10434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before calling super, because the pager asks getItemPosition about its pages during
        // that call and needs the counter ready.
        this.pageCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, redirect, false, 10435, new Class[]{Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // POSITION_NONE makes the pager drop and re-create that page. With 3 fragments, the
        // first 3 calls after a notify return it, and later calls fall back to the
        // default.
        if (this.pageCount <= 0) {
            return super.getItemPosition(object);
        }
        this.pageCount--;
        return POSITION_NONE;
    }
}
