/*
 * Turns the raw make-up-sign flag into one of two states, with each constant keeping its int code
 * in value.
 */
package com.torbenia.wwdz.ui.live.signin.model;

/**
 * 补签状态
 */
public enum PatchSignStatus {

    /**
     * 不能补签
     */
    PATCH_SIGN_NOT(0),

    /**
     * 可补签
     */
    PATCH_SIGN(1),

    ;

    public int getValue() {
        return value;
    }

    private final int value;

    PatchSignStatus(int value) {
        this.value = value;
    }

    /**
     * Example: parse(1) gives PATCH_SIGN, while parse(0) and parse(-3) both give PATCH_SIGN_NOT,
     * so unknown input falls back to the non-reissuable state.
     */
    public static PatchSignStatus parse(int value) {
        switch (value) {
            case 1:
                return PATCH_SIGN;
            case 0:
                return PATCH_SIGN_NOT;
            default:
                return PATCH_SIGN_NOT;
        }
    }
}
