/*
 * Wraps one custom IM message: the body as raw JSON, preview text, a visibility list, a lifetime
 * and a type. The getters normalize the raw fields. The body comes back as JSON text, the user
 * list is never null, and the lifetime is given in milliseconds.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Sdk 消息体
 */
public class IMCusMsg implements Serializable {

    private JsonElement body;   //   消息 body
    private String imPreviewText;   //   im 会话列表预览内容
    private List<String> showUserIds; //  是否针对某一些用户展示的消息，为空则所有用户均可见
    private long stayDuration; // 消息停留时间（单位：秒），不配置则默认为长期有效   获取值 * 1000
    private String type;   //消息类型，1：订单消息； 2：营销会话消息，不填为原有逻辑

    /**
     * Returns "" when there is no body, else the body's JSON text through Gson toString.
     */
    public String getBody() {
        return body == null ? "" : body.toString();
    }

    public String getImPreviewText() {
        return imPreviewText;
    }

    /**
     * Returns an empty list when unset, which the note reads as visible to every user.
     */
    public List<String> getShowUserIds() {
        return showUserIds == null ? Collections.emptyList() : showUserIds;
    }

    /**
     * Converts the stored seconds to milliseconds: 30 gives 30000, and the unset value 0 stays 0.
     */
    public long getStayDuration() {
        return stayDuration * 1000;
    }

    public String getType() {
        return type;
    }

    public void setBody(JsonElement body) {
        this.body = body;
    }

    public void setImPreviewText(String imPreviewText) {
        this.imPreviewText = imPreviewText;
    }

    public void setShowUserIds(List<String> showUserIds) {
        this.showUserIds = showUserIds;
    }

    /**
     * Takes seconds, so pass the raw value, never the result of getStayDuration, or it gets
     * multiplied by 1000 twice.
     */
    public void setStayDuration(long stayDuration) {
        this.stayDuration = stayDuration;
    }

    public void setType(String type) {
        this.type = type;
    }
}
