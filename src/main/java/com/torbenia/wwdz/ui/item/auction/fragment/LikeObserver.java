/*
 * Handles the result of a like request: a failure toasts the error and passes the stored liked
 * flag to the callback, and a success posts event 30008. Both fields are package-private and are
 * read only when the request completes, so they must be set before subscribing.
 */
package com.torbenia.wwdz.ui.item.auction.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * 拍品点赞请求的结果处理：失败时提示并回调，成功时发送事件。
 */
class LikeObserver extends WwdzObserver<WwdzNetResponse<Boolean>> {
    /**
     * 请求失败时的回调
     */
    BaseAuctionDetailCacheFragment.LikeCallback callback;
    /**
     * 失败时回传给回调的点赞标记
     */
    boolean liked;

    /**
     * Passes a null context to the base observer.
     */
    protected LikeObserver() {
        super(null);
    }

    @Override
    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> errorResponse) {
        ToastUtil.showErrorToast(errorType, errorResponse);
        if (null != callback) {
            callback.onResult(liked);
        }
    }

    /**
     * 请求成功后向 EventBus 发送一个事件
     */
    @Override
    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
        EventBusUtils.postEvent(new EventMessage<>(30008));
    }
}
