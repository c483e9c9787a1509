/*
 * Maps the numeric card status used in requests and fragment arguments to a tab label. Anything
 * unrecognised becomes UNKNOWN, which has an empty label.
 */
package com.torbenia.wwdz.ui.cardbag.model;

public enum CardStatus {
    UNKNOWN(0, ""),
    AVAILABLE(1, "可使用"),
    USED(2, "已使用"),
    EXPIRED(3, "已过期");
    private final int value;
    private final String text;

    CardStatus(int value, String text) {
        this.value = value;
        this.text = text;
    }

    /**
     * Any value outside 1 to 3, including 0 and negatives, returns UNKNOWN.
     */
    public static CardStatus parse(int value) {
        switch (value) {
            case 1:
                return AVAILABLE;
            case 2:
                return USED;
            case 3:
                return EXPIRED;
            default:
                return UNKNOWN;
        }
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }
}
