/*
 * Maps the string codes "1" to "4" to the kinds of jump an order entry can make; to() parses a
 * code and getType() gives back the code an entry holds.
 */
package com.torbenia.wwdz.ui.order.status;

public enum OrderJumpTypeState {

    /**
     * 内部页详情跳转
     */
    ITEM_DETAIL("1"),

    /**
     * 内部页框跳转
     */
    ACTIVITY_INDEX_PAGE("2"),

    /**
     * 无跳转
     */
    NO_JUMP_URL("3"),

    /**
     * 预览
     */
    PREVIEW_IMAGE("4");

    private final String type;

    OrderJumpTypeState(String type) {
        this.type = type;
    }

    /**
     * Any code other than "2", "3" or "4", "1" included, falls to ITEM_DETAIL; a null value throws
     * NullPointerException, as a switch on a String does.
     */
    public static OrderJumpTypeState to(String value) {
        switch (value) {
            case "2":
                return ACTIVITY_INDEX_PAGE;
            case "3":
                return NO_JUMP_URL;
            case "4":
                return PREVIEW_IMAGE;
            default:
                return ITEM_DETAIL;
        }
    }

    public String getType() {
        return type;
    }
}
