/*
 * Holds one mutable AppraisalCallback reference that a network observer reads to report either
 * appraisal check data or a failure message.
 */
package com.torbenia.wwdz.ui.goods.controller;

import com.torbenia.wwdz.ui.goods.model.AppraisalCheckModel;

public class AppraisalCallbackHolder {
    /**
     * Package-private and may be null; every reader checks it before calling.
     */
    AppraisalCallback callback;

    /**
     * 鉴定状态回调
     *
     */
    public interface AppraisalCallback {

        /**
         * 鉴定状态成功回调
         *
         * @param appraisalCheckModel 鉴定数据
         */
        void onAppraisalSuccess(AppraisalCheckModel appraisalCheckModel);

        /**
         * 鉴定状态失败
         *
         * @param msg 错误信息
         */
        void onAppraisalFailure(String msg);
    }

}
