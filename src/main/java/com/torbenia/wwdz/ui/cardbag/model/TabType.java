/*
 * Label strings for the coupon and card tabs, kept at source level only.
 */
package com.torbenia.wwdz.ui.cardbag.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TabType {
    String COUPON = "券包";
    String CARD = "卡包";
}
