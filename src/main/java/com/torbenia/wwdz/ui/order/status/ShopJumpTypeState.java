package com.torbenia.wwdz.ui.order.status;

/**
 * Where a tap on an order's top row (the shop or the buyer) leads, by the server's jumpUrlType
 * code. Codes 1 to 3 are those of ShopJumpUrlTypeEnum (shop page, H5 page, no jump).
 */
public enum ShopJumpTypeState {

    /**
     * 商家店铺
     */
    SHOP("1"),

    /**
     * 跳转到指定H5页面
     */
    ACTIVITY_INDEX_PAGE("2"),

    /**
     * 无跳转
     */
    NO_JUMP_URL("3"),

    /**
     * 个人主页
     */
    PERSONAL_CENTER_URL("4"),

    /**
     * 黑名单
     */
    BLACK_LIST("5");

    private final String type;

    ShopJumpTypeState(String type) {
        this.type = type;
    }

    /**
     * An unknown or null code yields NO_JUMP_URL.
     */
    public static ShopJumpTypeState to(String value) {
        for (ShopJumpTypeState state : values()) {
            if (state.type.equals(value)) {
                return state;
            }
        }
        return NO_JUMP_URL;
    }

    public String getType() {
        return type;
    }
}
