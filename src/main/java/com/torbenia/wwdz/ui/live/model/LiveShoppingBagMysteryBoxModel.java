/*
 * Serializable holder for one box in the shopping bag: its id, a jump link, reminder and count
 * description strings, and a list of child goods models. Every getter returns the stored value as
 * is, so the item list may be null.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxChildGoodsModel;

import java.io.Serializable;
import java.util.List;

public class LiveShoppingBagMysteryBoxModel implements Serializable {

    private String jumpUrl;
    private String mysteryBoxId;
    private String mysteryRemindDesc;
    private String subItemNumDesc;
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs parsing first.
     */
    private String subItemSum;
    private List<BlindBoxChildGoodsModel> mysteryBoxItemList;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMysteryBoxId() {
        return mysteryBoxId;
    }

    public List<BlindBoxChildGoodsModel> getMysteryBoxItemList() {
        return mysteryBoxItemList;
    }

    public String getMysteryRemindDesc() {
        return mysteryRemindDesc;
    }

    public String getSubItemNumDesc() {
        return subItemNumDesc;
    }

    public String getSubItemSum() {
        return subItemSum;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMysteryBoxId(String mysteryBoxId) {
        this.mysteryBoxId = mysteryBoxId;
    }

    public void setMysteryBoxItemList(List<BlindBoxChildGoodsModel> mysteryBoxItemList) {
        this.mysteryBoxItemList = mysteryBoxItemList;
    }

    public void setMysteryRemindDesc(String mysteryRemindDesc) {
        this.mysteryRemindDesc = mysteryRemindDesc;
    }

    public void setSubItemNumDesc(String subItemNumDesc) {
        this.subItemNumDesc = subItemNumDesc;
    }

    public void setSubItemSum(String subItemSum) {
        this.subItemSum = subItemSum;
    }
}
