/*
 * Carries the data shown on the user's own page and is Serializable so it can travel whole in a
 * Bundle, as PlayerGuideDialog reads it under a fixed key. Lombok adds a getter for every field
 * and setters only for fields marked @Setter; the hand-written getters are the same plain reads.
 * getBannerModelSingle and getUserLevel first offer the call to PatchProxy, then derive their
 * value from stored fields rather than returning one directly.
 */
package com.torbenia.wwdz.ui.me.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.BannerModelSingle;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class MineModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String shopId;
    private String unick;
    private String avatar;
    private String inviteCode;
    private String balance;// 钱包余额
    private boolean isPlayer; // 是否开通店铺
    @Setter
    private String shopName;
    @Setter
    private int shopLevel;//店铺等级
    @Setter
    private String shopLevelName;//店铺等级名称
    @Setter
    private String shopLevelImageUrl;
    @Setter
    private String shopLevelImageUrlNew; // 等级框

    /**
     * levelName and level start as empty strings rather than null, so their getters return ""
     * until a setter stores something else.
     */
    @Setter
    private String levelName = ""; // 用户等级名称
    @Setter
    private String level = ""; // 用户等级


    /**
     * Unset order counters read as 0, the int default.
     */
    private int needPayOrdersCount; //待买家付款订单数
    private int receivingOrdersCount; //待收货订单数
    private int needSendOrdersCount; //待卖家发货订单数
    private int needRefundOrdersCount; //退款/售后订单数

    private int waitRate;//待评价
    @Setter
    InvitationInfo invitationInfo; // 邀请信息
    @Setter
    private List<RecommendHeadItemModel> resourceVOList;


    private String userLevel; // 为空时默认-1


    /**
     * Builds a new BannerModel from resourceVOList on each call.
     */
    // Written out (Lombok skips getters that exist), so builds without annotation processing
    // see them too.
    public String getAvatar() {
        return avatar;
    }

    public InvitationInfo getInvitationInfo() {
        return invitationInfo;
    }

    public int getNeedPayOrdersCount() {
        return needPayOrdersCount;
    }

    public int getNeedRefundOrdersCount() {
        return needRefundOrdersCount;
    }

    public int getNeedSendOrdersCount() {
        return needSendOrdersCount;
    }

    public int getReceivingOrdersCount() {
        return receivingOrdersCount;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public String getShopLevelImageUrlNew() {
        return shopLevelImageUrlNew;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUnick() {
        return unick;
    }

    public int getWaitRate() {
        return waitRate;
    }

    public boolean isPlayer() {
        return isPlayer;
    }

    public List<RecommendHeadItemModel> getResourceVOList() {
        return resourceVOList;
    }

    /**
     * The stored resourceVOList is passed as is, with no null or empty check here.
     */
    public BannerModel getBannerModelSingle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9296, new Class[0], BannerModel.class);
        if (result.isSupported) {
            return (BannerModel) result.result;
        }
        return new BannerModelSingle().getBannerModel(getResourceVOList());
    }

    public String getUserLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9297, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null and the empty string both map to "-1"; any other value, e.g. "3", is returned
        // unchanged.
        return TextUtils.isEmpty(userLevel) ? "-1" : userLevel;
    }
}
