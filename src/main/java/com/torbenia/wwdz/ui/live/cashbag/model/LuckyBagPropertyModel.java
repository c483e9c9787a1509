/*
 * Gson-parsed options for setting up a lucky bag: bag sizes, bag types and view times, each a list
 * of code/value pairs, plus invite and rule texts. The two strings fall back to "" when null or
 * empty, while the three lists come back exactly as parsed.
 */
package com.torbenia.wwdz.ui.live.cashbag.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LuckyBagPropertyModel implements Serializable {

    private static final long serialVersionUID = -1626940278046924468L;

    @SerializedName("bagSize")
    private List<LuckyBagPropertyChildModel> bagSize;
    @SerializedName("bagType")
    private List<LuckyBagPropertyChildModel> bagType;
    @SerializedName("inviteDesc")
    private String inviteDesc;
    @SerializedName("luckyBagRule")
    private String luckyBagRule;
    @SerializedName("viewTime")
    private List<LuckyBagPropertyChildModel> viewTime;

    /**
     * bagSize, bagType and viewTime are null when their key is missing, and each getter returns
     * the held list itself.
     */
    public List<LuckyBagPropertyChildModel> getBagSize() {
        return bagSize;
    }

    public List<LuckyBagPropertyChildModel> getBagType() {
        return bagType;
    }

    public String getInviteDesc() {
        return TextUtils.isEmpty(inviteDesc)? "" : inviteDesc;
    }

    public String getLuckyBagRule() {
        return TextUtils.isEmpty(luckyBagRule)? "" : luckyBagRule;
    }

    public List<LuckyBagPropertyChildModel> getViewTime() {
        return viewTime;
    }

    /**
     * One option: an int code (0 when missing) and a value text returned without any fallback, so
     * it may be null.
     */
    public static class LuckyBagPropertyChildModel implements Serializable {

        private static final long serialVersionUID = -2047586383721630311L;
        @SerializedName("code")
        private int code;
        @SerializedName("value")
        private String value;

        public int getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }
}
