/*
 * Holds a list of pop-up reminders, filled either by Gson from JSON or from an IM message body
 * through transform. Each RemindListBean carries a duration, image and link addresses, and integer
 * status and type values, all defaulting to 0 or null when absent.
 */
package com.torbenia.wwdz.ui.live.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.im.model.BodyBean;

import java.io.Serializable;
import java.util.List;

public class LiveReminderMessage implements Serializable {
    /**
     * Each SerializedName key here equals its field name, so the annotations pin the JSON keys:
     * renaming a Java field leaves the key unchanged.
     */
    @SerializedName("remindList")
    private List<RemindListBean> remindList;

    public static LiveReminderMessage transform(BodyBean bodyBean) {
        // Takes only the reminder list from the body; bodyBean must be non-null or this throws
        // NullPointerException.
        LiveReminderMessage reminderMessage = new LiveReminderMessage();
        // Whatever the body returns, including null, is stored as remindList without a fallback.
        reminderMessage.setRemindList(bodyBean.getRemindList());
        return reminderMessage;
    }

    public List<RemindListBean> getRemindList() {
        return remindList;
    }

    public void setRemindList(List<RemindListBean> remindList) {
        this.remindList = remindList;
    }

    /**
     * 弹窗提醒实体
     */
    public static class RemindListBean implements Serializable {
        @SerializedName("remindDuration")
        private int remindDuration;
        @SerializedName("remindImgUrl")
        private String remindImgUrl;
        @SerializedName("remindLinkUrl")
        private String remindLinkUrl;
        @SerializedName("remindStatus")
        private int remindStatus;
        @SerializedName("remindType")
        private int remindType;

        public int getRemindDuration() {
            return remindDuration;
        }

        public String getRemindImgUrl() {
            return remindImgUrl;
        }

        public String getRemindLinkUrl() {
            return remindLinkUrl;
        }

        public int getRemindStatus() {
            return remindStatus;
        }

        public int getRemindType() {
            return remindType;
        }

        public void setRemindDuration(int remindDuration) {
            this.remindDuration = remindDuration;
        }

        public void setRemindImgUrl(String remindImgUrl) {
            this.remindImgUrl = remindImgUrl;
        }

        public void setRemindLinkUrl(String remindLinkUrl) {
            this.remindLinkUrl = remindLinkUrl;
        }

        public void setRemindStatus(int remindStatus) {
            this.remindStatus = remindStatus;
        }

        public void setRemindType(int remindType) {
            this.remindType = remindType;
        }
    }
}
