/*
 * Read-only result of a successful appraisal payment: apply time, category name, flag, order id
 * and picture.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.text.TextUtils;

public class AppraisalPaySuccessModel {
    private String applyTime;
    private String categoryName;
    private boolean flag;
    private String orderId;
    private String pic;

    public String getApplyTime() {
        return TextUtils.isEmpty(applyTime) ? "" : applyTime;
    }

    public String getCategoryName() {
        return TextUtils.isEmpty(categoryName) ? "" : categoryName;
    }

    /**
     * Unlike the other string getters, orderId is returned as stored and may be null.
     */
    public String getOrderId() {
        return orderId;
    }

    public String getPic() {
        return TextUtils.isEmpty(pic) ? "" : pic;
    }

    public boolean isFlag() {
        return flag;
    }
}
