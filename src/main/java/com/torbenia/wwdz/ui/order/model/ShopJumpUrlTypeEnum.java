/*
 * Lists three shop jump-link types, each holding an int code from 1 to 3 that getCode returns.
 */
package com.torbenia.wwdz.ui.order.model;

public enum ShopJumpUrlTypeEnum {
    SHOP_NORMAL_URL(1, "商家店铺"),

    H5_SHOP_URL(2, "跳转到指定H5页面"),

    NO_JUMP_URL(3, "无链接跳转");
    int code;

    ShopJumpUrlTypeEnum(int code, String desc){
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
