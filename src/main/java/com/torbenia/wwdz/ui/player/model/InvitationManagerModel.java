/*
 * Holds invitation summary figures as strings plus a paged list of invited users in nested types.
 * Most getters run a PatchProxy guard and then replace a null or empty value: sales and user text
 * fields fall back to "", fan and player counts to "0". UserInfos carries the page envelope, and
 * each UserInfosData is one listed user.
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class InvitationManagerModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private UserInfos userInfos;
    /**
     * Counts are kept as strings, so callers must parse them before doing any arithmetic.
     */
    private String allSalesAmount,exclusiveFansCount,normalFansCount,shopFollowCount,playersCount;

    public UserInfos getUserInfos() {
        return userInfos;
    }

    public String getAllSalesAmount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10788,new Class[0],String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Sales amount falls back to "" while the count getters fall back to "0", so an absent
        // amount shows blank rather than zero.
        return TextUtils.isEmpty(allSalesAmount) ? "" : allSalesAmount;
    }

    public String getExclusiveFansCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10789,new Class[0],String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null or empty becomes "0" so a count always has something to show.
        return TextUtils.isEmpty(exclusiveFansCount) ? "0" : exclusiveFansCount;
    }

    public String getNormalFansCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10790,new Class[0],String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return TextUtils.isEmpty(normalFansCount) ? "0" : normalFansCount;
    }

    public String getShopFollowCount() {
        // Returns the field as stored, with no fallback, so it can be null.
        return shopFollowCount;
    }

    public String getPlayersCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10791,new Class[0],String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return TextUtils.isEmpty(playersCount) ? "0" : playersCount;
    }

    /**
     * Page envelope for invited users: page number, page size, total count and the rows of the
     * page.
     */
    public static class UserInfos {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Default 0 until filled in.
         */
        private int pageIndex,pageSize,total;
        private List<UserInfosData> dataList;

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Null unless filled in; nothing here substitutes an empty list.
         */
        public List<UserInfosData> getDataList() {
            return dataList;
        }
    }

    /**
     * One invited user row; every string getter except getUserId returns "" for a null or empty
     * value.
     */
    public static class UserInfosData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String avatar,commissionOrderCount,offerEarning,relationTime,unick,userPlayerLevel,userId;
        private List<GoodsCommissionModel> commissionGoodsDetailList;

        public String getAvatar() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10792,new Class[0],String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return TextUtils.isEmpty(avatar) ? "" : avatar;
        }

        public String getCommissionOrderCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10793,new Class[0],String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return TextUtils.isEmpty(commissionOrderCount) ? "" : commissionOrderCount;
        }

        public String getOfferEarning() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10794,new Class[0],String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return TextUtils.isEmpty(offerEarning) ? "" : offerEarning;
        }

        public String getRelationTime() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10795,new Class[0],String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return TextUtils.isEmpty(relationTime) ? "" : relationTime;
        }

        public String getUnick() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10796,new Class[0],String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return TextUtils.isEmpty(unick) ? "" : unick;
        }

        public String getUserId() {
            // No fallback here, so the id can be null.
            return userId;
        }

        public String getUserPlayerLevel() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10797,new Class[0],String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return TextUtils.isEmpty(userPlayerLevel) ? "" : userPlayerLevel;
        }

        public List<GoodsCommissionModel> getCommissionGoodsDetailList() {
            // Null unless filled in; callers must check before iterating.
            return commissionGoodsDetailList;
        }
    }
}
