/*
 * A footer row with a fixed layout marking the end of the live channel list; binding changes
 * nothing beyond the base holder.
 */
package com.torbenia.wwdz.ui.live.holder;

import android.view.ViewGroup;

import com.torbenia.wwdz.base.BaseRViewHolder;

/**
 * 直播频道底部无更多数据Holder
 *
 */
public class LiveFollowV2NoMoreHolder extends BaseRViewHolder<Object> {

    public LiveFollowV2NoMoreHolder(ViewGroup parent) {
        super(parent, 2131493732);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }
}
