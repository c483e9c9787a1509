/*
 * Base holder for the follow-feed rows. It extends BaseRViewHolder and keeps an optional
 * HomeFollowChildAdapter, which FollowAuctionHolder uses as the owner of its countdowns in the
 * shared timer. setChildAdapter casts its argument, so passing any other adapter type throws
 * ClassCastException.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.view.ViewGroup;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.HomeFollowChildAdapter;

public class BaseFollowHolder<T> extends BaseRViewHolder<T> {
    private HomeFollowChildAdapter childAdapter;

    public BaseFollowHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public HomeFollowChildAdapter getChildAdapter() {
        return childAdapter;
    }

    public void setChildAdapter(BaseRecyclerArrayAdapter childAdapter) {
        this.childAdapter = (HomeFollowChildAdapter) childAdapter;
    }

    @Override
    public void setData(T data) {
        super.setData(data);
    }
}
