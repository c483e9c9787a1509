package com.torbenia.wwdz.ui.pay.model;

/**
 * How the unified pay page handles a finished payment. The handle string travels in the
 * "pay_result_handle" argument of the pay route and is compared with equals() on the pay page.
 */
public enum PayResultHandleEnum {
    /**
     * 支付结果不做处理
     */
    DO_NOTHING("do_nothing"),
    /**
     * 支付结果toast提示
     */
    DO_TOAST("do_toast"),
    /**
     * 支付结果跳转结果页
     */
    DO_JUMP("do_jump"),
    /**
     * 支付成功弹窗
     */
    SUCCESS_POP("success_pop"),
    /**
     * 支付成功跳转
     */
    SUCCESS_JUMP("success_jump");

    private final String handle;

    PayResultHandleEnum(String handle) {
        this.handle = handle;
    }

    public String getHandle() {
        return handle;
    }
}
