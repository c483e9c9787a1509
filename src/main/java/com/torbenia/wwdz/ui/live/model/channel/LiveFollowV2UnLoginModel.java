/*
 * Stands for the unlogged state of the list; it only supplies adapter view type 6.
 */
package com.torbenia.wwdz.ui.live.model.channel;

import java.io.Serializable;

/**
 * 列表页，未登录状态
 */
public class LiveFollowV2UnLoginModel implements LiveFollowV2CommonModel, Serializable {
    @Override
    public int getAdapterViewType() {
        return 6;
    }
}
