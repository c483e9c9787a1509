package com.torbenia.wwdz.ui.live.userroom.model;

import com.torbenia.wwdz.ui.shop.coupon.model.CouponReceiveResultModel;

/**
 * Result of LiveService.activityCouponReceive (看直播-领取优惠券, POST /coupon/receive). It is read
 * like the other coupon-receive results (status, msg, attention); nothing in the app calls the
 * endpoint yet, so no field of its own is known.
 */
public class ActivityCouponReceiveModel extends CouponReceiveResultModel {
}
