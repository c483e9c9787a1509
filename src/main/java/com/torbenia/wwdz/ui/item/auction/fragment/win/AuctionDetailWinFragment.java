/*
 * A fragment for the auction detail page that loads the item's last price and then its detail, and
 * binds both into the header, title bar, bottom bar and tip views. Control starts in initView or
 * onRefresh and goes through loadLastPriceThenDetail. That method always goes on to
 * loadAuctionDetail, whether the price request succeeds or fails. A refresh may then call
 * loadRecommendList, which calls showDetailWinGuide, and the guide's paths all end in
 * checkSharePanelParam. State is shared through inherited fields such as itemId, lastPriceModel,
 * auctionDetailModel and detailPageModel. Event-bus codes handled in receiveEvent start the same
 * reload chain again.
 */
package com.torbenia.wwdz.ui.item.auction.fragment.win;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.flutter.biz.FloatingViewOfferSuccessPlugin;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDetailWinGuideDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.onePrice.model.C2cEasyCommentsBean;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedFeedDetailConverter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.soloader.SoLoadUtil;
import com.torbenia.wwdz.util.soloader.SoLoader;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.retrofit.code.ErrorCodeRegistry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionDetailWinFragment extends BaseAuctionFragment {

    /**
     * Written only by event 4004 in receiveEvent, and reset to empty in onResume when it equals
     * "goodsVipShareEnd".
     */
    private String shareEndFlag = "";

    /**
     * Sets an empty argument bundle, so the item id and other inputs must reach the inherited
     * fields some other way.
     */
    public static AuctionDetailWinFragment newInstance() {
        Bundle args = new Bundle();
        AuctionDetailWinFragment fragment = new AuctionDetailWinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_detail_win_v3;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        loadLastPriceThenDetail(true);
        loadEasyComments();
    }

    /**
     * Builds the page model from the detail response and the lastPriceModel field, which the
     * caller should have set first. It then binds every section and, on a refresh, chooses between
     * loading recommendations and checking the share panel.
     */
    public void loadAuctionDetail(final boolean isRefresh) {
        Map<String, Object> param = new HashMap<>();
        param.put("itemId", itemId);
        param.put("scene_id", sceneId);
        param.put("trace_id", traceId);
        CacheOptions.Builder2 cacheBuilder = CacheOptions.builder();
        cacheBuilder.setMaxAge(2160000L);
        // Caching is turned off for this request, so the max-age and entry limits set around this
        // line have no effect while it stays disabled.
        cacheBuilder.setEnabled(false);
        cacheBuilder.setMaxEntries(3);
        WwdzNet.getInstance().createService(AuctionServices.class).getAuctionDetail(
                param,
                cacheBuilder.build())
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionDetailModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AuctionDetailModel> response) {
                        try {
                            // Returns early when isFragmentEnable() is false, so a late response
                            // touches no view.
                            if (!isFragmentEnable()) {
                                return;
                            }
                            emptyView.hide();
                            recyclerView.setRefreshing(false);
                            AuctionDetailPageModel pageModel = new AuctionDetailPageModel();
                            pageModel.setDetailModel(response.getData());
                            pageModel.setLastPriceModel(lastPriceModel);
                            // This inner try keeps a failure in the countdown text from stopping
                            // the rest of the binding; the error is only logged.
                            try {
                                if (ValueUtils.isNotNull(lastPriceModel)) {
                                    if (null != auctionHeader) {
                                        if (null != auctionHeader.auction_status_view) {
                                            // When the detail has no itemVO, -1 is passed as the
                                            // item type.
                                            auctionHeader.auction_status_view.setTimingText(
                                                    lastPriceModel.getDelayedString(),
                                                    ValueUtils.isNotNull(pageModel.getDetailModel().getItemVO()) ? pageModel.getDetailModel().getItemVO().getType() : -1);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                LogConfig.logInfo("异常了--->" + e.getMessage());
                            }
                            ViewUtils.setVisible(view_auction_skeleton, false);
                            // These fields are assigned before the later steps in this method, so
                            // the recommend-list decision below reads auctionDetailModel from this
                            // response.
                            detailPageModel = pageModel;
                            auctionDetailModel = detailPageModel.getDetailModel();
                            lastPriceModel = pageModel.getLastPriceModel();
                            if (null != auctionHeader) {
                                auctionHeader.bindData(pageModel, response.isCache());
                                if (pageModel.getDetailModel() != null) {
                                    pageModel.getDetailModel().getBuyer();
                                }
                            }
                            // showMissedVipDialog runs only when showWinnerDialog reports that it
                            // did not show.
                            if (!showWinnerDialog()) {
                                showMissedVipDialog();
                            }

                            // The click listener captures this response's model, so a later tap
                            // uses this data even after a newer refresh has replaced
                            // detailPageModel.
                            final AuctionDetailPageModel finalPageModel = pageModel;
                            auction_title_bar.setData(pageModel);
                            ll_auction_bottom.setData(pageModel);
                            rl_bottom_new_year_tips.setData(pageModel);
                            v_bottom_chat_tips_view.setFragment(AuctionDetailWinFragment.this);
                            v_bottom_chat_tips_view.setData(pageModel);
                            scheduleLiveRefresh();
                            // Recommendations load only on a refresh where the header has none
                            // yet. A buyer that is null or not the owner gets the list. For the
                            // owner (isMyItem true), only the share panel check runs.
                            if (isRefresh) {
                                if (auctionHeader != null && ValueUtils.isEmpty(auctionHeader.getRecommendData())) {
                                    if (auctionDetailModel.getBuyer() == null) {
                                        loadRecommendList(true);
                                    } else if (!auctionDetailModel.getBuyer().isMyItem()) {
                                        loadRecommendList(true);
                                    } else {
                                        checkSharePanelParam();
                                    }
                                }
                            }
                            // Reports ingot task step 1 for this load; event 1004 reports step 2.
                            uploadIngotTask("AuctionDetailWinFragment", auctionDetailModel, 1, isRefresh);
                            // The decoration entry is shown only when the detail has an activity
                            // with decoration enabled; otherwise it is hidden.
                            if (pageModel.getDetailModel() != null && pageModel.getDetailModel().getActivity() != null && pageModel.getDetailModel().getActivity().isDecorationEnable()) {
                                ivPictureEnter.setVisibility(View.VISIBLE);
                                ivPictureEnter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A native library must be loaded before the decoration
                                        // page can open. onDownloading shows or dismisses a
                                        // blocking loading dialog, and the route opens only from
                                        // onSuccess.
                                        SoLoadUtil.loadSmartCropperSo(new SoLoader.SoLoadCallback() {
                                            @Override
                                            public void onDownloading(boolean showLoading) {
                                                if (showLoading) {
                                                    LoadingDialogManager.showWithOptions(getContext(),"初始化图片插件中，请稍后...",false);
                                                } else {
                                                    LoadingDialogManager.dismissAll();
                                                }
                                            }

                                            @Override
                                            public void onFail(String errorMsg) {
                                                ToastUtil.showToastMessage("图片库加载失败:" + errorMsg);
                                            }

                                            @Override
                                            public void onSuccess() {
                                                if (!isFragmentEnable()) {
                                                    return;
                                                }
                                                // The library callback can arrive later, so the
                                                // fragment state and the captured model are checked
                                                // again before the route is built.
                                                if (null == finalPageModel || null == finalPageModel.getDetailModel() || null == finalPageModel.getDetailModel().getItemVO()) {
                                                    return;
                                                }
                                                List<String> topImages = finalPageModel.getDetailModel().getItemVO().getTopImages();
                                                Map<String, Object> imgMap = new HashMap<>();
                                                imgMap.put("imageList", topImages);
                                                Map<String, Object> param = new HashMap<>();
                                                // The images are wrapped as JSON under "imageList".
                                                // For top images ["a.jpg","b.jpg"], imgList becomes
                                                // {"imageList":["a.jpg","b.jpg"]} before
                                                // RouteUtils.map2Pair turns the map into the query
                                                // part.
                                                param.put("imgList", new Gson().toJson(imgMap));
                                                param.put("itemId", finalPageModel.getDetailModel().getItemVO().getItemId());
                                                param.put("itemType", String.valueOf(finalPageModel.getDetailModel().getItemVO().getType()));
                                                String url = "zdwh://wwdz/mall/decoration/select?" + RouteUtils.map2Pair(param);
                                                SchemeUtil.openUrl(getContext(), url);
                                            }
                                        });
                                    }
                                });
                            } else {
                                ivPictureEnter.setVisibility(View.GONE);
                            }
                            // Marks the end of the "AuctionDetail" launch timing, reached only
                            // when all binding above ran without throwing.
                            ActivityLaunchedUtil.get().trace_time_end("AuctionDetail", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<AuctionDetailModel> response) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        ViewUtils.setVisible(view_auction_skeleton, false);
                        recyclerView.setRefreshing(false);
                        ll_auction_bottom.setVisibility(View.GONE);
                        emptyView.showError("网络开小差了，请稍后再试~");
                    }
                });
    }

    /**
     * Fetches one page of recommendations, chosen by listPageIndex and listPageSize, for the
     * item's shop. With isRefresh true, failures stay silent. With false, as in paging from
     * onMoreShow, they show a toast and stop the adapter's load-more.
     */
    protected void loadRecommendList(final boolean isRefresh) {
        if (null != auctionDetailModel && null != auctionDetailModel.getItemVO()) {
            // The shop is picked by isSwitchBC: shopVo's shopId, or else cShopInfoVO's userId.
            // When that id is missing, the method returns before the guide or request, so nothing
            // loads.
            if (auctionDetailModel.isSwitchBC()) {
                if (auctionDetailModel.getShopVo() == null || ValueUtils.isEmptyString(auctionDetailModel.getShopVo().getShopId())) {
                    return;
                }
            } else {
                if (auctionDetailModel.getcShopInfoVO() == null || ValueUtils.isEmptyString(auctionDetailModel.getcShopInfoVO().getUserId())) {
                    return;
                }
            }
            showDetailWinGuide();
            Map<String, Object> param = new HashMap<>();
            param.put("itemId", itemId);
            param.put("itemType", String.valueOf(auctionDetailModel.getItemVO().getType()));
            // In the non-BC case the same userId is sent as both shopId and shopUserId; for
            // example, userId "u1" gives shopId "u1" and shopUserId "u1".
            param.put("shopId",auctionDetailModel.isSwitchBC() ? auctionDetailModel.getShopVo().getShopId() : auctionDetailModel.getcShopInfoVO().getUserId());
            param.put("pageSize", listPageSize);
            param.put("pageIndex", listPageIndex);
            param.put("shopUserId", auctionDetailModel.isSwitchBC() ? auctionDetailModel.getShopVo().getUserId() : auctionDetailModel.getcShopInfoVO().getUserId());
            CacheOptions cacheOptions = null;
            // Only the first page is cached, with at most 3 entries; later pages pass null cache
            // options.
            if (listPageIndex == 1) {
                CacheOptions.Builder2 cacheBuilder = CacheOptions.builder();
                cacheBuilder.setMaxEntries(3);
                cacheBuilder.setMaxAge(360000L);
                cacheOptions = cacheBuilder.build();
            }
            WwdzNet.getInstance().createService(AuctionServices.class).getGuessLikeVipWinList(param,cacheOptions)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(new Function<WwdzNetResponse<VIPSelectedGoodsFeedModel>, ObservableSource<WwdzNetResponse<VIPSelectedGoodsFeedModel>>>() {
                        @Override
                        public ObservableSource<WwdzNetResponse<VIPSelectedGoodsFeedModel>> apply(WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                            if (null != response) { // 只有在业务接口code验证失败以外，才去做业务UI处理
                                int code = response.getCode();
                                String apiPath = response.getApiPath();
                                String message = response.getMessage();
                                // The registry gets the code first, and details are converted only
                                // when it allows going on and the response reports both transport
                                // and business success. The same response object is emitted either
                                // way.
                                boolean canNext = ErrorCodeRegistry.getInstance().dispatch(code, apiPath, message);
                                if (canNext && response.isSuccess() && response.isBizSuccess()) {
                                    VIPSelectedGoodsFeedModel data = response.getData();
                                    if (null != data && null != data.getDataList()) {
                                        VIPSelectedFeedDetailConverter.convertDetails(data.getDataList());
                                    }
                                }
                            }
                            return Observable.just(response);
                        }
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedGoodsFeedModel>>(getContext()) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                            if (!isFragmentEnable()) {
                                return;
                            }
                            if (response.getData() != null) {
                                if (ValueUtils.isNotEmpty(response.getData().getDataList())) {
                                    // Each detail that is a CountdownModel has its countdown
                                    // synced before the list reaches the header; null entries and
                                    // other detail types are skipped.
                                    for (int i = 0; i < response.getData().getDataList().size(); i++) {
                                        if (response.getData().getDataList().get(i) != null && response.getData().getDataList().get(i).getDetail() instanceof CountdownModel) {
                                            ((CountdownModel) response.getData().getDataList().get(i).getDetail()).syncCountdownTime();
                                        }
                                    }
                                }
                                auctionHeader.setRecommendData(response.getData().getDataList());
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                            if (!isFragmentEnable()) {
                                return;
                            }
                            if (!isRefresh) {
                                ToastUtil.showErrorToast(errorType, response);
                                listAdapter.stopMore();
                            }
                        }
                    });
        }

    }

    /**
     * Fetches quick comment suggestions for the chat tips view. Null or empty data is ignored, and
     * so are failures.
     */
    public void loadEasyComments() {
        WwdzNet.getInstance().createService(AuctionServices.class).getC2cEasyComments()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<C2cEasyCommentsBean>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<C2cEasyCommentsBean>> response) {
                        if (response.getData() == null || response.getData().isEmpty()) {
                            return;
                        }
                        if (v_bottom_chat_tips_view != null) {
                            v_bottom_chat_tips_view.setCommentList(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<C2cEasyCommentsBean>> response) {
                    }
                });
    }


    /**
     * Loads the last price first so loadAuctionDetail can merge it into the page model. On error
     * the detail still loads, and lastPriceModel then keeps its earlier value.
     */
    public void loadLastPriceThenDetail(final boolean isRefresh) {
        Map<String, Object> param = new HashMap<>();
        param.put("itemId", itemId);
        WwdzNet.getInstance().createService(AuctionServices.class)
                .getAuctionLastprice(param)
                .subscribe(new Observer<WwdzNetResponse<AuctionLastPriceModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the shared disposables collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WwdzNetResponse<AuctionLastPriceModel> response) {
                        // Overwritten even when the response holds no data, so the detail then
                        // binds with a null last price.
                        lastPriceModel =  response.getData();
                        loadAuctionDetail(isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadAuctionDetail(isRefresh);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadRecommendList(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reschedules the live refresh each time the page resumes, as loadAuctionDetail does after
        // every successful bind.
        scheduleLiveRefresh();
        if ("goodsVipShareEnd".equals(shareEndFlag)) {
            shareEndFlag = "";
        }
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 4004:
                // Stores the event payload, which must be a String, as the share-end flag that
                // onResume checks.
                shareEndFlag = (String) event.getData();
                return;
            case 5001:
            case 6105:
            case 1024:
            case 1025:
            case 1018:
                loadLastPriceThenDetail(false);
                return;
            case 8063:
                bindLastPrice();
                return;
            case 30006:
                // Simulates a tap on the bottom bar's action button, so that button's own click
                // handling runs.
                ll_auction_bottom.findViewById(R.id.tv_action).performClick();
                return;
            case 1004:
                // Like 1063 below, this case reacts only when the event refers to this item.
                if (TextUtils.equals(itemId, (String) event.getData())) {
                    loadLastPriceThenDetail(false);
                    // After reloading, posts event 8066 carrying the first top image when one
                    // exists, shows the message notice dialog and reports ingot task step 2.
                    FloatingViewOfferSuccessPlugin.OfferSuccessParams params = new FloatingViewOfferSuccessPlugin.OfferSuccessParams();
                    if (auctionDetailModel != null && auctionDetailModel.getItemVO() != null && ValueUtils.isNotEmpty(auctionDetailModel.getItemVO().getTopImages())) {
                        params.setFirstTopImage(auctionDetailModel.getItemVO().getTopImages().get(0));
                    }
                    EventBusUtils.postEvent(new EventMessage<>(8066, params));
                    showMessageNoticeDialog();
                    uploadIngotTask("AuctionDetailWinFragment", auctionDetailModel, 2, true);
                }
                return;
            case 1002:
            case 1003:
                loadLastPriceThenDetail(false);
                return;
            case 1063:
                if (TextUtils.equals(itemId, (String) event.getData())) {
                    loadLastPriceThenDetail(false);
                }
                return;
            case 1064:
                loadLastPriceThenDetail(false);
                return;
            case 8081:
                // Moves arw_view up by 165dp only while the new-year tips bar is visible.
                if (ViewUtils.isVisible(rl_bottom_new_year_tips)) {
                    arw_view.setBottomOffset(ViewUtil.dpToPx(165.0F));
                }
                return;
            case 8082:
                loadLastPriceThenDetail(false);
                return;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadLastPriceThenDetail(true);
    }

    @Override
    public String getPageTitle() {
        return "精选拍品详情页V1";
    }

    /**
     * Every path ends in checkSharePanelParam: at once for the item's owner, a missing buyer, or a
     * guide already shown, and after step two for a first-time guide.
     */
    public void showDetailWinGuide() {
        if (null != auctionDetailModel && null != auctionDetailModel.getBuyer()) { // 买家才展示流程引导
            if (auctionDetailModel.getBuyer().isMyItem()) {
                checkSharePanelParam();
                return;
            }
            // The preference flag is set as soon as the dialog is shown, so the guide appears at
            // most once until that preference is cleared.
            if (!PreferenceUtil.getInstance().getBooleanOrDefault("show_detail_win_guide", false)) {
                // Posting waits until the title view is laid out, so getLocationInWindow returns
                // its real on-screen position.
                auctionHeader.findViewById(R.id.tv_flow_title).post(new Runnable() {
                    @Override
                    public void run() {
                        int[] pos = new int[2];
                        auctionHeader.findViewById(R.id.tv_flow_title).getLocationInWindow(pos);
                        AuctionDetailWinGuideDialog guideDialog = new AuctionDetailWinGuideDialog();
                        // Places the dialog 14dp above the title, net of the 24dp and 10dp terms,
                        // less the navigation bar height. For example, with the title at 800px,
                        // 1dp equal to 3px and a 0px navigation bar, y is 800 - 72 + 30 = 758.
                        guideDialog.setY(pos[1] - ViewUtil.dpToPx(24.0F) - ScreenUtils2.getNavigationBarHeight(getContext()) + ViewUtil.dpToPx(10.0F));
                        guideDialog.setOnStepOneListener((int y) -> {
                            scrollToTarget(y);
                        });
                        guideDialog.setOnStepTwoListener(() -> {
                            onGuideStepTwo(guideDialog);
                        });
                        guideDialog.show(AuctionDetailWinFragment.this);
                        PreferenceUtil.getInstance().putBoolean("show_detail_win_guide", Boolean.TRUE);
                    }

                    private void scrollToTarget(int y) {
                        int[] pos = new int[2];
                        auctionHeader.findViewById(R.id.ll_share_panel).getLocationInWindow(pos);
                        // Scrolls the list so the share panel lands 64dp plus the navigation bar
                        // height above the y the dialog reports for step one.
                        recyclerView.getRecyclerView().smoothScrollBy(0, pos[1] - y - ViewUtil.dpToPx(64.0F) - ScreenUtils2.getNavigationBarHeight(getContext()));
                    }

                    private void onGuideStepTwo(AuctionDetailWinGuideDialog guideDialog) {
                        // Step two closes the guide, scrolls back to the top and only then runs
                        // the share panel check.
                        guideDialog.close();
                        recyclerView.getRecyclerView().smoothScrollToPosition(0);
                        checkSharePanelParam();
                    }
                });
            } else {
                checkSharePanelParam();
            }

        } else {
            checkSharePanelParam();
        }
    }
}
