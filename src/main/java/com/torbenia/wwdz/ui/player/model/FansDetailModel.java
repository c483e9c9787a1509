/*
 * Carries one fan's display data and the goods that earned commission; all fields are private with
 * getters only, and the string fields start as empty strings.
 */
package com.torbenia.wwdz.ui.player.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FansDetailModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String avatar = "";
    private String commissionOrderCount = "";
    private String offerEarning = "";
    private String relationTime = "";
    private String unick = "";
    private String userPlayerLevel = "";
    /**
     * Has no initializer, so it is null unless filled in; callers must check before iterating.
     */
    private List<GoodsCommissionModel> commissionGoodsDetailList;

    public String getAvatar() {
        return avatar;
    }

    public String getCommissionOrderCount() {
        return commissionOrderCount;
    }

    public String getOfferEarning() {
        return offerEarning;
    }

    public String getRelationTime() {
        return relationTime;
    }

    public String getUnick() {
        return unick;
    }

    public String getUserPlayerLevel() {
        return userPlayerLevel;
    }

    public List<GoodsCommissionModel> getCommissionGoodsDetailList() {
        return commissionGoodsDetailList;
    }
}
