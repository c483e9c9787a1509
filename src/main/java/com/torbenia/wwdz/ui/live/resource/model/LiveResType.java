/*
 * Integer codes 1 through 9 for live-room resource types. Because retention is SOURCE, the
 * annotation lets lint check values at compile time and leaves nothing at runtime.
 */
package com.torbenia.wwdz.ui.live.resource.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播间 资源类型定义
 *
 */
@IntDef({LiveResType.LOTTERY, LiveResType.SIGN_IN, LiveResType.COUPON, LiveResType.LUCKY_BAG, LiveResType.RESOURCE, LiveResType.PRE_NOTICE_DIALOG, LiveResType.PRE_NOTICE_LIVE_GUIDE, LiveResType.LIVE_LINK_IN_QUEUE_ROOM, LiveResType.LIVE_LINK_IN_OTHER_ROOM})
@Retention(RetentionPolicy.SOURCE)
public @interface LiveResType {

    // 抽奖
    int LOTTERY = 1;

    // 签到
    int SIGN_IN = 2;

    //优惠券
    int COUPON = 3;

    // 福袋
    int LUCKY_BAG = 4;

    // 商品类资源
    int RESOURCE = 5;

    // 直播预告
    int PRE_NOTICE_DIALOG = 6;

    int PRE_NOTICE_LIVE_GUIDE = 7;

    //  队列直播间
    int LIVE_LINK_IN_QUEUE_ROOM = 8;

    // 连麦直播间
    int LIVE_LINK_IN_OTHER_ROOM = 9;

}
