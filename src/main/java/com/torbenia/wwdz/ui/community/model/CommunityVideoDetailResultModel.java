/*
 * Wraps a single String, detailResponse, which the getter and setter pass through unchanged.
 * Nothing here parses it, and it stays null until the setter or a deserializer sets it.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 获取详情返回包装类
 */
public class CommunityVideoDetailResultModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String detailResponse;

    /**
     * 获取详情返回对象
     */
    public String getDetailResponse() {
        return detailResponse;
    }

    /**
     * 设置详情返回对象
     */
    public void setDetailResponse(String detailResponse) {
        this.detailResponse = detailResponse;
    }

}
