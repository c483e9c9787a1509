/*
 * Observes an item next-step request and turns its outcome into an appraisal callback through the
 * shared holder. A failed request, or a successful one without appraisal check data, reaches
 * onAppraisalFailure; only non-null check data reaches onAppraisalSuccess. Each call is skipped
 * while the holder's callback is null.
 */
package com.torbenia.wwdz.ui.goods.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.goods.model.AppraisalCheckModel;
import com.torbenia.wwdz.ui.shop.model.ItemNextStepModel;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

class AppraisalController$1 extends WwdzObserver<WwdzNetResponse<ItemNextStepModel>> {
    /**
     * Must be assigned before any response arrives, since both handlers read it without a null
     * check.
     */
    AppraisalCallbackHolder holder;

    @Override
    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ItemNextStepModel> response) {
        if(null != holder.callback){
            // A missing error body is reported as an empty string rather than null.
            String msg = null != response?response.getMessage():"";
            holder.callback.onAppraisalFailure(msg);
        }
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<ItemNextStepModel> response) {
        AppraisalCheckModel modelData = response.getData().getAppraisalCheckForItem();
        if(null != modelData) {
            if(null != holder.callback){
                holder.callback.onAppraisalSuccess(modelData);
            }
        } else {
            // The server message is forwarded as the failure text even though the request itself
            // succeeded.
            if(null != holder.callback){
                holder.callback.onAppraisalFailure(response.getMessage());
            }
        }
    }

    protected AppraisalController$1() {
        super(null);

    }
}
