/*
 * Defines the integer address status codes 0 to 3 as shared constants; the class itself holds no
 * state.
 */
package com.torbenia.wwdz.ui.im.model;

public class AddressMsgModel {

    // 0: 初始
    public static final int STATUS_NONE = 0;

    // 1: 地址已确定(含已签收，待发货，已发货，已开箱)
    public static final int STATUS_CONFIRM = 1;

    // 2: 地址填写中或已修改
    public static final int STATUS_MODIFY = 2;

    //3: 地址已失效（成交价变动，成交→未成交，订单取消）
    public static final int STATUS_INVALID = 3;
}
