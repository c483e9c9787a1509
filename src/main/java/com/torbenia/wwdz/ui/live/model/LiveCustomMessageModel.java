/*
 * Models a custom live message as a type string plus a body. The nested BodyBean holds the
 * business type, the message text, the sender id and the sender's LiveCommonMsgBaseInfoModel
 * profile. Both levels are plain setters and getters with no checks, so body and userBaseInfo may
 * be null, and callers must test them before reading through them.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveCustomMessageModel {

    private BodyBean body;
    private String type;

    public BodyBean getBody() {
        return body;
    }

    public String getType() {
        return type;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested, so a BodyBean can be created without an outer LiveCustomMessageModel
     * instance.
     */
    public static class BodyBean {
        private int bizType;
        private String text;
        private LiveCommonMsgBaseInfoModel userBaseInfo;
        private String userId;

        public int getBizType() {
            return bizType;
        }

        public String getText() {
            return text;
        }

        public LiveCommonMsgBaseInfoModel getUserBaseInfo() {
            return userBaseInfo;
        }

        public String getUserId() {
            return userId;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUserBaseInfo(LiveCommonMsgBaseInfoModel userBaseInfo) {
            this.userBaseInfo = userBaseInfo;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
