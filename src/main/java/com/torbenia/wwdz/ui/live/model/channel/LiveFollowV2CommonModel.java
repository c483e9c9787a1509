package com.torbenia.wwdz.ui.live.model.channel;

/**
 * Each implementation returns a fixed view type; the values used here are 1, 3, 4, 5 and 6.
 */
public interface LiveFollowV2CommonModel {

    /**
     * 获取item的类型
     */
    int getAdapterViewType();
}
