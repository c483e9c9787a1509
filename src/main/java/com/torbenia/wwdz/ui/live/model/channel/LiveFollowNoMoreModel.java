/*
 * Marks the end of the live list; it only supplies adapter view type 5.
 */
package com.torbenia.wwdz.ui.live.model.channel;

import java.io.Serializable;

/**
 * 直播列表，没有更多数据
 */
public class LiveFollowNoMoreModel implements LiveFollowV2CommonModel, Serializable {
    @Override
    public int getAdapterViewType() {
        return 5;
    }
}
