/*
 * Base for list holders bound to LiveRoomModel; it only forwards the parent and layout id to
 * BaseRViewHolder.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.view.ViewGroup;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.live.model.LiveRoomModel;

/**
 * 直播列表 ViewHolder
 */
public class LiveListBaseHolder extends BaseRViewHolder<LiveRoomModel> {
    public LiveListBaseHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
}
