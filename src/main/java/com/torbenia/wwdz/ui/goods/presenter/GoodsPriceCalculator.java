package com.torbenia.wwdz.ui.goods.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.goods.model.AppraisalCheckModel;
import com.torbenia.wwdz.ui.shop.model.ItemNextStepModel;
import com.torbenia.wwdz.ui.shop.model.request.InitAddOrUpdateItemRequest;
import com.torbenia.wwdz.ui.shop.service.UserItemService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * Asks whether the platform appraisal service applies to the goods being set up (auction setting:
 * type 3, spike setting: type 2) and hands the AppraisalCheckModel to the listener.
 * The check goes through the item next-step request, the request in the tree that returns the
 * appraisal check (appraisalCheckForItem); it carries the item type and category only, so the
 * commission rate and price arguments are not sent.
 */
public class GoodsPriceCalculator {

    private PriceCalcListener listener;

    public void setListener(PriceCalcListener listener) {
        this.listener = listener;
    }

    /** Same check as checkAppraisal, used by the auction setting page. */
    public void calculate(int itemType, Integer cid, String commissionRate, String price) {
        checkAppraisal(itemType, cid, commissionRate, price);
    }

    public void checkAppraisal(int itemType, Integer cid, String commissionRate, String price) {
        InitAddOrUpdateItemRequest request = new InitAddOrUpdateItemRequest();
        request.setItemType(itemType);
        if (cid != null) {
            request.setCid(String.valueOf(cid));
        }
        WwdzNet.getInstance().createService(UserItemService.class)
                .initAddOrUpdateItemNextStep(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<ItemNextStepModel>>(null) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ItemNextStepModel> response) {
                        if (listener != null) {
                            listener.onFailure(response != null ? response.getMessage() : "");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ItemNextStepModel> response) {
                        if (listener == null) {
                            return;
                        }
                        AppraisalCheckModel model = response.getData() == null ? null : response.getData().getAppraisalCheckForItem();
                        if (model != null) {
                            listener.onSuccess(model);
                        } else {
                            listener.onFailure(response.getMessage());
                        }
                    }
                });
    }

    public interface PriceCalcListener {
        void onSuccess(AppraisalCheckModel appraisalCheckModel);

        void onFailure(String msg);
    }
}
