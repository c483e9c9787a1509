/*
 * Feeds a tabbed search pager from two lists given by the caller: fragments by index and page
 * titles at the same indexes, so titles must have at least as many entries as fragments. The lists
 * are stored as given, not copied, and the page count is the fragment list's size.
 * notifyDataSetChanged and getItemPosition share refreshCount, so that after a refresh the next
 * few position queries report -2 instead of the base result. Each method first lets Robust's
 * PatchProxy take the call and return its result when isSupported is true.
 */
package com.torbenia.wwdz.ui.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SearchTabAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect redirectTarget;
    private List<Fragment> fragments;
    /**
     * The number of getItemPosition calls still due to return -2; it is set by
     * notifyDataSetChanged and counts down to 0.
     */
    private int refreshCount = 0;
    private List<String> titles;

    public SearchTabAdapter(FragmentManager fm, List<Fragment> fragments2, List<String> titles2) {
        super(fm);
        this.fragments = fragments2;
        this.titles = titles2;
    }

    /**
     * The fragment is taken from the stored list, so the list's contents at that moment decide
     * what each page shows.
     */
    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, redirectTarget, false, 11168,
                new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, 11169, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.fragments.size();
    }

    /**
     * Read at the same index as the fragment, so a short titles list throws for later pages.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, redirectTarget, false, 11170,
                new Class[]{int.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return this.titles.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, redirectTarget, false, 11171, new Class[0], void.class).isSupported) {
            return;
        }
        // The counter is set before the super call, because the base notifyDataSetChanged calls
        // getItemPosition, which reads it.
        this.refreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, redirectTarget, false, 11172, new Class[]{Object.class},
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: with 3 fragments, the next 3 calls each return -2 and lower the counter to 2, 1
        // and 0; the 4th call returns the base result.
        if (this.refreshCount > 0) {
            this.refreshCount--;
            return -2;
        }
        return super.getItemPosition(object);
    }
}
