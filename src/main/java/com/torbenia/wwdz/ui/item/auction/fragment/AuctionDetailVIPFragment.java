/*
 * Drives the VIP auction item detail screen: it binds the views, loads the page model (detail plus
 * last price) into a header, a title bar and a bottom button bar, and pages a recommendation feed
 * below the header in a RecyclerView. Each completed load writes the fields pageModel,
 * auctionDetailModel and lastPriceModel, and the event handlers, dialogs and click listeners read
 * those fields later, so they always see the most recent finished load. The first feed page is
 * requested only after a refresh that finds the feed empty and the item not the buyer's own; later
 * pages come through onMoreShow. Event-bus messages trigger reloads, bottom-button updates and
 * heat refreshes, and a finished ingot task plays a title animation and shows a timed popup.
 */
package com.torbenia.wwdz.ui.item.auction.fragment;

import com.torbenia.wwdz.util.TextFormatUtils;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.flutter.biz.AuctionRecordWindow;
import com.torbenia.wwdz.flutter.biz.FloatingViewOfferSuccessPlugin;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.torbenia.wwdz.ui.goods.view.GoodsPullOffShelvesView;
import com.torbenia.wwdz.ui.home.StatusBarDarkModeHelper;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.item.auction.DetailsGuideManage;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionMissedVIPDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionWinnerDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ActivityBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.item.auction.view.SimpleCallback;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionBottomButtonVIP;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionReturnTopImage;
import com.torbenia.wwdz.ui.item.auction.view.component.GuideBubbleView;
import com.torbenia.wwdz.ui.item.auction.view.header.AuctionHeaderVIP;
import com.torbenia.wwdz.ui.item.auction.view.skeleton.AuctionDetailVIPSkeletonView;
import com.torbenia.wwdz.ui.item.auction.view.title.OptionListener;
import com.torbenia.wwdz.ui.item.auction.view.title.newtitle.AuctionTitleBarVIP;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedFeedDetailConverter;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedOfferNewDialog;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.soloader.SoLoadUtil;
import com.torbenia.wwdz.util.soloader.SoLoader;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍卖详情页 VIP商品的详情页面
 */
public class AuctionDetailVIPFragment extends BaseAuctionDetailVIPFragment {

    /**
     * Cleared as soon as either winner dialog variant is shown, so later reloads in the same
     * fragment instance never show a winner dialog again.
     */
    private boolean canShowDialog = true;

    @BindView(R.id.auction_title_bar)
    public AuctionTitleBarVIP auction_title_bar;
    @BindView(R.id.ll_auction_bottom)
    public AuctionBottomButtonVIP ll_auction_bottom;
    @BindView(R.id.guide_bubble_view)
    public GuideBubbleView guide_bubble_view;
    @BindView(R.id.iv_return_top_image)
    public AuctionReturnTopImage iv_return_top_image;
    @BindView(R.id.arw_view)
    AuctionRecordWindow arw_view;
    @BindView(R.id.iv_ingot_popup_content)
    ImageView ivIngotPopupContent;
    @BindView(R.id.iv_ingot_popup)
    ConstraintLayout ivIngotPopup;
    @BindView(R.id.view_close)
    View viewClose;
    @BindView(R.id.iv_picture_enter)
    TrackImageView ivPictureEnter;
    @BindView(R.id.goods_pull_off_shelves_view)
    GoodsPullOffShelvesView mGoodsPullOffShelvesView;
    @BindView(R.id.view_skeleton)
    AuctionDetailVIPSkeletonView view_skeleton;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    /**
     * Latest page model delivered to onNext; updateBottomButtonHouse builds its own local of the
     * same name instead of using this field.
     */
    private AuctionDetailPageModel pageModel;
    /**
     * Adapter position for the second pass of scrollToPosition; it is meaningful only while
     * pendingScroll is true.
     */
    private int pendingPosition;
    /**
     * Set by scrollToPosition when the target was outside the laid-out children;
     * offlineScrollListener clears it on the next idle state and scrolls again.
     */
    private boolean pendingScroll;
    /**
     * Kept so each updatePullOffShelves call can remove the listener added by the previous load,
     * because the page can reload many times and each load would otherwise add one more.
     */
    private RecyclerView.OnScrollListener offlineScrollListener;
    /**
     * Built in onNext only when headerView is non-null; the dismiss listeners of all three dialogs
     * call checkGuideDisplay on it, so dialogs are only shown after it exists.
     */
    private DetailsGuideManage guideManage;
    //上一次处理的事件
    private String lastEvent = "";

    public static AuctionDetailVIPFragment newInstance() {
        return new AuctionDetailVIPFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_auction_detail_vip;
    }

    /**
     * bindTitleAndBottomListeners runs after initFeedList so the feed list and header are set up
     * before the title bar attaches its scroll listener to the inner RecyclerView.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initFeedList();
        bindTitleAndBottomListeners();
    }

    @Override
    public String getPageTitle() {
        return "精选拍品详情页";
    }


    private void initFeedList() {
        initRecyclerView(getRootView(), true, 3, 2);
        listAdapter = new WwdzFeedAdapter(getContext(), this, getLifecycle());
        recyclerView.setAdapter(listAdapter);
        // Turning off clipping on the list and on the header lets child views draw outside their
        // own bounds and into the padding area instead of being cut off.
        recyclerView.getRecyclerView().setClipToPadding(false);
        recyclerView.getRecyclerView().setClipChildren(false);
        // The header is created once here; the ItemView below returns this same instance from
        // onCreateView rather than inflating a new view each time.
        headerView = new AuctionHeaderVIP(getContext(), recyclerView.getRecyclerView(), getLifecycle());
        headerView.setClipToPadding(false);
        headerView.setClipChildren(false);
        listAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup viewGroup) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });


        ll_auction_bottom.setTargetObject(this);

        // The two remind callbacks mirror each other: a remind change reported by the bottom bar
        // marks the header's status view as reminded, and one reported by the header switches the
        // bottom button to its start-auction state, so both stay in step whichever side fires
        // first.
        ll_auction_bottom.setChangeRemindInterface(new SimpleCallback() {
            @Override
            public void execute() {
                if (headerView != null && headerView.auction_status_view != null) {
                    headerView.auction_status_view.markRemindedState();
                }
            }
        });
        headerView.setChangeRemindInterface(new SimpleCallback() {
            @Override
            public void execute() {
                if (ll_auction_bottom != null && ll_auction_bottom.auction_bottom_button != null) {
                    ll_auction_bottom.auction_bottom_button.setStartAuctionState();
                }
            }
        });

        // Back-to-top resets the header's tracked scroll offset to 0 and restores the title bar,
        // so both match the list once it is back at its top.
        iv_return_top_image.attachToRecyclerView(recyclerView.getRecyclerView());
        iv_return_top_image.setOnTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerView.setRvScrollY(0);
                auction_title_bar.resetTitleBar();
            }
        });

        // The record window follows the same inner RecyclerView and is tied to the fragment
        // lifecycle.
        arw_view.attachRecyclerView(recyclerView.getRecyclerView());
        arw_view.attach(getLifecycle(), 1);

        // The first load is treated as a refresh, so onNext may also request the first feed page
        // and run the ingot task.
        loadPageData(true);
        // 实景装裱入口
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setTitle("实景装裱入口按钮");
        trackViewData.setButtonName("实景装裱入口按钮");
        // Tracking data is attached to the decoration entry once here; its visibility and click
        // handling are set on each load in onNext.
        ivPictureEnter.setTrackViewData(trackViewData);
    }

    private void bindTitleAndBottomListeners() {
        // The context is cast to Activity for the status bar helper, so the fragment must be
        // attached to an Activity when this runs.
        StatusBarDarkModeHelper.setLightStatusBar((Activity) getContext(), false);
        auction_title_bar.setLifecycle(getLifecycle());
        auction_title_bar.attachScrollListener(recyclerView.getRecyclerView());
        auction_title_bar.setOptionListener(new OptionListener() {
            @Override
            public void onFavoriteClick() {
                // The toast and icon flip immediately. On failure the callback reports the
                // requested state, and the icon is set back to the opposite.
                ToastUtils.showToastText(getContext(), !auction_title_bar.faved ? "收藏成功" : "取消收藏成功");
                auction_title_bar.setFavedView(!auction_title_bar.faved);
                likeItem2(auction_title_bar.faved, new LikeCallback() {
                    @Override
                    public void onResult(boolean faved) {
                        auction_title_bar.setFavedView(!faved);
                    }
                });
            }

            @Override
            public void onShareClick() {
                showShareDialog();
            }

            @Override
            public void onFootprintClick() {
                // Opens the footprint page only when the loaded detail has a non-empty URL; a tap
                // before the first load finishes does nothing.
                if (auctionDetailModel != null && auctionDetailModel.getItemVO() != null && ValueUtils.isNotEmptyText(auctionDetailModel.getItemVO().getFootPrintUrl())) {
                    SchemeUtil.openUrl(getContext(), auctionDetailModel.getItemVO().getFootPrintUrl());
                }
            }
        });

        ll_auction_bottom.setOptionListener(new AuctionBottomButtonVIP.BottomActionListener() {
            @Override
            public void onShare() {
                showShareDialog();
            }

            @Override
            public void onShopEnter() {
                // The shop-entry tap here only dismisses the guide bubble stored under this
                // preference key.
                if (guide_bubble_view != null) {
                    guide_bubble_view.dismissBubble("bkey_show_auction_bottom_bubble");
                }
            }

            @Override
            public void onBatchSend() {
                // Same guard as the footprint link: nothing opens until a detail with a non-empty
                // mass-sending URL has been loaded.
                if (auctionDetailModel != null && auctionDetailModel.getItemVO() != null && ValueUtils.isNotEmptyText(auctionDetailModel.getItemVO().getMassSendingUrl())) {
                    SchemeUtil.openUrl(getContext(), auctionDetailModel.getItemVO().getMassSendingUrl());
                }
            }
        });
    }

    /**
     * Load-more from the adapter requests the next feed page as a non-refresh, so a failure shows
     * a toast and stops the load-more footer.
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();
        onLiveStateChanged(false);
    }

    /**
     * Requests one page of the recommendation feed for this item and shop, using the page index
     * and size held by the base class, converts the VIP entries on a background thread, then
     * applies the page to the adapter on the main thread.
     */
    @Override
    protected void onLiveStateChanged(final boolean isRefresh) {
        super.onLiveStateChanged(isRefresh);
        // No request is made until a detail model has loaded, because the shop id comes from it.
        if (auctionDetailModel == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("shopId", auctionDetailModel.getShopId());
        map.put("pageSize", listPageSize);
        map.put("pageIndex", listPageIndex);
        // Switching to the IO scheduler before flatMap keeps the detail conversion off the main
        // thread; the later observeOn hands the result back to the main thread for adapter
        // updates.
        WwdzNet.getInstance().createService(AuctionServices.class).getGuessLikeVipList(map)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<WwdzNetResponse<VIPSelectedGoodsFeedModel>, ObservableSource<WwdzNetResponse<VIPSelectedGoodsFeedModel>>>() {
                    @Override
                    public ObservableSource<WwdzNetResponse<VIPSelectedGoodsFeedModel>> apply(@NonNull WwdzNetResponse<VIPSelectedGoodsFeedModel> vipSelectedGoodsFeedModelWwdzNetResponse) {
                        if (vipSelectedGoodsFeedModelWwdzNetResponse != null) {
                            int code = vipSelectedGoodsFeedModelWwdzNetResponse.getCode();
                            String apiPath = vipSelectedGoodsFeedModelWwdzNetResponse.getApiPath();
                            String message = vipSelectedGoodsFeedModelWwdzNetResponse.getMessage();
                            // Conversion runs only when the error code registry's dispatch returns
                            // true and the response is both a success and a business success; in
                            // every other case the response is passed on unchanged.
                            if (ErrorCodeRegistry.getInstance().dispatch(code, apiPath, message)) {
                                if (vipSelectedGoodsFeedModelWwdzNetResponse.isSuccess() && vipSelectedGoodsFeedModelWwdzNetResponse.isBizSuccess()) {
                                    // vip数据转换
                                    VIPSelectedGoodsFeedModel vipSelectedGoodsFeedModel = vipSelectedGoodsFeedModelWwdzNetResponse.getData();
                                    if (vipSelectedGoodsFeedModel != null && vipSelectedGoodsFeedModel.getDataList() != null) {
                                        List<VIPSelectedFeedBaseModel> dataList = vipSelectedGoodsFeedModel.getDataList();
                                        VIPSelectedFeedDetailConverter.convertDetails(dataList);
                                    }
                                }
                            }
                        }
                        // The same response object is re-emitted whether or not it was converted,
                        // so the downstream observer always gets the original response.
                        return Observable.just(vipSelectedGoodsFeedModelWwdzNetResponse);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedGoodsFeedModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                        // Failures during a refresh load are silent; only load-more failures show
                        // a toast and stop the load-more footer.
                        if (isFragmentEnable() && !isRefresh) {
                            ToastUtil.showErrorToast(errorType, response);
                            listAdapter.stopMore();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                        // Results that arrive after the fragment is no longer usable are dropped
                        // before touching any view.
                        if (!isFragmentEnable()) {
                            return;
                        }

                        if (response.getData() != null) {
                            if (ValueUtils.isNotEmptyCollection(response.getData().getDataList())) {
                                //处理倒计时
                                for (int i = 0; i < response.getData().getDataList().size(); i++) {
                                    if (response.getData().getDataList().get(i) != null
                                            && response.getData().getDataList().get(i).getDetail() instanceof CountdownModel) {
                                        CountdownModel countdownModel = (CountdownModel) response.getData().getDataList().get(i).getDetail();
                                        countdownModel.syncCountdownTime();
                                    }
                                }
                            }
                            // On refresh the old feed is cleared first; an empty first page hides
                            // the header's bottom divider and returns before add, so stopMore is
                            // not called on that path, while a non-empty page shows the divider.
                            if (isRefresh) {
                                listAdapter.clear();
                                if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                                    headerView.setBottomDividerVisible(false);
                                    return;
                                } else {
                                    headerView.setBottomDividerVisible(true);
                                }
                            }
                            listAdapter.add(response.getData().getDataList());
                            // A non-refresh page that comes back empty stops further load-more
                            // calls; a non-empty page is appended and paging continues.
                            if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                                listAdapter.stopMore();
                            }
                        } else {
                            // With no data object, a refresh leaves the current list untouched
                            // because clear is never reached, while load-more stops paging.
                            if (!isRefresh) {
                                listAdapter.stopMore();
                            }
                        }
                    }
                });
    }

    /**
     * Starts the last-price request and the detail page stream side by side; isRefresh only
     * decides whether the feed request and the ingot task may run from onNext.
     */
    private void loadPageData(boolean isRefresh) {
        loadAuctionLastPrice();

        getAuctionDetailPage().subscribe(new Observer<AuctionDetailPageModel>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is kept in disposables alongside the fragment's other
                // subscriptions.
                disposables.add(disposable);
            }

            @Override
            public void onNext(AuctionDetailPageModel auctionDetailPageModel) {
                try {
                    if (isFragmentEnable()) {
                        // The skeleton is hidden and the page parts are stored in fields before
                        // any view binding, because the dialogs, the guide manager and the bottom
                        // bar below all read auctionDetailModel.
                        ViewUtils.setVisible(view_skeleton, false);
                        pageModel = auctionDetailPageModel;
                        auctionDetailModel = auctionDetailPageModel.getDetailModel();
                        lastPriceModel = auctionDetailPageModel.getLastPriceModel();
                        auction_title_bar.setAgentTraceInfo_(auctionDetailPageModel.getAgentTraceInfo_());
                        if (headerView != null) {
                            headerView.setData(auctionDetailPageModel);
                            auction_title_bar.bindData(auctionDetailModel, auctionDetailPageModel.getAgentTraceInfo_());

                            if (auction_title_bar != null && auctionDetailPageModel.getDetailModel() != null && auctionDetailPageModel.getDetailModel().getBuyer() != null) {
                                auction_title_bar.setFavedView(auctionDetailPageModel.getDetailModel().getBuyer().isFaved());
                            }

                            // A new guide manager is created on every load so it works from the
                            // latest page model and share-panel flag.
                            guideManage = new DetailsGuideManage(AuctionDetailVIPFragment.this, auctionDetailPageModel, showSharePanel);
                        }
                        // Dialogs are tried in order: the winner dialog first, then the missed-VIP
                        // dialog only if no winner dialog was shown; the guide check runs here
                        // only when neither appears, otherwise it runs from the shown dialog's
                        // dismiss listener.
                        if (!showWinnerDialog() && !showMissedVipDialog()) {
                            guideManage.checkGuideDisplay();
                        }
                        ll_auction_bottom.setData(auctionDetailPageModel);
                        refreshLiveLayout();
                        // The feed is requested from here only on a refresh with an empty adapter,
                        // and only when the buyer block is missing or the item is not the buyer's
                        // own; for the buyer's own item no feed page is loaded.
                        if (isRefresh && listAdapter.getAllData().size() == 0) {
                            if (auctionDetailModel.getBuyer() == null) {
                                onLiveStateChanged(true);
                            } else {
                                if (!auctionDetailModel.getBuyer().isMyItem()) {
                                    onLiveStateChanged(true);
                                }
                            }

                        }

                        // Page loads pass type 1 and the offer event passes type 2;
                        // uploadIngotTask does nothing unless isRefresh is true, so non-refresh
                        // reloads skip it.
                        uploadIngotTask("AuctionDetailVIPFragment", auctionDetailModel, 1, isRefresh);
                        updatePullOffShelves();

                        // The decoration entry is shown only when the activity's decoration flag
                        // is set; a tap first runs SoLoadUtil.loadSmartCropperSo and opens the
                        // decoration route only from its success callback.
                        if (auctionDetailPageModel != null && auctionDetailPageModel.getDetailModel() != null && auctionDetailPageModel.getDetailModel().getActivity() != null && auctionDetailPageModel.getDetailModel().getActivity().isDecorationEnable()) {
                            // 实景装裱入口
                            ivPictureEnter.setVisibility(View.VISIBLE);

                            ivPictureEnter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SoLoadUtil.loadSmartCropperSo(new SoLoader.SoLoadCallback() {
                                        @Override
                                        public void onSuccess() {
                                            // The loader callback can arrive after the fragment
                                            // has gone, so the state is checked again before
                                            // navigating.
                                            if (!isFragmentEnable()) {
                                                return;
                                            }
                                            if (auctionDetailPageModel != null
                                                    && auctionDetailPageModel.getDetailModel() != null
                                                    && auctionDetailPageModel.getDetailModel().getItemVO() != null) {
                                                List<String> topImages = auctionDetailPageModel.getDetailModel().getItemVO().getTopImages();
                                                // The top image list is wrapped as a map under
                                                // imageList and serialized with Gson into the single
                                                // imgList parameter; for two images a and b the
                                                // value becomes {"imageList":["a","b"]}, sent
                                                // together with the item id and item type.
                                                Map<String, List<String>> map = new HashMap<>();
                                                map.put("imageList", topImages);
                                                Map<String, String> paramMap = new HashMap<>();
                                                Gson gson = new Gson();
                                                String json = gson.toJson(map);
                                                paramMap.put("imgList", json);
                                                paramMap.put("itemId",
                                                        auctionDetailPageModel.getDetailModel().getItemVO().getItemId());
                                                paramMap.put(
                                                        "itemType",
                                                        String.valueOf(
                                                                auctionDetailPageModel.getDetailModel().getItemVO().getType()));
                                                SchemeUtil.openUrl(getContext(), "zdwh://wwdz/mall/decoration/select?" + RouteUtils.map2Pair(paramMap));
                                            }
                                        }

                                        @Override
                                        public void onDownloading(boolean show) {
                                            // The loader reports downloading as a show or hide
                                            // flag, which opens the loading dialog while it runs
                                            // and dismisses every loading dialog when it stops.
                                            if (show) {
                                                LoadingDialogManager.showWithOptions(getContext(), "初始化图片插件中，请稍后...", false);
                                            } else {
                                                LoadingDialogManager.dismissAll();
                                            }
                                        }

                                        @Override
                                        public void onFail(String errorMessage) {
                                            ToastUtil.showToastMessage("图片库加载失败:" + errorMessage);
                                        }
                                    });
                                }
                            });
                        } else {
                            ivPictureEnter.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // On failure the skeleton and the bottom bar are hidden and the empty view shows an
            // error; the error's own message is used only when it contains Chinese text, and any
            // other or empty message falls back to the fixed text.
            @Override
            public void onError(Throwable t) {
                if (isFragmentEnable()) {
                    ViewUtils.setVisible(view_skeleton, false);
                    recyclerView.setRefreshing(false);
                    ll_auction_bottom.setVisibility(View.GONE);
                    if (t != null && !TextUtils.isEmpty(t.getMessage()) && TextFormatUtils.containsChinese(t.getMessage())) {
                        emptyView.showError(t.getMessage());
                    } else {
                        emptyView.showError("网络开小差了，请稍后再试~");
                    }
                }
            }

            // Hiding the empty view after a finished load also removes an error left by an earlier
            // failed load.
            @Override
            public void onComplete() {
                if (isFragmentEnable()) {
                    recyclerView.setRefreshing(false);
                    emptyView.hide();
                }
            }
        });
    }

    /**
     * 更新拍卖底部按钮
     */
    private void updateBottomButtonHouse() {
        // Builds a separate page model from the current detail and the freshly loaded last price
        // and passes only that to the bottom bar's house update.
        loadLastPrice(new LastPriceCallback() {
            @Override
            public void onLastPrice(AuctionLastPriceModel lastPriceModel) {
                AuctionDetailPageModel pageModel = new AuctionDetailPageModel();
                pageModel.setDetailModel(auctionDetailModel);
                pageModel.setLastPriceModel(lastPriceModel);
                // When the detail has an activity but no auction house, an empty AuctionHouseBean
                // is set on that activity first, so the bottom bar receives a non-null house
                // object.
                if (pageModel.getDetailModel() != null && pageModel.getDetailModel().getActivity() != null && pageModel.getDetailModel().getActivity().getAuctionHouse() == null) {
                    pageModel.getDetailModel().getActivity().setAuctionHouse(new ActivityBean.AuctionHouseBean());
                }
                ll_auction_bottom.setAuctionBottomButtonHouseData(pageModel);
            }
        });
    }

    /**
     * Runs when an ingot task finishes: the title bar plays its animation and the popup is
     * scheduled for the next frame.
     */
    private void refreshTitleAndPopup() {
        auction_title_bar.playIngotAnimation();
        postShowIngotPopup();
    }

    /**
     * Posting to the popup view defers showIngotPopup until queued layout work has run, so the
     * anchor's position and the popup's width are read from laid-out views.
     */
    private void postShowIngotPopup() {
        ivIngotPopup.post(() -> showIngotPopup());
    }

    /**
     * Anchors the popup to whichever ingot icon is not GONE, preferring b when both qualify; it
     * shows only while the stored shown-count is below the stored allowed count, so with an
     * allowed count of 3 and a shown count of 2 it appears once, stores 3, and stays hidden
     * afterwards.
     */
    private void showIngotPopup() {
        try {
            View costView = null;
            if (clContainer.findViewById(R.id.image_vip_ingots_a).getVisibility() == View.VISIBLE || clContainer.findViewById(R.id.image_vip_ingots_a).getVisibility() == View.INVISIBLE) {
                costView = clContainer.findViewById(R.id.image_vip_ingots_a);
            }
            if (clContainer.findViewById(R.id.image_vip_ingots_b).getVisibility() == View.VISIBLE || clContainer.findViewById(R.id.image_vip_ingots_b).getVisibility() == View.INVISIBLE) {
                costView = clContainer.findViewById(R.id.image_vip_ingots_b);
            }
            int vipCount = PreferenceUtil.getInstance().getIntOrDefault("sp_order_detail_ingot_show_count", 0);
            int ingotCountShowed = PreferenceUtil.getInstance().getIntOrDefault("sp_order_detail_ingot_count_showed", 0);
            if (costView != null && ingotCountShowed < vipCount) {
                // Right-aligns the popup with the anchor: x equals anchor x plus anchor width
                // minus popup width, for example 300 + 60 - 200 = 160.
                ivIngotPopup.setX(costView.getX() + costView.getWidth() - ivIngotPopup.getWidth());
                String jumpUrl = PreferenceUtil.getInstance().getString("sp_order_detail_ingot_jump_url");
                String image = PreferenceUtil.getInstance().getStringOrDefault("sp_order_detail_ingot_show_image", "");
                String agentTraceInfo_ = PreferenceUtil.getInstance().getString("sp_order_detail_ingot_agentTraceInfo");

                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setJumpUrl(jumpUrl);
                trackViewData.setImage(image);
                trackViewData.setAgentTraceInfo_(agentTraceInfo_);
                trackViewData.setButtonName("福卡详情页横幅");
                TrackUtil.get().report().uploadElementShow(ivIngotPopup, trackViewData);

                ivIngotPopup.setVisibility(View.VISIBLE);
                ivIngotPopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackUtil.get().report().uploadElementClick(ivIngotPopup, trackViewData);
                        if (ValueUtils.isNotEmptyText(jumpUrl)) {
                            SchemeUtil.openUrl(getContext(), jumpUrl);
                        }
                        ivIngotPopup.setVisibility(View.GONE);
                    }
                });
                // The popup hides itself after 5000 ms if it was not tapped or closed earlier.
                ivIngotPopup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ivIngotPopup.setVisibility(View.GONE);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, 5000);

                if (ValueUtils.isNotEmptyText(image)) {
                    ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), image).build(), ivIngotPopupContent);
                }
                // The count is stored as soon as the popup is shown, so a popup that simply times
                // out still counts toward the limit.
                PreferenceUtil.getInstance().putInt("sp_order_detail_ingot_count_showed", ingotCountShowed + 1);

                viewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivIngotPopup.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        loadPageData(true);
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        switch (message.getCode()) {
            // Codes 1002 and 1003 reload as a non-refresh, so neither the feed request nor the
            // ingot task runs from that reload.
            case 1002:
            case 1003:
                loadPageData(false);
                break;
            case 1004:
                // Only an offer on this item counts.
                if (!TextUtils.equals(itemId, (String) message.getData())) {
                    break;
                }
                loadPageData(false);
                // The reload is asynchronous, so this reads the model from the previous load.
                FloatingViewOfferSuccessPlugin.OfferSuccessParams params = new FloatingViewOfferSuccessPlugin.OfferSuccessParams();
                if (auctionDetailModel != null && auctionDetailModel.getItemVO() != null && ValueUtils.isNotEmpty(auctionDetailModel.getItemVO().getTopImages())) {
                    params.setFirstTopImage(auctionDetailModel.getItemVO().getTopImages().get(0));
                }
                // The offer-success parameters are posted as event 8066, with the first top image
                // included only when the previously loaded item has one.
                EventBusUtils.postEvent(new EventMessage<>(8066, params));
                showMessageNoticeDialog();
                // isRefresh is passed as true here, so this upload passes the refresh check even
                // though the reload above was a non-refresh.
                uploadIngotTask("AuctionDetailVIPFragment", auctionDetailModel, 2, true);
                // 热度更新
                loadItemHeatValue();
                break;
            case 30006:
                // Performs a click on the bottom bar's offer view, so the same handling runs as
                // for a user tap.
                ll_auction_bottom.findViewById(R.id.iv_offer).performClick();
                break;
            case 8063:
                updateBottomButtonHouse();
                break;
            case 30008:
                loadItemHeatValue();
                break;
            // Only stores the event's string payload; onResume compares it later.
            case 4004:
                lastEvent = (String) message.getData();
                break;
            default:
        }
    }

    /**
     * The live layout is refreshed on every resume, and lastEvent is reset when it holds the
     * share-end value.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLiveLayout();
        if ("goodsVipShareEnd".equals(lastEvent)) {
            lastEvent = "";
            // 处理完事件后，将lastEvent清空
        }
    }

    /**
     * A winner dialog appears only when the trade has an order id, pay flag 0, auction status 2
     * and order status 0, the item is not capped, and canShowDialog is still true; it returns true
     * whenever a dialog was shown so onNext skips its immediate guide check.
     */
    private boolean showWinnerDialog() {
        if (auctionDetailModel != null && auctionDetailModel.getAuctionTrade() != null && !TextUtils.isEmpty(auctionDetailModel.getAuctionTrade().getOrderId())
                && auctionDetailModel.getAuctionTrade().getPayFlag() == 0
                && auctionDetailModel.getAuctionTrade().getAuctionStatus() == 2 && auctionDetailModel.getAuctionTrade().getOrderStatus() == 0
                && !auctionDetailModel.getItemVO().isCapped() && canShowDialog) {
            // Without congratulation data the plain winner dialog is shown for the order; with it,
            // the offer dialog gets a map of item, order, image, price and congratulation values
            // instead.
            if (auctionDetailModel.getAuctionTrade().getCongratulation() == null) {
                canShowDialog = false;
                AuctionWinnerDialog.newInstance()
                        .setOrderId(auctionDetailModel.getAuctionTrade().getOrderId())
                        .setOnDismissListener(new VIPSelectedOfferNewDialog.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                guideManage.checkGuideDisplay();
                            }
                        })
                        .show(getContext());
                return true;
            } else {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("itemId", auctionDetailModel.getItemVO().getItemId());
                map.put("orderId", auctionDetailModel.getAuctionTrade().getOrderId());
                map.put("topImage", auctionDetailModel.getItemVO().getTopImages().get(0));
                if (auctionDetailModel.getAppraisalVO() != null && ValueUtils.isNotEmptyText(auctionDetailModel.getAppraisalVO().getEvaluateView())) {
                    map.put("evaluateView", auctionDetailModel.getAppraisalVO().getEvaluateView());
                }
                map.put("winPrice", auctionDetailModel.getAuctionTrade().getPrice());
                map.put("soldContentTemplate", auctionDetailModel.getAuctionTrade().getCongratulation().getSoldContentTemplate());
                map.put("titleImage", auctionDetailModel.getAuctionTrade().getCongratulation().getTitleImage());
                map.put("percent", auctionDetailModel.getAuctionTrade().getCongratulation().getPercent());
                if (ValueUtils.isNotEmptyMap(map)) {
                    canShowDialog = false;
                    VIPSelectedOfferNewDialog vipSelectedOfferNewDialog = new VIPSelectedOfferNewDialog();
                    vipSelectedOfferNewDialog.setMap(map);
                    vipSelectedOfferNewDialog.setOnDismissListener(new VIPSelectedOfferNewDialog.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            refreshGuide();
                        }
                    });
                    vipSelectedOfferNewDialog.show(getContext());
                    return true;
                }
            }
        }
        return false;
    }

    //更新指引的状态
    private void refreshGuide() {
        guideManage.checkGuideDisplay();
    }

    /**
     * Aligns adapter position n to 125 dp below the list top. If n is among the laid-out children
     * it scrolls by that child's top minus the offset: with positions 4 to 9 laid out and n = 6,
     * child index 2 is used, and a top of 900 px against 375 px (125 dp at density 3) scrolls by
     * 525 px. Otherwise it smooth-scrolls toward n and leaves a pending request for the idle
     * listener.
     */
    private void scrollToPosition(RecyclerView mRecyclerView, int n) {
        int firstItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (n < firstItemPosition) {
            // 若在可见范围前面，先滚到可见范围，再二次滚动
            mRecyclerView.smoothScrollToPosition(n);
            pendingPosition = n;
            pendingScroll = true;
        } else if (n <= lastItemPosition) {
            // 若在可见范围内，计算相对位置并滚动
            int position = n - firstItemPosition;
            // The index bound keeps the lookup to children that are actually attached.
            if (position >= 0 && position < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(position).getTop();
                int layoutTop = ViewUtil.dpToPx(125.0F);
                mRecyclerView.smoothScrollBy(0, top - layoutTop);
            }
        } else {
            // 若在可见范围后面，先滚到该位置，停止后再二次滚动
            mRecyclerView.smoothScrollToPosition(n);
            pendingPosition = n;
            pendingScroll = true;
        }
    }

    /**
     * Shows the offline banner only when the item carries abnormal-offline info marked as offline;
     * tapping it runs the two-pass scroll to position 1, the first row after the single header.
     */
    private void updatePullOffShelves() {
        if (auctionDetailModel == null || auctionDetailModel.getItemVO() == null) {
            mGoodsPullOffShelvesView.setVisibility(View.GONE);
            return;
        }
        final ItemVOBean itemVO = auctionDetailModel.getItemVO();
        if (itemVO.getAbnormalOfflineVO() != null) {
            // 异常下架
            mGoodsPullOffShelvesView.setVisibility(itemVO.getAbnormalOfflineVO().isAbnormalOffline() ? View.VISIBLE : View.GONE);

            mGoodsPullOffShelvesView.setTips(itemVO.getAbnormalOfflineVO().getAbnormalOfflineTips(), itemVO.getAbnormalOfflineVO().getOffLineItemJumpUrl());
            // The show event is reported on every load that carries abnormal-offline info,
            // whatever visibility the banner was given above.
            reportOfflineShow(itemVO.getAbnormalOfflineVO());
            // 异常下架点击是查看相似推荐
            mGoodsPullOffShelvesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToPosition(recyclerView.getRecyclerView(), 1);
                    reportOfflineClick(itemVO.getAbnormalOfflineVO());
                }
            });
            // The listener of an earlier load is removed, so one stays attached.
            if (offlineScrollListener != null) {
                recyclerView.getRecyclerView().removeOnScrollListener(offlineScrollListener);
            }
            offlineScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // pendingScroll is cleared before the second pass, so each idle with the flag
                    // set triggers at most one re-alignment.
                    if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        pendingScroll = false;
                        scrollToPosition(recyclerView, pendingPosition);
                    }
                }
            };
            recyclerView.getRecyclerView().addOnScrollListener(offlineScrollListener);
        } else {
            // 异常下架
            mGoodsPullOffShelvesView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the banner's show event with its tip text as content; does nothing when there is no
     * offline info.
     */
    private void reportOfflineShow(ItemVOBean.AbnormalOfflineVO abnormalOfflineVO) {
        if (abnormalOfflineVO == null) {
            return;
        }
        // 埋点
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setContent(abnormalOfflineVO.getAbnormalOfflineTips());
        trackViewData.setButtonName("查看相似");
        TrackUtil.get().report().uploadElementShow(mGoodsPullOffShelvesView, trackViewData);
    }

    /**
     * Click counterpart of reportOfflineShow, sending the same tip text and button name.
     */
    private void reportOfflineClick(ItemVOBean.AbnormalOfflineVO abnormalOfflineVO) {
        if (abnormalOfflineVO == null) {
            return;
        }
        // 埋点
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setContent(abnormalOfflineVO.getAbnormalOfflineTips());
        trackViewData.setButtonName("查看相似");
        TrackUtil.get().report().uploadElementClick(mGoodsPullOffShelvesView, trackViewData);
    }


    //VIP漏拍弹框
    public boolean showMissedVipDialog() {
        // Shows the similar-items dialog when the similar-online block is visible and holds at
        // least one item, and returns true so onNext leaves the guide check to the dialog's
        // dismiss listener.
        if (auctionDetailModel != null && auctionDetailModel.getSimilar() != null
                && auctionDetailModel.getSimilar().getSimilarOnline() != null
                && auctionDetailModel.getSimilar().getSimilarOnline().isVisible()
                && auctionDetailModel.getSimilar().getSimilarOnline().getSimilarOnlineItems() != null &&
                auctionDetailModel.getSimilar().getSimilarOnline().getSimilarOnlineItems().size() > 0) {
            AuctionMissedVIPDialog auctionMissedVIPDialog = AuctionMissedVIPDialog.getInstance();
            auctionMissedVIPDialog.setOnlineItemsDTOList(auctionDetailModel.getSimilar().getSimilarOnline().getMoreSimilarUrl(), auctionDetailModel.getSimilar().getSimilarOnline().getSimilarOnlineItems());
            auctionMissedVIPDialog.setOnDismissListener(new VIPSelectedOfferNewDialog.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //处理弹框消失后的后续逻辑
                    guideManage.checkGuideDisplay();
                }
            });
            auctionMissedVIPDialog.show(getContext());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs only inside ItemCarryingActivity, with a loaded item and isRefresh true; the request is
     * tied to the activity lifecycle, has its fly animation turned off, and on finish plays the
     * title animation and shows the ingot popup.
     */
    public void uploadIngotTask(String tag, AuctionDetailModel auctionDetailModel, int type, boolean isRefresh) {
        if (getActivity() instanceof ItemCarryingActivity && auctionDetailModel != null
                && auctionDetailModel.getItemVO() != null && isRefresh) {
            ItemCarryingActivity activity = (ItemCarryingActivity) getActivity();
            IngotTaskUploadUtil.TaskRequest request = IngotTaskUploadUtil.TaskRequest.create(tag,
                    activity, activity.getLifecycle());
            request.setItemId(auctionDetailModel.getItemVO().getItemId());
            request.setShowFlyAnimator(false);
            request.setType(type);
            request.setOnFinishListener(() -> refreshTitleAndPopup());
            request.execute();
        }
    }
}
