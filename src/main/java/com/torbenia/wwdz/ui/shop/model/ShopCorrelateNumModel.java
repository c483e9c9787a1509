/*
 * Holds video-linking settings: a user flag, whether linking is enabled, the maximum number of
 * links, the ids of videos already linked, and several message strings. getMaxVideoNum falls back
 * to "0" when the value is empty. getVideoIds creates and keeps an empty list on first use. The
 * other getters return their fields unchanged, so the message strings may be null.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ShopCorrelateNumModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plain int with no default mapping; it reads 0 until set.
     */
    private int userRelevance;
    //最大关联数量
    private String maxVideoNum;
    //关联功能是否开启
    private int relevance;
    //已关联视频id
    private List<String> videoIds;
    private String relatedMsg;
    private String shareMsg;
    private String relatedItemMsg;
    private String videoRelatedMsg;

    /**
     * No setter is shown, so it stays false unless filled by other means.
     */
    private boolean showButton;


    public int getUserRelevance() {
        return userRelevance;
    }

    public void setUserRelevance(int userRelevance) {
        this.userRelevance = userRelevance;
    }

    public String getMaxVideoNum() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12505, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null or "" becomes "0", so a caller that parses the result as a number gets 0 rather
        // than an error.
        return TextUtils.isEmpty(maxVideoNum) ? "0" : maxVideoNum;
    }

    public void setMaxVideoNum(String maxVideoNum) {
        this.maxVideoNum = maxVideoNum;
    }

    public int getRelevance() {
        return relevance;
    }

    public void setRelevance(int relevance) {
        this.relevance = relevance;
    }

    public List<String> getVideoIds() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12506, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The new list is stored in the field, so ids that callers add to the returned list stay
        // in the model.
        if (videoIds == null) {
            videoIds = new ArrayList<>();
        }
        return videoIds;
    }

    public void setVideoIds(List<String> videoIds) {
        // Passing null makes the next getVideoIds call create and keep a new empty list.
        this.videoIds = videoIds;
    }

    public String getRelatedMsg() {
        return relatedMsg;
    }

    public void setRelatedMsg(String relatedMsg) {
        this.relatedMsg = relatedMsg;
    }

    public String getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public String getRelatedItemMsg() {
        return relatedItemMsg;
    }

    public void setRelatedItemMsg(String relatedItemMsg) {
        this.relatedItemMsg = relatedItemMsg;
    }

    public String getVideoRelatedMsg() {
        return videoRelatedMsg;
    }

    public void setVideoRelatedMsg(String videoRelatedMsg) {
        this.videoRelatedMsg = videoRelatedMsg;
    }

    public boolean isShowButton() {
        return showButton;
    }
}
