/*
 * Contract for feed items that give a live play URL and a chat list.
 */
package com.torbenia.wwdz.ui.home.model;

import java.util.List;

public interface IFeedListLiveModel {
    /**
     * 获取直播播放地址
     */
    String getLivePlayUrl();

    List<LiveChatsBean> getLiveChatsBean();
}
