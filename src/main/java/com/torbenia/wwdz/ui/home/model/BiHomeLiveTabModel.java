/*
 * Serializable pair of a live channel model and its list of head category tabs; the accessors
 * store and return the references unchanged, and each is null until set.
 */
package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;
import java.util.List;

public class BiHomeLiveTabModel implements Serializable {

    private LiveChannelModel mChannelModel;
    private List<LiveHeadCategoryModel> tabList;

    public LiveChannelModel getChannelModel() {
        return mChannelModel;
    }

    public List<LiveHeadCategoryModel> getTabList() {
        return tabList;
    }

    public void setChannelModel(LiveChannelModel channelModel) {
        this.mChannelModel = channelModel;
    }

    public void setTabList(List<LiveHeadCategoryModel> list) {
        this.tabList = list;
    }
}
