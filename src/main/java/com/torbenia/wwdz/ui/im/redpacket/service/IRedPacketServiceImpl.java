/*
 * Wraps each endpoint of IRedPacketService in callback style. Every method gets a service from the
 * WwdzNet singleton, calls one endpoint and subscribes a WwdzObserver built with the stored
 * Context, so the request starts inside the call. On failure the response's message goes to
 * RedPacketCallback.onError, or a fixed fallback text goes there when no response object came
 * back. On success only non-null data is passed to onSuccess. The methods return nothing and keep
 * no handle to the subscription.
 */
package com.torbenia.wwdz.ui.im.redpacket.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.im.redpacket.model.GetRedPacketReceiverListModel;
import com.torbenia.wwdz.ui.im.redpacket.model.GrabRedPacketModel;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketDetailModel;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketPreCheckModel;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketRecordModel;
import com.torbenia.wwdz.ui.im.redpacket.model.SendRedPacketModel;
import com.torbenia.wwdz.ui.im.redpacket.model.request.GetRedPacketDetailRequest;
import com.torbenia.wwdz.ui.im.redpacket.model.request.GetRedPacketReceiverListRequest;
import com.torbenia.wwdz.ui.im.redpacket.model.request.GrabRedPacketRequest;
import com.torbenia.wwdz.ui.im.redpacket.model.request.RedPacketRecordRequest;
import com.torbenia.wwdz.ui.im.redpacket.model.request.SendRedPacketRequest;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

public class IRedPacketServiceImpl {
    /**
     * Passed to every WwdzObserver created here. It is held for as long as this object lives.
     */
    private final Context context;

    public IRedPacketServiceImpl(Context context) {
        this.context = context;
    }


    /**
     * Fetches one packet's detail and hands the RedPacketDetailModel to onSuccess as its single
     * argument.
     */
    public void getRedPacketDetail2(GetRedPacketDetailRequest request, RedPacketCallback callback){
        WwdzNet.getInstance().createService(IRedPacketService.class).getRedPacketDetail(request).subscribe(new WwdzObserver<WwdzNetResponse<RedPacketDetailModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<RedPacketDetailModel> errorInfo) {
                if (callback != null) {
                    // A failure may arrive with no response object. In that case the fixed
                    // fallback text is sent. When a response is present, its message is passed as
                    // it is.
                    callback.onError(errorInfo != null ? errorInfo.getMessage() : "服务器开小差,请稍后重试!");
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<RedPacketDetailModel> response) {
                // A null callback or null data skips the call without any notice. A caller waiting
                // on this result then gets neither onSuccess nor onError, so a loading state it
                // shows would not be cleared by this method.
                if (callback != null && response.getData() != null) {
                    callback.onSuccess(response.getData());
                }
            }
        });
    }

    /**
     * Sends a bare WwdzNetRequest with no added fields, so the pre-check request carries only what
     * the base request holds.
     */
    public void redPacketPreCheck(RedPacketCallback callback){
        WwdzNet.getInstance().createService(IRedPacketService.class).getRedPacketPreCheck(new WwdzNetRequest()).subscribe(new WwdzObserver<WwdzNetResponse<RedPacketPreCheckModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<RedPacketPreCheckModel> errorInfo) {
                if (callback != null) {
                    // This fallback text differs from the one shared by the other six methods.
                    // Code that matches on the message must allow for both texts.
                    callback.onError(errorInfo != null ? errorInfo.getMessage() : "网络开小差了，请稍后再试");
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<RedPacketPreCheckModel> response) {
                if (callback != null && response.getData() != null) {
                    callback.onSuccess(response.getData());
                }
            }
        });
    }

    /**
     * Success delivers the whole ListData, not the list inside it. The caller must cast to
     * that wrapper type.
     */
    public void getRedPacketReceiverList2(GetRedPacketReceiverListRequest request, RedPacketCallback callback){
        // Typed to ListData of GetRedPacketReceiverListModel to match the interface. The callback
        // takes Object, so that type is lost once the data reaches the caller.
        WwdzNet.getInstance().createService(IRedPacketService.class).getRedPacketReceiverList(request).subscribe(new WwdzObserver<WwdzNetResponse<ListData<GetRedPacketReceiverListModel>>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<GetRedPacketReceiverListModel>> errorInfo) {
                if (callback != null) {
                    callback.onError(errorInfo != null ? errorInfo.getMessage() : "服务器开小差,请稍后重试!");
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ListData<GetRedPacketReceiverListModel>> response) {
                if (callback != null && response.getData() != null) {
                    callback.onSuccess(response.getData());
                }

            }
        });
    }

    /**
     * Requests the receive record and sends the request's selected user id along. It shares its
     * request and response types with getRedPacketSendRecord2, so a callback used for both cannot
     * tell the two results apart by type.
     */
    public void getRedPacketReceiverRecord2(RedPacketRecordRequest request, RedPacketCallback callback){
        WwdzNet.getInstance().createService(IRedPacketService.class).getRedPacketReceiverRecord(request).subscribe(new WwdzObserver<WwdzNetResponse<RedPacketRecordModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<RedPacketRecordModel> errorInfo) {
                if (callback != null) {
                    callback.onError(errorInfo != null ? errorInfo.getMessage() : "服务器开小差,请稍后重试!");
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<RedPacketRecordModel> response) {
                if (callback != null && response.getData() != null) {
                    callback.onSuccess(response.getData());
                }
            }
        });
    }

    /**
     * Follows the same flow as getRedPacketReceiverRecord2 but calls the send record endpoint, and
     * it delivers the same RedPacketRecordModel type.
     */
    public void getRedPacketSendRecord2(RedPacketRecordRequest request, RedPacketCallback callback){
        WwdzNet.getInstance().createService(IRedPacketService.class).getRedPacketSendRecord(request).subscribe(new WwdzObserver<WwdzNetResponse<RedPacketRecordModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<RedPacketRecordModel> errorInfo) {
                if (callback != null) {
                    callback.onError(errorInfo != null ? errorInfo.getMessage() : "服务器开小差,请稍后重试!");
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<RedPacketRecordModel> response) {
                if (callback != null && response.getData() != null) {
                    callback.onSuccess(response.getData());
                }
            }
        });
    }

    /**
     * Calls the grab endpoint for the packet named in the request. The GrabRedPacketModel goes to
     * onSuccess only when the response carries data.
     */
    public void grabRedPacket2(GrabRedPacketRequest request, RedPacketCallback callback){
        WwdzNet.getInstance().createService(IRedPacketService.class).grabRedPacket(request).subscribe(new WwdzObserver<WwdzNetResponse<GrabRedPacketModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<GrabRedPacketModel> errorInfo) {
                if (callback != null) {
                    callback.onError(errorInfo != null ? errorInfo.getMessage() : "服务器开小差,请稍后重试!");
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<GrabRedPacketModel> response) {
                if (callback != null && response.getData() != null) {
                    callback.onSuccess(response.getData());
                }
            }
        });
    }

    /**
     * Calls the send endpoint. On success the SendRedPacketModel, with the packet id and the
     * payment method order, goes to onSuccess as its only argument.
     */
    public void sendRedPacket2(SendRedPacketRequest request, RedPacketCallback callback){
        WwdzNet.getInstance().createService(IRedPacketService.class).sendRedPacket(request).subscribe(new WwdzObserver<WwdzNetResponse<SendRedPacketModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<SendRedPacketModel> errorInfo) {
                if (callback != null) {
                    // This uses the same fallback text as the other methods, apart from the
                    // pre-check.
                    callback.onError(errorInfo != null ? errorInfo.getMessage() : "服务器开小差,请稍后重试!");
                }
            }
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<SendRedPacketModel> response) {
                if (callback != null && response.getData() != null) {
                    callback.onSuccess(response.getData());
                }
            }
        });
    }

}
