/*
 * Carries the home follow section's data: an overall follow flag, a preferred-shop link, a list of
 * shop entries and a list of live-room entries, all read by FollowHeadView.setData. String getters
 * on the outer class and on FollowDetailModel turn null or empty values into an empty string, so
 * views can bind them directly. The list getters and every LivingDetail getter return the stored
 * value, null included. The outer and shop-entry String getters hand off to a PatchProxy patch
 * when one reports the call as supported.
 */
package com.torbenia.wwdz.ui.home.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomeFollowModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is a static nested class, so instances need no enclosing HomeFollowModel.
     */
    public static class FollowDetailModel{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         认证类型  0个人 1公司 2店铺
         */
        private int authenticationType;

        /**
         * Returns the raw code with no range check, so values outside the documented ones pass
         * through unchanged.
         */
        public int getAuthenticationType() {
            return authenticationType;
        }

        /**
         * 描述文本（如：关注 55998 原藏品）
         */
        private String followers;

        /**
         * TextUtils.isEmpty treats null and the empty string alike, so both come back as "";
         * getName, getLogo and getShopId use the same fallback.
         */
        public String getFollowers() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5136, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                if (TextUtils.isEmpty(followers)) {
                    return "";
                }
                return followers;
            }
        }

        public String getName() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5137, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                if (TextUtils.isEmpty(name)) {
                    return "";
                }
                return name;
            }
        }

        /**
         * 名字
         */
        private String name;
        /**
         * 头像
         */
        private String logo;

        public String getLogo() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5138, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                if (TextUtils.isEmpty(logo)) {
                    return "";
                }
                return logo;
            }
        }

        /**
         * 是否关注
         */
        private boolean isFollow;

        /**
         * This per-shop flag is separate from the outer isFollow, which FollowHeadView uses to
         * pick its layout.
         */
        public boolean isFollow() {
            return isFollow;
        }

        /**
         * 店铺ID
         */
        private String shopId;

        public String getShopId() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5139, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                if (TextUtils.isEmpty(shopId)) {
                    return "";
                }
                return shopId;
            }
        }
    }

    /**
     * 优选店铺名称链接
     */
    private String goodShopUrl;

    /**
     * FollowHeadView keeps this value and, on the all-shops tap, opens it only when it is
     * non-empty, otherwise a default shop URL; the "" fallback here is what lets that check see
     * that there is no link.
     */
    public String getGoodShopUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5135, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            if (TextUtils.isEmpty(goodShopUrl)) {
                return "";
            }
            return goodShopUrl;
        }
    }

    /**
     * 是否已关注
     */
    private boolean isFollow;

    /**
     * FollowHeadView reads this to choose between the followed-shops and preferred-shops layouts,
     * and to decide what the all-shops tap opens.
     */
    public boolean isFollow() {
        return isFollow;
    }

    /**
     * 内容信息
     */
    private List<FollowDetailModel> detail;

    /**
     * Returns the list as stored; FollowHeadView leaves its shop grid unchanged when this is null.
     */
    public List<FollowDetailModel> getDetail() {
        return detail;
    }

    /**
     * 直播间信息 关注主播
     */
    private List<LivingDetail> livingDetail;

    /**
     * A null list makes FollowHeadView hide the live row, while an empty list leaves the row
     * visible with no items for a logged-in user.
     */
    public List<LivingDetail> getLivingDetail() {
        return livingDetail;
    }

    /**
     * This is the only setter on the outer class, so the live-room list is the one outer field
     * callers can replace.
     */
    public void setLivingDetail(List<LivingDetail> livingDetail) {
        this.livingDetail = livingDetail;
    }

    /**
     * A plain holder for one live room: unlike FollowDetailModel, its getters have no PatchProxy
     * check and no empty-string fallback, so null strings reach callers as they are.
     */
    public static class LivingDetail{
        public static ChangeQuickRedirect changeQuickRedirect;

        public String getRoomId() {
            return roomId;
        }
        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
        /**
         观看次数
         */
        private int watchNum;
        /**
         * 直播间ID
         */
        private String roomId;
        /**
         * watchNum and viewNumbers are stored separately, and nothing here derives one from the
         * other.
         */
        public int getWatchNum() {
            return watchNum;
        }

        public void setWatchNum(int watchNum) {
            this.watchNum = watchNum;
        }

        public int getViewNumbers() {
            return viewNumbers;
        }

        public void setViewNumbers(int viewNumbers) {
            this.viewNumbers = viewNumbers;
        }

        public String getLiveSmallPic() {
            return liveSmallPic;
        }

        public void setLiveSmallPic(String liveSmallPic) {
            this.liveSmallPic = liveSmallPic;
        }

        public String getLiveRoomName() {
            return liveRoomName;
        }

        public void setLiveRoomName(String liveRoomName) {
            this.liveRoomName = liveRoomName;
        }
        /**
         直播间人数
         */
        private int viewNumbers;
        /**
         * 直播标题
         */
        private String liveRoomName;
        /**
         * 直播间封面图
         */
        private String  liveSmallPic;
        /**
         *头像
         */
        private String logo;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * 名字
         */
        private String name;
    }
}
