/*
 * Names the three sign states by their int codes and converts codes back into states.
 */
package com.torbenia.wwdz.ui.live.signin.model;

/** 签到状态 */
public enum SignStatus {
    /** 未签到 */
    SIGN_NOT(0),
    /** 已签到 */
    SIGNED(1),
    /** 签到阶段完成 */
    SIGN_STEP_FINISH(2);

    private final int value;

    SignStatus(int value) {
        this.value = value;
    }

    /**
     * Codes other than 1 or 2 fall to SIGN_NOT, so parse(7) and parse(-1) both return it.
     */
    public static SignStatus parse(int value) {
        switch (value) {
            case 1: return SIGNED;
            case 2: return SIGN_STEP_FINISH;
            default: return SIGN_NOT;
        }
    }

    public int getValue() {
        return value;
    }
}
