/*
 * Mutable request body that adds a scene string and a target id to the fields inherited from
 * WwdzNetRequest; both stay null until their setters run, and nothing here checks them.
 */
package com.torbenia.wwdz.ui.home.model.request;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

/**
 * 全局关注（取消）请求参数
 *
 */
public class FollowRequest extends WwdzNetRequest {
    private String scene;
    private String toId;

    public String getScene() {
        return scene;
    }

    public String getToId() {
        return toId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }
}
