package com.torbenia.wwdz.ui.account.direct.callback;

/**
 * <p>当前登录状态流程回调</p>
 */
public interface DirectResultCallback {

    /**
     * 流程处理结果
     * @param code 结果码
     */
    void onResult(String code);
}
