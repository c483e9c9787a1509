/*
 * Pager adapter with two fixed pages, an auction fragment and a video fragment, each paired by
 * index with an entry of titles. The constructor builds the fragment list, and getItem and
 * getPageTitle then read it and titles by position.
 */
package com.torbenia.wwdz.ui.player.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.ui.player.fragment.BatchSendAuctionFragment;
import com.torbenia.wwdz.ui.player.fragment.BatchSendVidoFragment;

import java.util.ArrayList;
import java.util.List;

public class BatchSendAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<Fragment> fragments;
    /**
     * getCount reads this array's length, so it and the fragments list must keep the same size and
     * order: index 0 is BatchSendAuctionFragment, index 1 BatchSendVidoFragment.
     */
    private String[] titles = new String[]{"拍品", "视频"};

    public BatchSendAdapter(FragmentManager fm) {
        super(fm);
        initFragments();
    }

    private void initFragments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10415, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The list is created only if absent, and the two fragments are appended in a fixed order
        // that must match titles.
        if (this.fragments == null) {
            this.fragments = new ArrayList();
        }
        this.fragments.add(new BatchSendAuctionFragment());
        List<Fragment> list = this.fragments;
        BatchSendVidoFragment batchSendVidoFragment = new BatchSendVidoFragment();
        list.add(batchSendVidoFragment);
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 10416, new Class[]{Integer.TYPE}, Fragment.class);
        return proxy.isSupported ? (Fragment) proxy.result : this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
