/*
 * Source-only int constants for a coupon's display style: 1 is the normal style and 2 the
 * full-reduction style.
 */
package com.torbenia.wwdz.ui.live.lottery.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CouponStyle {
    /**
     * 普通样式
     */
    int NORMAL = 1;
    /**
     * 满减样式
     */
    int FULL_REDUCTION = 2;
}
