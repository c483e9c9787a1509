/*
 * Holds a coupon card sent in chat and derives two display values from its ints.
 * getCouponStatusIconRes maps status to a stamp drawable. getCouponType builds a category label
 * from type and discountType. All other members are plain accessors.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import com.torbenia.wwdz.R;

import java.io.Serializable;

public class CouponBody extends MsgCheckBody implements Serializable {

    private String couponId;
    private String discount; // 抵扣值
    private int discountType; // 折扣类型：1-无门槛；2-满减；3-折扣（拍品-优惠券）
    private String explain; // 领取文案
    private String fromUserId;
    private String guideDesc;
    private String jumpUrl;
    private String quota; // 使用门槛
    private int status; // 优惠券状态：1-待领取；2-领取完毕；3-已领取；4-已使用；5-已过期；6-已作废（长期）
    private String time;
    private String title;
    private String toUserId;
    private int type; // 渲染类型：0-官方券；1-店铺券；2-鉴别券；3-商家&达人券
    public static final int TYPE_PLATFORM = 0; // 官方券
    public static final int TYPE_SHOP = 1; // 店铺券
    public static final int TYPE_IDENTIFY = 2; // 鉴别券
    public static final int TYPE_EXCLUSIVE = 3; // 达人券（商家&达人券）
    /**
     * Compared with discountType, not type, even though it shares the value 2 with TYPE_IDENTIFY.
     */
    public static final int TYPE_DISCOUNT_TYPE = 2; // 满减折扣类型，按店铺券展示
    private long useEndTime; // 使用结束时间
    private long useOpenTime; // 使用开始时间

    /**
     * Values for status. The unset default of 0 matches none of them.
     */
    public static final int STATUS_UN_RECEIVE = 1; // 待领取
    public static final int STATUS_NO_LEFT = 2; // 领取完毕
    public static final int STATUS_RECEIVED = 3; // 已领取
    public static final int STATUS_USED = 4; // 已使用
    public static final int STATUS_EXPIRED = 5; // 已过期
    public static final int STATUS_INVALID = 6; // 已作废

    public String getCouponId() {
        return couponId;
    }

    /**
     * Maps status 2 to 6 to a stamp drawable. STATUS_UN_RECEIVE, 0 and any other value give -1, so
     * callers must check for -1 before using the result as a resource id. Example: status 3 gives
     * the received stamp.
     */
    public int getCouponStatusIconRes() {
        if (status == STATUS_NO_LEFT) {
            return R.drawable.icon_coupon_status_no_left;
        } else if (status == STATUS_RECEIVED) {
            return R.drawable.icon_coupon_status_received;
        } else if (status == STATUS_USED) {
            return R.drawable.icon_coupon_status_used;
        } else if (status == STATUS_EXPIRED) {
            return R.drawable.icon_coupon_status_expired;
        } else if (status == STATUS_INVALID) {
            return R.drawable.icon_coupon_status_invalid;
        }
        return -1;
    }

    /**
     * The shop check runs first, so type 2 with discountType 2 is labelled shop rather than
     * identify. Type 2 yields the identify label and type 3 the exclusive label. Type 0 and any
     * unknown value fall through to the platform label.
     */
    public String getCouponType() {
        if (type == TYPE_SHOP || discountType == TYPE_DISCOUNT_TYPE) {
            return "店铺券";
        } else if (type == TYPE_IDENTIFY) {
            return "鉴别券";
        } else if (type == TYPE_EXCLUSIVE) {
            return "专享券";
        } else {
            return "平台券";
        }
    }

    public String getDiscount() {
        return discount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public String getExplain() {
        return explain;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getGuideDesc() {
        return guideDesc;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getQuota() {
        return quota;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getToUserId() {
        return toUserId;
    }

    public int getType() {
        return type;
    }

    public long getUseEndTime() {
        return useEndTime;
    }

    public long getUseOpenTime() {
        return useOpenTime;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setGuideDesc(String guideDesc) {
        this.guideDesc = guideDesc;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseEndTime(long useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseOpenTime(long useOpenTime) {
        this.useOpenTime = useOpenTime;
    }
}
