/*
 * Handles the reply to an add-activity-stock request for a Promotion212GoodsCheckChildFragment: it
 * closes the loading dialog, toasts the outcome and, on success, refreshes the fragment's list.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

class AddActivityStockObserver extends WwdzObserver<WwdzNetResponse<Boolean>>{
    /**
     * Must be assigned before the response arrives, since both callbacks call into it.
     */
    Promotion212GoodsCheckChildFragment fragment;
    @Override
    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
        fragment.dismissLoadingDialog();
        ToastUtils.showToastText(fragment.getContext(),"添加活动库存失败");
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<Boolean> resp) {
        fragment.dismissLoadingDialog();
        // Only an explicit true counts as success; null or false data gets the failure toast, and
        // the null check also avoids unboxing a null Boolean.
        if(resp.getData()!=null&& resp.getData()){
            ToastUtils.showToastText(fragment.getContext(),"添加活动库存成功");
            fragment.onRefresh();
        }else{
            ToastUtils.showToastText(fragment.getContext(),"添加活动库存失败");
        }
    }

    protected AddActivityStockObserver() {
        super(null);
    }
}
