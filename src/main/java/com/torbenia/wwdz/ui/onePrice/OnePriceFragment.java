/*
 * The concrete one-price detail page. On setup and on each refresh it loads the item detail,
 * spreads it over the header, bottom bar, title bar and bottom tips, and then loads a paged list
 * of goods below the header. A refresh reloads the detail, and the detail's onNext reloads the
 * first list page. Reaching the end of the list requests the next page using the base list's
 * current page index and size. Event bus codes hide the tips, reload bid records and start chat,
 * or hide the follow guide.
 */
package com.torbenia.wwdz.ui.onePrice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedFeedDetailConverter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.retrofit.code.ErrorCodeRegistry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OnePriceFragment extends BaseOnePriceFragment {


    public static OnePriceFragment newInstance() {
        // The arguments bundle starts empty, so itemId, sceneId and traceId stay null unless the
        // caller puts them into getArguments() before initView runs.
        Bundle args = new Bundle();
        OnePriceFragment fragment = new OnePriceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The first load starts only after the base setup, so the header, adapter and bars exist
        // before any result arrives.
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Passes false, so the next page is appended to the rows already shown.
        loadBargainList(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Passes true, so a successful detail load also reloads the first list page.
        loadAuctionDetail(true);
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 8081:
                ViewUtils.hideView(rl_bottom_new_year_tips);
                break;
            case 1035:
                // Acts only while this page is resumed, so an instance in the background neither
                // reloads records nor starts chat. The header, its bid-history view and the bottom
                // bar are each null-checked.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    if (header != null && header.view_bid_history != null) {
                        header.view_bid_history.loadRecords();
                    }
                    if (ll_auction_bottom != null) {
                        ll_auction_bottom.startChat();
                    }
                }
                break;

            case 1115:
                // Unboxes the event data as a Boolean, so this code needs a non-null Boolean
                // payload; true hides the follow guide.
                if ((Boolean) event.getData()) {
                    cl_bottom_follow_guide.hide();
                }
                break;
        }
    }

    private void loadAuctionDetail(final boolean isRefresh) {
        // Subscribes without choosing a scheduler, and stores the disposable in
        // compositeDisposable so that onDestroyView can cancel the request.
        getAuctionDetail3()
                .subscribe(new Observer<WwdzNetResponse<AuctionDetailModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WwdzNetResponse<AuctionDetailModel> wwdzNetResponse) {
                        try {
                            // detailModel is overwritten even when the body is null. A null body
                            // returns here and leaves the views, the skeleton and the list as they
                            // were.
                            detailModel = wwdzNetResponse.getData();
                            if (detailModel == null) {
                                return;
                            }

                            header.setData(detailModel);
                            ll_auction_bottom.setData(detailModel);
                            auction_title_bar.setData(detailModel);

                            // The limit check runs on every successful load, so a refresh can show
                            // its dialog again.
                            orderLimitBuy();

                            // The follow guide and the tips take a page model that wraps the
                            // detail, not the detail itself.
                            AuctionDetailPageModel pageModel = new AuctionDetailPageModel();
                            pageModel.setDetailModel(detailModel);

                            cl_bottom_follow_guide.setData(pageModel);
                            rl_bottom_new_year_tips.setData(pageModel);

                            // On refresh the first list page loads unless the buyer block says the
                            // viewer owns the item. A null buyer loads it, a buyer with isMyItem
                            // false loads it, and isMyItem true skips it.
                            if (isRefresh) {
                                if (detailModel.getBuyer() == null) {
                                    loadBargainList(true);
                                } else {
                                    if (!detailModel.getBuyer().isMyItem()) {
                                        loadBargainList(true);
                                    }
                                }
                            }

                            if (auction_title_bar != null && detailModel != null && detailModel.getBuyer() != null) {
                                // The favorite icon is set from the buyer block, after setData has
                                // run on the title bar.
                                auction_title_bar.setFavedView(detailModel.getBuyer().isFaved());
                            }

                            // The skeleton is hidden only after every view has its data, and the
                            // share guide comes last. An exception in any earlier step is printed
                            // and swallowed, which skips both.
                            ViewUtils.setVisible(view_auction_skeleton, false);
                            showShareGuideDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Views are touched only while isFragmentEnable holds. An error message
                        // that contains Chinese text is shown as is; a null error, an empty
                        // message or any other message falls back to the fixed network text.
                        if (isFragmentEnable()) {
                            recyclerView.setRefreshing(false);
                            if (e != null && !TextUtils.isEmpty(e.getMessage()) && TextFormatUtils.containsChinese(e.getMessage())) {
                                emptyView.showError(e.getMessage());
                            } else {
                                emptyView.showError("网络开小差了，请稍后再试~");
                            }
                            ViewUtils.setVisible(view_auction_skeleton, false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isFragmentEnable()) {
                            // On completion, refreshing stops and the empty view is hidden.
                            recyclerView.setRefreshing(false);
                            emptyView.hide();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return 2131493516;
    }

    @Override
    protected void loadBargainList(boolean isRefresh) {
        super.loadBargainList(isRefresh);
        // Needs a loaded detail for the shop id; until one is loaded, the method returns without
        // making a request.
        if (detailModel == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("shopId", detailModel.getShopId());
        // Page size and index come from the base list fields, so they follow the base class's
        // paging state.
        map.put("pageSize", listPageSize);
        map.put("pageIndex", listPageIndex);
        WwdzNet.getInstance().createService(AuctionServices.class)
                .getBargainDetailList(map)
                .observeOn(Schedulers.io())
                .flatMap(new Function<WwdzNetResponse<VIPSelectedGoodsFeedModel>, ObservableSource<WwdzNetResponse<VIPSelectedGoodsFeedModel>>>() {
                    @Override
                    public ObservableSource<WwdzNetResponse<VIPSelectedGoodsFeedModel>> apply(final WwdzNetResponse<VIPSelectedGoodsFeedModel> wwdzResponse) {
                        // 处理网络响应异常
                        if (wwdzResponse != null) {
                            int code = wwdzResponse.getCode();
                            String apiPath = wwdzResponse.getApiPath();
                            String errorMessage = wwdzResponse.getMessage();
                            // Error codes are dispatched to the registry first. The details are
                            // converted only when the dispatch returns true and the response
                            // reports both isSuccess and isBizSuccess. The response is passed on
                            // either way, so the observer also receives failures.
                            boolean isErrorHandled = ErrorCodeRegistry.getInstance()
                                    .dispatch(code, apiPath, errorMessage);
                            if(isErrorHandled && wwdzResponse.isSuccess() && wwdzResponse.isBizSuccess()) {
                                VIPSelectedGoodsFeedModel baseResponse = wwdzResponse.getData();
                                if(baseResponse != null && baseResponse.getDataList() != null) {
                                    VIPSelectedFeedDetailConverter.convertDetails(baseResponse.getDataList());
                                }
                            }
                        }
                        return Observable.just(wwdzResponse);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedGoodsFeedModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedGoodsFeedModel> vipSelectedGoodsFeedModelWwdzNetResponse) {
                        // Nothing is changed once the fragment is no longer enabled.
                        if (isFragmentEnable()) {
                            if (vipSelectedGoodsFeedModelWwdzNetResponse.getData() != null) {
                                if (ValueUtils.isNotEmptyCollection(vipSelectedGoodsFeedModelWwdzNetResponse.getData().getDataList())) {
                                    // Each row whose detail is a CountdownModel calls
                                    // syncCountdownTime before the rows reach the adapter.
                                    for (int i = 0; i < vipSelectedGoodsFeedModelWwdzNetResponse.getData().getDataList().size(); i++) {
                                        if (vipSelectedGoodsFeedModelWwdzNetResponse.getData().getDataList().get(i) != null
                                                && (vipSelectedGoodsFeedModelWwdzNetResponse.getData().getDataList().get(i)).getDetail() instanceof CountdownModel) {
                                            ((CountdownModel) (vipSelectedGoodsFeedModelWwdzNetResponse.getData().getDataList().get(i)).getDetail()).syncCountdownTime();
                                        }
                                    }
                                }

                                // A refresh clears the old rows first. An empty first page then
                                // hides the header's bottom divider and returns, so stopMore is
                                // not called for it.
                                if (isRefresh) {
                                    listAdapter.clear();
                                    if (ValueUtils.isEmptyCollection(vipSelectedGoodsFeedModelWwdzNetResponse.getData().getDataList())) {
                                        header.setBottomDividerVisible(false);
                                        return;
                                    } else {
                                        header.setBottomDividerVisible(true);
                                    }
                                }
                                // Rows are appended, and an empty page ends paging. For example, a
                                // next page that returns no rows adds nothing and calls stopMore.
                                listAdapter.add(vipSelectedGoodsFeedModelWwdzNetResponse.getData().getDataList());
                                if (ValueUtils.isEmptyCollection(vipSelectedGoodsFeedModelWwdzNetResponse.getData().getDataList())) {
                                    listAdapter.stopMore();
                                }
                            } else {
                                // With no data body, only a next-page load stops paging; a refresh
                                // leaves the current rows in place.
                                if (!isRefresh) {
                                    listAdapter.stopMore();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<VIPSelectedGoodsFeedModel> wwdzResponse) {
                        // Only next-page failures show a toast and stop paging; a failed refresh
                        // changes nothing here.
                        if (isFragmentEnable() && !isRefresh) {
                            ToastUtil.showErrorToast(netErrorType, wwdzResponse);
                            listAdapter.stopMore();
                        }
                    }
                });
    }
}
