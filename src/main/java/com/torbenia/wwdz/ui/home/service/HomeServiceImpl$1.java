/*
 * Observer that forwards the result of a GoodsDetailModel list request to a
 * HomeServiceImpl.GoodsCallback. The callback field is set after construction, and while it is
 * null both outcomes are ignored.
 */
package com.torbenia.wwdz.ui.home.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

final class HomeServiceImpl$1 extends WwdzObserver<WwdzNetResponse<ListData<GoodsDetailModel>>> {
    /**
     * Package-private and assigned from outside; it is read again at each event.
     */
    HomeServiceImpl.GoodsCallback callback;

    /**
     * Passes the whole response on without checking whether its data is null.
     */
    @Override
    public void onSuccess(WwdzNetResponse<ListData<GoodsDetailModel>> response) {
        HomeServiceImpl.GoodsCallback goodsCallback = this.callback;
        if (goodsCallback != null) {
            goodsCallback.onSuccess3(response);
        }
    }

    /**
     * The error type is not passed on; only the error response reaches onError.
     */
    @Override
    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<GoodsDetailModel>> errorResponse) {
        HomeServiceImpl.GoodsCallback goodsCallback = this.callback;
        if (goodsCallback != null) {
            goodsCallback.onError(errorResponse);
        }
    }

    /**
     * Hands WwdzObserver a null context, unlike the inline observers that pass the caller's
     * context.
     */
    protected HomeServiceImpl$1() {
        super(null);
    }
}
