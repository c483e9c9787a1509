/*
 * Holds a text chat message: plain text, an optional rich-text list, a bizType that selects how it
 * is shown, and free-form extra JSON. The nested AtBean and ActionBean hold a mention pair and a
 * button action; no field of this class refers to them. Getters turn missing values into an empty
 * string or an empty list.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class CusTextBody implements Serializable {

    private int bizType;  //业务类型,1-话题卡片，2-TTS，3-默认文本
    /**
     * Kept as a Gson JsonElement so that any JSON shape fits; it is read back only as text.
     */
    private JsonElement extendInfo; // 扩展参数，非通用内容
    private List<IMRichText.RichTextItem> richText;
    /**
     * Values for bizType. The unset default of 0 matches none of them.
     */
    public static final int BIZ_TYPE_1 = 1; //话题卡片
    public static final int BIZ_TYPE_2 = 2; //TTS
    public static final int BIZ_TYPE_3 = 3; //默认文本
    private String text;

    public int getBizType() {
        return bizType;
    }

    /**
     * Returns the element's compact JSON text through toString, or "" when unset. Example: an
     * object with key a and value 1 gives {"a":1}.
     */
    public String getExtendInfo() {
        return extendInfo != null ? extendInfo.toString() : "";
    }

    public List<IMRichText.RichTextItem> getRichText() {

        // Returns an immutable empty list when unset. A list that was set is returned directly, so
        // edits made through it change this body.
        return richText == null ? Collections.emptyList() : richText;
    }

    public String getText() {
        return text;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setExtendInfo(JsonElement extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setRichText(List<IMRichText.RichTextItem> richText) {
        this.richText = richText;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Pairs the at text with a user id.
     */
    public static class AtBean {

        private String at; //艾特内容
        private String userId;

        public String getAt() {
            return at;
        }

        public String getUserId() {
            return userId;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * type is compared against the TYPE_ constants below; the unset default of 0 matches none of
     * them.
     */
    public static class ActionBean {

        public static final int TYPE_CUSTOM_SERVICE = 1; // 联系客服
        public static final int TYPE_SELECT_ORDER = 2; // 选择订单
        public static final int TYPE_SELECT_GOODS = 3; // 选择商品
        private String buttonName;
        private int type;

        public String getButtonName() {
            return buttonName;
        }

        public int getType() {
            return type;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
