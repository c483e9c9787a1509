/*
 * Serializable wrapper for a list of results plus a tips string. Its getters hide null values.
 */
package com.torbenia.wwdz.ui.live.resource.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MysteryBoxListResultBean implements Serializable {
    List<MysteryBoxResultBean> lotteryList;
    String tips;

    public MysteryBoxListResultBean() {

    }

    /**
     * When the list is null this returns a new empty list, so anything added to it is not kept by
     * the bean.
     */
    public List<MysteryBoxResultBean> getListBean() {
        if (lotteryList == null) return new ArrayList<>();
        return lotteryList;
    }

    public String getTips() {
        // A null tips value reads as an empty string.
        if (tips == null) return "";
        return tips;
    }

    public void setListBean(List<MysteryBoxResultBean> listBean) {
        this.lotteryList = listBean;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
