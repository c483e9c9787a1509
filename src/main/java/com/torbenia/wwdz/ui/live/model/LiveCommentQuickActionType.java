/*
 * Lists the int codes for quick comment actions, from UNKNOWN at 0 through COMMENT at 6.
 */
package com.torbenia.wwdz.ui.live.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation at compile time, so it only marks int values for source
 * checks; the constants stay usable at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveCommentQuickActionType {

    int UNKNOWN = 0; //未知 兜底用

    int FOLLOW = 1; //关注后自动触发
    int SHARE = 2;
    int SIGN_IN = 3; //签到
    int COUPON = 4;
    int DRAW = 5;
    int COMMENT = 6;

}
