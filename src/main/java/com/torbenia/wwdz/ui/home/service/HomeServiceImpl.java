/*
 * Loads the guess-you-like feed and turns each item's generic detail into a concrete model before
 * handing the response to a FeedCallback. The request runs through HomeService.getGuessLike2 with
 * a fixed path. The conversion runs on the IO scheduler, and the result then moves to the Android
 * main thread before the callback fires. The callback interfaces at the end let callers receive
 * the feed or goods responses.
 */
package com.torbenia.wwdz.ui.home.service;

import android.content.Context;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.feed.WwdzMainStationGoodsModel;
import com.torbenia.wwdz.ui.feed.WwdzMainStationLiveModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedLiveFeedItemModel;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

public class HomeServiceImpl {


    /**
     * 加载猜你喜欢
     * @param context
     * @param params
     * @param callback
     */
    public static void loadGuessLikeFeed(Context context, Map params, FeedCallback callback){
        // The search path is fixed here; params becomes the JSON body unchanged.
        WwdzNet.getInstance().createService(HomeService.class).getGuessLike2("/activitysearch/bashuguess/search", params)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>>, ObservableSource<WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>>>>() {


                    @Override
                    public ObservableSource<WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>>> apply(WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>> response) throws Exception {
                        // Replaces each item's detail in place, so the response passed on holds
                        // the same list with its detail objects swapped.
                        for(VIPSelectedFeedBaseModel vipSelectedFeedBaseModel : response.getData().getDataList()){
                            // For example, an item with view type "3" has its detail turned into
                            // JSON and parsed back as VIPSelectedLiveFeedItemModel. View types
                            // outside the four cases keep the detail they already had.
                            switch (vipSelectedFeedBaseModel.getViewType()){
                                case "1":
                                    // Serialising and parsing again via GsonUtil rebuilds the
                                    // detail as the concrete model class.
                                    VIPSelectedGoodsFeedItemModel bslGoodsFeedItemDetail = GsonUtil.fromJson2(GsonUtil.toJson2(vipSelectedFeedBaseModel.getDetail()), VIPSelectedGoodsFeedItemModel.class);
                                    // Only the goods-style types, "1" and "100", call
                                    // syncCountdownTime after conversion.
                                    bslGoodsFeedItemDetail.syncCountdownTime();
                                    vipSelectedFeedBaseModel.setDetail(bslGoodsFeedItemDetail);
                                    break;
                                case "3":
                                    VIPSelectedLiveFeedItemModel bslLiveFeedItemDetail = GsonUtil.fromJson2(GsonUtil.toJson2(vipSelectedFeedBaseModel.getDetail()), VIPSelectedLiveFeedItemModel.class);
                                    vipSelectedFeedBaseModel.setDetail(bslLiveFeedItemDetail);
                                    break;
                                case "100":
                                    WwdzMainStationGoodsModel wwdzMainStationGoodsModel = GsonUtil.fromJson2(GsonUtil.toJson2(vipSelectedFeedBaseModel.getDetail()), WwdzMainStationGoodsModel.class);
                                    wwdzMainStationGoodsModel.syncCountdownTime();
                                    vipSelectedFeedBaseModel.setDetail(wwdzMainStationGoodsModel);
                                    break;
                                // This case has no break, so it falls into default, which only
                                // breaks.
                                case "101":
                                    WwdzMainStationLiveModel wwdzMainStationLiveModel = GsonUtil.fromJson2(GsonUtil.toJson2(vipSelectedFeedBaseModel.getDetail()), WwdzMainStationLiveModel.class);
                                    vipSelectedFeedBaseModel.setDetail(wwdzMainStationLiveModel);
                                default:
                                    break;
                            }
                        }
                        // Wraps the same mutated response, so flatMap emits exactly one value per
                        // response.
                        return Observable.just(response);
                    }

                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>>>(context) {

                    @Override
                    public void onSuccess(WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>> response) {
                        // With a null callback, the converted feed is discarded.
                        if(callback != null)
                            callback.onSuccess2(response);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>> errorResponse) {
                        if(callback != null)
                            callback.onError(errorResponse);
                    }
                });
    }

    /**
     * Distinct method names, onSuccess2 and onSuccess3, keep FeedCallback and GoodsCallback apart
     * when one class implements both.
     */
    public interface FeedCallback{
        void onSuccess2(WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>> response);
        void onError(WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>> errorResponse);
    }

    /**
     * Used by HomeServiceImpl$1 to receive GoodsDetailModel list responses.
     */
    public interface GoodsCallback{
        void onSuccess3(WwdzNetResponse<ListData<GoodsDetailModel>> response);
        void onError(WwdzNetResponse<ListData<GoodsDetailModel>> errorResponse);
    }
}
