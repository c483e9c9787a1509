/*
 * Base for auction detail screens that builds its requests from the itemId, scene_id and trace_id
 * arguments. getAuctionDetailPage zips the detail and latest-price requests into one
 * AuctionDetailPageModel. It turns a rejected or empty detail response into a stream error but
 * lets a missing price through as null. Other members fetch the latest price through a callback
 * and send like or unlike requests. A like request reports failure to a callback and posts an
 * event on success. The class also switches the seller live widgets, refreshed on event 3026.
 */
package com.torbenia.wwdz.ui.item.auction.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.item.auction.view.live.SellerLivingGifView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.player.SellerFloatLayout;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.retrofit.code.ErrorCodeRegistry;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

/**
 * 《拍品详情》页面里的基类 Fragment。
 * <p>
 * 主要承担了以下职责：
 * 1. 网络请求：获取拍品详情（getAuctionDetail2）、获取最新价格（loadLastPrice）、点赞（likeItem2）。
 * 2. 合并请求：将拍品详情与最新价格合并为 AuctionDetailPageModel。
 * 3. 监听处理：接收事件通知并刷新卖家直播浮窗。
 */
public abstract class BaseAuctionDetailFragment extends BaseListFragment {

    /**
     * Filled from the arguments in initView and sent with the requests; they stay null when there
     * are no arguments.
     */
    protected String itemId, sceneId, traceId;
    /**
     * Not assigned in this class; refreshLiveLayout does nothing while it or its live data is
     * null.
     */
    protected AuctionDetailModel auctionDetailModel;
    protected AuctionLastPriceModel lastPriceModel;


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            itemId = getArguments().getString("itemId");
            sceneId = getArguments().getString("scene_id");
            traceId = getArguments().getString("trace_id");
        }
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // Event 3026 makes the live widgets refresh at once.
            case 3026:
                refreshLiveLayout();
                break;
        }
    }

    /**
     * Returns early when the root view, either widget or the live data is missing. The play URL
     * and room id must both be non-empty. Then a room already playing in detail or float mode gets
     * the live badge, and otherwise the float layout starts a preview.
     */
    public void refreshLiveLayout() {
        if (getRootView() == null) {
            return;
        }
        SellerLivingGifView livingGifView = getRootView().findViewById(R.id.view_seller_living_gif);
        SellerFloatLayout floatLayout = getRootView().findViewById(R.id.living_seller_float_layout);
        if (livingGifView == null || floatLayout == null || auctionDetailModel == null || auctionDetailModel.getLive() == null) {
            return;
        }
        boolean hasLivePlayUrl = !TextUtils.isEmpty(auctionDetailModel.getLive().getLivePlayUrl())
                && !TextUtils.isEmpty(auctionDetailModel.getLive().getRoomId());
        if (hasLivePlayUrl) {
            if (LivePlayHelper.isFloatPlaying() || LivePlayHelper.isDetailPlaying()) {
                ViewUtils.setVisible(livingGifView, true);
                ViewUtils.setVisible(floatLayout, false);
                // Reads auctionDetailModel at tap time and checks login before opening the room.
                livingGifView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AccountUtil.checkLogin()) return;
                        CommonUtil.openLiveRoom(getContext(), auctionDetailModel.getLive().getRoomId());
                    }
                });
            } else {
                ViewUtils.setVisible(livingGifView, false);
                ViewUtils.setVisible(floatLayout, true);
                DoPushModel pushModel = new DoPushModel();
                pushModel.setRoomId(auctionDetailModel.getLive().getRoomId());
                pushModel.setPlayUrl(auctionDetailModel.getLive().getLivePlayUrl());
                pushModel.setRoomImg(auctionDetailModel.getLive().getRoomImg());
                // The preview is started with the fragment lifecycle and the room id, play URL and
                // room image from the live data.
                floatLayout.show(getLifecycle(), pushModel);
                floatLayout.setTitle(auctionDetailModel.getLive().getRecommendedTitle());
            }
        } else {
            ViewUtils.setVisible(livingGifView, false);
            ViewUtils.setVisible(floatLayout, false);
        }
    }

    protected void onLiveStateChanged(boolean hasLivePlayUrl) {
    }

    /**
     * 请求拍品详情的网络请求。
     * <p>
     * 1. 将 itemId、scene_id、trace_id 传过去。
     * 2. 返回网络请求的 Observable。
     *
     * @return Observable<WwdzNetResponse < AuctionDetailModel>> 网络请求的 Observable
     */
    public Observable<WwdzNetResponse<AuctionDetailModel>> getAuctionDetail2() {
        // scene_id and trace_id are sent under the same keys initView reads them from, and they
        // may be null.
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("scene_id", sceneId);
        map.put("trace_id", traceId);
        //请求拍品详情
        return WwdzNet.getInstance().createService(AuctionServices.class).getAuctionDetail(map, null);
    }

    /**
     * 请求拍品详情页数据。
     * <p>
     * 使用 RxJava 的 zip 操作符，任一子 Observable 发生错误都会触发 onError 回调。
     * <p>
     * 1. 将请求拍品详情（getAuctionDetail2）、获取最新价格（getAuctionLastPrice）的两个请求用 zip 合并。
     * 2. 校验拍品详情的结果，构建 AuctionDetailPageModel 返回。
     *
     * @return Observable<AuctionDetailPageModel> 拍品详情页数据
     */
    public Observable<AuctionDetailPageModel> getAuctionDetailPage() {
        //请求拍品详情
        Observable<WwdzNetResponse<AuctionDetailModel>> detailModelObservable = getAuctionDetail2();
        //请求拍品最新出价
        Observable<WwdzNetResponse<AuctionLastPriceModel>> lastpricelModelObservable = getAuctionLastPrice();
        //请求详情 + 最新出价 zip 操作符拼接
        return Observable.zip(detailModelObservable, lastpricelModelObservable,
                new BiFunction<WwdzNetResponse<AuctionDetailModel>, WwdzNetResponse<AuctionLastPriceModel>, AuctionDetailPageModel>() {
                    @Override
                    public AuctionDetailPageModel apply(WwdzNetResponse<AuctionDetailModel> t1, WwdzNetResponse<AuctionLastPriceModel> t2) {
                        // The detail response first goes through ErrorCodeRegistry and is rejected
                        // when dispatch returns false or the response is not a success. The price
                        // response t2 gets no such check, so a failed price request with null data
                        // still gives a page with a null price.
                        int errorCode = t1.getCode();
                        String apiPath = t1.getApiPath();
                        String serverMessage = t1.getMessage();
                        boolean handled = ErrorCodeRegistry.getInstance().dispatch(errorCode, apiPath, serverMessage);
                        if (!handled || !t1.isSuccess()) {
                            // Throwing inside the zip function ends the stream with onError
                            // carrying this message; an empty server message is replaced by a
                            // generic retry text.
                            throw new RuntimeException(TextUtils.isEmpty(serverMessage) ? "网络开小差了，请稍后再试~" : serverMessage);
                        }

                        // A successful response with no data is also an error, so subscribers
                        // never get a page without a detail.
                        if (t1.getData() == null) {
                            throw new RuntimeException("未获取到拍品详情");
                        }

                        // 最新出价为空时仍返回拍品详情
                        return new AuctionDetailPageModel(t1.getData(),
                                t2.getData() != null ? t2.getData() : null);
                    }
                });
    }


    /**
     * 请求拍品最新价格（getAuctionLastPrice）的网络请求。
     * <p>
     * 1. 将 itemId 传过去。
     * 2. 返回网络请求的 Observable。
     *
     * @return Observable<WwdzNetResponse < AuctionLastPriceModel>> 网络请求的 Observable
     */
    public Observable<WwdzNetResponse<AuctionLastPriceModel>> getAuctionLastPrice() {
        // Only itemId is sent; scene_id and trace_id are not used for the price.
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        //请求拍品最新出价
        return WwdzNet.getInstance().createService(AuctionServices.class).getAuctionLastprice(map);
    }

    /**
     * 请求拍品最新价格，有数据时通过 LastPriceCallback 回调结果。
     *
     * @param callback LastPriceCallback 处理请求结果的回调
     */
    public void loadLastPrice(LastPriceCallback callback) {
        // Subscribes at once. The callback runs only when data is present and a callback was
        // given; failures are dropped without any call.
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);

        WwdzNet.getInstance().createService(AuctionServices.class).getAuctionLastprice(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionLastPriceModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AuctionLastPriceModel> response) {
                        if (null != response.getData()) {
                            if (null != callback) {
                                callback.onLastPrice(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<AuctionLastPriceModel> errorResponse) {
                    }
                });
    }

    /**
     * Implemented by callers of loadLastPrice; it is called only with a non-null model.
     */
    public interface LastPriceCallback {
        void onLastPrice(AuctionLastPriceModel model);
    }

    /**
     * 点赞请求失败时的回调接口
     */
    public interface LikeCallback {
        /**
         * Called only on failure, with the like value that was requested.
         */
        void onResult(boolean liked);
    }

    /**
     * 点赞或取消点赞拍品
     *
     * @param like     {@code true} 点赞拍品
     *                 {@code false} 取消点赞拍品
     * @param callback LikeCallback 请求失败时的回调
     */
    public void likeItem2(final boolean like, final LikeCallback callback) {
        // The requested state goes under "like" as a Boolean, next to itemId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("like", like);

        WwdzNet.getInstance().createService(ReportTypeService.class).likeItem(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> errorResponse) {
                        // On failure the error is toasted and the callback gets the requested
                        // value; for example, a failed like passes true.
                        ToastUtil.showErrorToast(errorType, errorResponse);
                        if (null != callback) {
                            callback.onResult(like);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // Success posts event 30008 and never calls the callback, so the result
                        // reaches only the EventBus subscribers.
                        EventBusUtils.postEvent(new EventMessage<>(30008));
                    }
                });
    }
}
