/*
 * Holds one card entry that Gson parses from the card list response, exposed read-only through
 * getters. Its url and toast decide what a tap does in CardListFragment.
 */
package com.torbenia.wwdz.ui.cardbag.model;

import com.google.gson.annotations.SerializedName;

public class CardModel {
    /**
     * Gson fills this from the JSON key endTimeValue, not from the field name.
     */
    @SerializedName("endTimeValue")
    private String endTimeText;
    private String explainIcon;
    private String explainUrl;
    private String highLightRightsDesc;
    private String memo;
    private String rightsDesc;
    /**
     * 1-补签卡 2-抢拍卡
     */
    private int rightsType;
    /**
     * Uses the same numbers as the CardType constants.
     */
    private String scene;
    /**
     * 1-可使用，2-已使用，3-已过期
     */
    private int status;

    private String title;
    private String toast;
    /**
     * When non-empty, a tap opens this URL; when empty, toast is shown instead.
     */
    private String url;

    /**
     * Gson fills this from the JSON key useTimeValue.
     */
    @SerializedName("useTimeValue")
    private String useTimeText;

    public String getEndTimeText() {
        return endTimeText;
    }

    public String getExplainIcon() {
        return explainIcon;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public String getHighLightRightsDesc() {
        return highLightRightsDesc;
    }

    public String getMemo() {
        return memo;
    }

    public String getRightsDesc() {
        return rightsDesc;
    }

    public int getRightsType() {
        return rightsType;
    }

    public String getScene() {
        return scene;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getToast() {
        return toast;
    }

    public String getUrl() {
        return url;
    }

    public String getUseTimeText() {
        return useTimeText;
    }
}
