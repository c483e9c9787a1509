/*
 * Shows the auction-house version of an auction item detail page: a list whose single header is an
 * AuctionHeaderHouse view, followed by a paged feed of recommended goods, with a title bar and a
 * bottom bid button. A refresh loads the detail page model and pushes it into the header, the
 * bottom button and the off-shelf banner. It may open a winner dialog, and on a full refresh it
 * reloads the feed through onLiveStateChanged. Event-bus codes reload the page, refresh the bottom
 * price, or resume a pay action that the bottom button parked in pendingItemId and
 * pendingAutoRefresh. When the ingot task finishes, the title bar animates and a popup anchored
 * inside clContainer shows for up to five seconds.
 */
package com.torbenia.wwdz.ui.item.auction.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dawn.videoplayerlibrary.JZVideoPlayer;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.torbenia.wwdz.ui.goods.view.GoodsPullOffShelvesView;
import com.torbenia.wwdz.ui.home.StatusBarDarkModeHelper;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionAddPriceHouseDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionWinnerDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionBottomButtonHouse;
import com.torbenia.wwdz.ui.item.auction.view.header.AuctionHeaderHouse;
import com.torbenia.wwdz.ui.item.auction.view.title.AuctionTitleBarHouse;
import com.torbenia.wwdz.ui.item.auction.view.title.OptionListener;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedFeedDetailConverter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.retrofit.code.ErrorCodeRegistry;

import com.torbenia.wwdz.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes state declared in BaseAuctionDetailFragment (auctionDetailModel,
 * lastPriceModel, itemId, recyclerView, emptyView, listPageSize, listPageIndex), so the base class
 * must have set these up before initView finishes.
 */
public class AuctionDetailHouseFragment extends BaseAuctionDetailFragment {
    @BindView(R.id.auction_title_bar)
    AuctionTitleBarHouse auction_title_bar;
    @BindView(R.id.auction_bottom_button)
    AuctionBottomButtonHouse auction_bottom_button;
    @BindView(com.example.modelcommon.R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_ingot_popup)
    ConstraintLayout ivIngotPopup;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.iv_ingot_popup_content)
    ImageView ivIngotPopupContent;
    /**
     * Collects the subscriptions made by loadDetailPage; onDestroyView clears them so a response
     * arriving after the view is gone is disposed of rather than delivered.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    private AuctionHeaderHouse auctionHeaderView;
    private WwdzFeedAdapter feedAdapter;
    /**
     * Starts true and is set false the first time the winner dialog opens, so the dialog appears
     * at most once per fragment instance even though every detail reload re-checks the trade
     * state.
     */
    private boolean winnerDialogPending = true;
    /**
     * Item id and refresh flag parked by the bottom button's pay action; receiveEvent uses them on
     * code 1003 or 1055 and then resets them to "" and false.
     */
    private String pendingItemId;
    private boolean pendingAutoRefresh;
    /**
     * Set by scrollToChildPosition when the target row was off screen; the offline scroll listener
     * makes a second, precise pass once scrolling goes idle.
     */
    private boolean scrollPending;
    private int scrollTargetPosition;
    /**
     * Kept so each updatePullOffShelvesView call can remove the listener it added on the previous
     * reload instead of stacking one more per reload.
     */
    private RecyclerView.OnScrollListener offlineScrollListener;
    @BindView(R.id.goods_pull_off_shelves_view)
    GoodsPullOffShelvesView mGoodsPullOffShelvesView;

    /**
     * Opens the winner dialog only when the trade has auctionStatus 2, hitFlag 1, payFlag 0,
     * orderStatus 0 and a non-empty order id, and only while winnerDialogPending is still true.
     */
    private void showWinnerDialogIfNeeded() {
        if (auctionDetailModel == null) {
            return;
        }
        if (auctionDetailModel.getAuctionTrade() != null
                && auctionDetailModel.getAuctionTrade().getAuctionStatus() == 2
                && auctionDetailModel.getAuctionTrade().getHitFlag() == 1
                && auctionDetailModel.getAuctionTrade().getPayFlag() == 0
                && auctionDetailModel.getAuctionTrade().getOrderStatus() == 0
                && !TextUtils.isEmpty(auctionDetailModel.getAuctionTrade().getOrderId())) {
            if (winnerDialogPending) {
                winnerDialogPending = false;
                AuctionWinnerDialog.newInstance()
                        .setOrderId(auctionDetailModel.getAuctionTrade().getOrderId())
                        .show(getContext());
            }
        }
    }

    /**
     * Fetches the combined detail page model and distributes it. autoRefresh true is a full
     * refresh, which also runs the ingot task upload and reloads the feed list. false, used by
     * events, only updates the header, banner, bottom button and winner check.
     */
    private void loadDetailPage(boolean autoRefresh) {
        getAuctionDetailPage().subscribe(new Observer<AuctionDetailPageModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onError(Throwable t) {
                // Each callback checks isFragmentEnable first, so a result that arrives after the
                // fragment is gone does not touch its views.
                if (!isFragmentEnable()) {
                    return;
                }
                recyclerView.setRefreshing(false);
                // The bottom button is hidden on error so no bid can be placed without a loaded
                // model.
                auction_bottom_button.setVisibility(View.GONE);
                // Shows the error's own message only when it contains Chinese characters. A
                // message with none, such as a plain "timeout", or a null or empty message, gets
                // the fixed fallback text instead.
                if (t != null && !TextUtils.isEmpty(t.getMessage()) && TextFormatUtils.containsChinese(t.getMessage())) {
                    emptyView.showError(t.getMessage());
                } else {
                    emptyView.showError("网络开小差了，请稍后再试~");
                }
            }

            @Override
            public void onComplete() {
                if (!isFragmentEnable()) {
                    return;
                }
                recyclerView.setRefreshing(false);
                emptyView.showContent();
            }

            @Override
            public void onNext(AuctionDetailPageModel pageModel) {
                if (!isFragmentEnable()) {
                    return;
                }
                // Both models are stored in the base-class fields first, because the banner, the
                // winner check, onLiveStateChanged and later refreshBottomPrice all read them from
                // there.
                auctionDetailModel = pageModel.getDetailModel();
                lastPriceModel = pageModel.getLastPriceModel();
                uploadIngotTask("AuctionDetailHouseFragment", auctionDetailModel, 1, autoRefresh);
                if (auctionHeaderView != null) {
                    auctionHeaderView.setData(pageModel);
                }
                updatePullOffShelvesView();
                if (auction_bottom_button != null) {
                    auction_bottom_button.setData(pageModel);
                }
                showWinnerDialogIfNeeded();
                // Only a full refresh reloads the recommended feed; event-driven reloads keep the
                // list that is already shown.
                if (autoRefresh) {
                    onLiveStateChanged(true);
                }
            }
        });
    }

    /**
     * Updates only the price. It builds a fresh page model from the cached auctionDetailModel plus
     * the new price, so the bottom button refreshes without a full detail reload.
     */
    private void refreshBottomPrice() {
        loadLastPrice(new LastPriceCallback() {
            @Override
            public void onLastPrice(AuctionLastPriceModel priceModel) {
                AuctionDetailPageModel pageModel = new AuctionDetailPageModel();
                pageModel.setDetailModel(auctionDetailModel);
                pageModel.setLastPriceModel(priceModel);
                auction_bottom_button.setData(pageModel);
            }
        });
    }

    public static AuctionDetailHouseFragment newInstance() {
        return new AuctionDetailHouseFragment();
    }

    @Override
    protected int getLayoutId() {
        return 2131493384;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setupContentView();
        setupTitleBar();
    }

    private void setupContentView() {
        initRecyclerView(getRootView(), true, 3, 2);
        // The adapter receives this fragment and its lifecycle, and the header is added once
        // before the first load.
        feedAdapter = new WwdzFeedAdapter(getContext(), this, this.getLifecycle());
        recyclerView.setAdapter(feedAdapter);
        auction_bottom_button.setTargetObject(this);
        auctionHeaderView = new AuctionHeaderHouse(getContext());
        // onCreateView returns the same prebuilt header view. onBindView does nothing because
        // loadDetailPage pushes data into auctionHeaderView directly.
        feedAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return auctionHeaderView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        // Starts the first load as a full refresh once the list and header exist.
        onRefresh();
        setupBottomButtonListener();
    }

    /**
     * Shows the off-shelf banner only when itemVO has an abnormal-offline block flagged as
     * offline; a missing model, item or block hides it. The show event is reported whenever the
     * block exists, even while the banner stays hidden. Tapping the banner scrolls to list
     * position 1, the first row after the header at position 0.
     */
    private void updatePullOffShelvesView() {
        if (auctionDetailModel == null || auctionDetailModel.getItemVO() == null) {
            mGoodsPullOffShelvesView.setVisibility(View.GONE);
            return;
        }
        ItemVOBean itemVO = auctionDetailModel.getItemVO();
        if (itemVO.getAbnormalOfflineVO() != null) {
            mGoodsPullOffShelvesView.setVisibility(itemVO.getAbnormalOfflineVO().isAbnormalOffline()
                    ? View.VISIBLE : View.GONE);
            mGoodsPullOffShelvesView.setTips(itemVO.getAbnormalOfflineVO().getAbnormalOfflineTips(),
                    itemVO.getAbnormalOfflineVO().getOffLineItemJumpUrl());
            trackOfflineTipShow(itemVO.getAbnormalOfflineVO());
            mGoodsPullOffShelvesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToChildPosition(recyclerView.getRecyclerView(), 1);
                    trackOfflineTipClick(itemVO.getAbnormalOfflineVO());
                }
            });
            // Removes the listener from the previous reload before adding the new one.
            if (offlineScrollListener != null) {
                recyclerView.getRecyclerView().removeOnScrollListener(offlineScrollListener);
            }
            offlineScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When a smoothScrollToPosition started by scrollToChildPosition comes to
                    // rest, a second call runs with the row now attached, so the in-range branch
                    // can place it 125 dp below the list top.
                    if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollPending = false;
                        scrollToChildPosition(recyclerView, scrollTargetPosition);
                    }
                }
            };
            recyclerView.getRecyclerView().addOnScrollListener(offlineScrollListener);
        } else {
            mGoodsPullOffShelvesView.setVisibility(View.GONE);
        }

    }

    private void setupTitleBar() {
        // The cast assumes the fragment's context is an Activity.
        StatusBarDarkModeHelper.setLightStatusBar((Activity) getContext(), false);
        auction_title_bar.setTitle("竞拍行详情");
        // The title bar follows the list's scroll position.
        auction_title_bar.bindScrollListener(recyclerView.getRecyclerView());
        auction_title_bar.setOptionListener(new OptionListener() {
            @Override
            public void onShareClick() {
                // Share passes only entryId set to the item id, plus a share URL read from config
                // under GoodsShareWeexUrl that defaults to "".
                HashMap<String, String> map = new HashMap<>();
                map.put("entryId", itemId);
                FlutterShareHelper.launchShareWithParams(getChildFragmentManager(),13,  1, WwdzConfigHelper.getConfig("GoodsShareWeexUrl", ""),map);
                onShareFinished();
            }

            @Override
            public void onFavoriteClick() {
                // Favorite uses the interface's default behaviour; footprint clicks are ignored.
                OptionListener.super.onFavoriteClick();
            }

            @Override
            public void onFootprintClick() {
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "竞拍行详情";
    }

    /**
     * Empty hook, called right after a share launch and again on event 30008.
     */
    public void onShareFinished() {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Runs the base refresh first, then a full reload with autoRefresh true.
        loadDetailPage(true);
    }

    /**
     * Parks the pay request instead of acting on it; receiveEvent carries it out when code 1003 or
     * 1055 arrives.
     */
    private void setupBottomButtonListener() {
        auction_bottom_button.setOnViewClickInterface(new AuctionBottomButtonHouse.PayActionListener() {
            @Override
            public void onPayAction(String itemId, boolean autoRefresh) {
                pendingItemId = itemId;
                pendingAutoRefresh = autoRefresh;
            }
        });
    }

    @Override
    protected void onLiveStateChanged(final boolean autoRefresh) {
        super.onLiveStateChanged(autoRefresh);
        if (auctionDetailModel == null) {
            return;
        }
        if (auctionDetailModel.getActivity() == null || auctionDetailModel.getActivity().getAuctionHouse() == null || auctionDetailModel.getActivity().getAuctionHouse().getAuctionHouseSADTO() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("shopActivityId", auctionDetailModel.getActivity().getAuctionHouse().getAuctionHouseSADTO().getShopActivityId());
        map.put("pageSize", listPageSize);
        map.put("pageIndex", listPageIndex);
        // The flatMap runs on the IO scheduler so detail conversion stays off the main thread; the
        // observer runs back on the main thread.
        WwdzNet.getInstance().createService(AuctionServices.class).getGuessLike(map)
                .observeOn(Schedulers.io())
                .flatMap(new Function<WwdzNetResponse<VIPSelectedGoodsFeedModel>, ObservableSource<WwdzNetResponse<VIPSelectedGoodsFeedModel>>>() {
                    @Override
                    public ObservableSource<WwdzNetResponse<VIPSelectedGoodsFeedModel>> apply(WwdzNetResponse<VIPSelectedGoodsFeedModel> response) throws Exception {
                        if (response != null) {
                            int code = response.getCode();
                            String apiPath = response.getApiPath();
                            String message = response.getMessage();
                            // Details are converted only when ErrorCodeRegistry.dispatch returns
                            // true and the response is both a success and a business success. The
                            // response is passed on unchanged in every case, so failures still
                            // reach the observer.
                            if (ErrorCodeRegistry.getInstance().dispatch(code, apiPath, message)) {
                                if (response.isSuccess() && response.isBizSuccess()) {
                                    VIPSelectedGoodsFeedModel feedModel = response.getData();
                                    if (feedModel != null && feedModel.getDataList() != null) {
                                        VIPSelectedFeedDetailConverter.convertDetails(feedModel.getDataList());
                                    }
                                }
                            }
                        }
                        return Observable.just(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedGoodsFeedModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        if (response.getData() != null) {
                            // Every item whose detail is a CountdownModel gets syncCountdownTime
                            // before the page is added to the adapter; null items are skipped.
                            if (ValueUtils.isNotEmptyCollection(response.getData().getDataList())) {
                                for (int i = 0; i < response.getData().getDataList().size(); i++) {
                                    if (response.getData().getDataList().get(i) != null &&
                                            response.getData().getDataList().get(i).getDetail() instanceof CountdownModel) {
                                        CountdownModel model = (CountdownModel) response.getData().getDataList().get(i).getDetail();
                                        model.syncCountdownTime();
                                    }
                                }
                            }
                            // A full refresh clears the old list. An empty first page then hides
                            // the header divider and returns before addAll and stopMore.
                            if (autoRefresh) {
                                feedAdapter.clear();
                                if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                                    auctionHeaderView.setDividerVisible(false);
                                    return;
                                } else {
                                    auctionHeaderView.setDividerVisible(true);
                                }
                            }
                            feedAdapter.addAll(response.getData().getDataList());
                            // An empty appended page ends load-more.
                            if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                                feedAdapter.stopMore();
                            }
                        } else {
                            // A response without data ends paging only during load-more; on a full
                            // refresh the list is left untouched, not cleared.
                            if (!autoRefresh) {
                                feedAdapter.stopMore();
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        // Errors are shown only for load-more. A failed full refresh is silent and
                        // keeps the current list.
                        if (!autoRefresh) {
                            ToastUtil.showErrorToast(type, response);
                            feedAdapter.stopMore();
                        }
                    }
                });
    }

    /**
     * Anchors the popup to ll_sub_title_container if it is not GONE, or else to
     * tv_buy_act_origin_price, and right-aligns it with that view. It shows only while the stored
     * show count exceeds the stored shown count, and each display raises the shown count by one;
     * with count 3 and shown 1 it can display twice more. Any exception, such as a missing view,
     * is caught and printed.
     */
    private void showIngotPopup() {
        try {
            View agentraceInfo = null;
            if (clContainer.findViewById(R.id.tv_buy_act_origin_price).getVisibility() == View.VISIBLE ||
                    clContainer.findViewById(R.id.tv_buy_act_origin_price).getVisibility() == View.INVISIBLE) {
                agentraceInfo = clContainer.findViewById(R.id.tv_buy_act_origin_price);
            }
            if (clContainer.findViewById(R.id.ll_sub_title_container).getVisibility() == View.VISIBLE ||
                    clContainer.findViewById(R.id.ll_sub_title_container).getVisibility() == View.INVISIBLE) {
                agentraceInfo = clContainer.findViewById(R.id.ll_sub_title_container);
            }
            //获取可展示次数
            int ingotCount = PreferenceUtil.getInstance().getIntOrDefault("sp_order_detail_ingot_show_count", 0);
            //已展示次数
            int ingotCountShowed = PreferenceUtil.getInstance().getIntOrDefault("sp_order_detail_ingot_count_showed", 0);
            if (agentraceInfo != null && ingotCount > ingotCountShowed) {
                //弹窗与该控件右对齐
                ivIngotPopup.setX(agentraceInfo.getX() - ivIngotPopup.getWidth() + agentraceInfo.getWidth());
                //获取跳转地址
                String jumpUrl = PreferenceUtil.getInstance().getString("sp_order_detail_ingot_jump_url");
                String image = PreferenceUtil.getInstance().getStringOrDefault("sp_order_detail_ingot_show_image", "");
                String agentTraceInfo = PreferenceUtil.getInstance().getString("sp_order_detail_ingot_agentTraceInfo");
                TrackViewData data = new TrackViewData();
                data.setJumpUrl(jumpUrl);
                data.setImage(image);
                data.setAgentTraceInfo_(agentTraceInfo);
                data.setButtonName("福卡详情页横幅");
                TrackUtil.get().report().uploadElementShow(ivIngotPopup, data);
                ivIngotPopup.setVisibility(View.VISIBLE);
                // Records in preferences that the popup has been shown at least once.
                PreferenceUtil.getInstance().putBoolean("bkey_has_show_ingot_popup", Boolean.TRUE);
                ivIngotPopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackUtil.get().report().uploadElementClick(ivIngotPopup, data);
                        if (ValueUtils.isNotEmptyText(jumpUrl)) {
                            SchemeUtil.openUrl(getContext(), jumpUrl);
                        }
                        ivIngotPopup.setVisibility(View.GONE);
                    }
                });
                // Hides the popup after 5000 ms unless it was already closed by a tap.
                ivIngotPopup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ivIngotPopup.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 5000);
                if (ValueUtils.isNotEmptyText(image)) {
                    ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), image).build(), ivIngotPopupContent);
                }
                //显示次数+1
                PreferenceUtil.getInstance().putInt("sp_order_detail_ingot_count_showed", ++ingotCountShowed);
                ivClose.setOnClickListener(new View.OnClickListener() {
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

    private void scheduleIngotPopup() {
        // Queued on the view's handler so it runs after the current main-thread work, giving
        // layout a chance to measure the widths used for positioning.
        ivIngotPopup.post(() -> showIngotPopup());
    }

    /**
     * Finish callback of the ingot task request built in uploadIngotTask.
     */
    private void onIngotTaskFinished() {
        auction_title_bar.showIngotAnimation();
        scheduleIngotPopup();
    }

    /**
     * Compares the target with the first and last attached children. Outside that range it starts
     * smoothScrollToPosition and sets scrollPending so the idle listener makes a second pass.
     * Inside the range it scrolls so the row's top ends 125 dp below the list top; with the row at
     * 900 px and 125 dp equal to 375 px at density 3, it scrolls by 525 px.
     */
    private void scrollToChildPosition(RecyclerView recyclerView, int position) {
        int firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstVisible) {
            recyclerView.smoothScrollToPosition(position);
            scrollTargetPosition = position;
            scrollPending = true;
            return;
        }
        if (position <= lastVisible) {
            // Attached children are in layout order, so position - firstVisible is the child
            // index; the bounds check skips the scroll if that index is out of range.
            int child = position - firstVisible;
            if (child >= 0 && child < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(child).getTop() - ViewUtil.dpToPx(125.0F));
            }
            return;
        }
        recyclerView.smoothScrollToPosition(position);
        scrollTargetPosition = position;
        scrollPending = true;
    }

    /**
     * Reports an exposure for the banner with its tip text; a null block reports nothing.
     */
    private void trackOfflineTipShow(ItemVOBean.AbnormalOfflineVO abnormalOfflineVO) {
        if (abnormalOfflineVO == null) {
            return;
        }
        TrackViewData data = new TrackViewData();
        data.setContent(abnormalOfflineVO.getAbnormalOfflineTips());
        data.setButtonName("查看相似");
        TrackUtil.get().report().uploadElementShow(mGoodsPullOffShelvesView, data);
    }

    /**
     * Reports a click on the banner with the same content and button name as the exposure.
     */
    private void trackOfflineTipClick(ItemVOBean.AbnormalOfflineVO abnormalOfflineVO) {
        if(abnormalOfflineVO == null){
            return;
        }
        TrackViewData data = new TrackViewData();
        data.setContent(abnormalOfflineVO.getAbnormalOfflineTips());
        data.setButtonName("查看相似");
        TrackUtil.get().report().uploadElementClick(mGoodsPullOffShelvesView, data);
    }

    /**
     * Runs only inside ItemCarryingActivity, for a model with an itemVO, and only when autoRefresh
     * is true. source becomes the request type: 1 from a full detail load and 2 from events 1002
     * and 1004. The fly animation is enabled only when an ingot jump URL is stored. Exceptions
     * from building or running the request are caught and printed.
     */
    public void uploadIngotTask(String tag, AuctionDetailModel model, int source, boolean autoRefresh) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof ItemCarryingActivity && model != null
                && model.getItemVO() != null && autoRefresh) {
            ComponentActivity activity = (ItemCarryingActivity) getActivity();
            boolean isEmptyIngotJump = StringUtil.isEmpty(PreferenceUtil.getInstance().getString("sp_order_detail_ingot_jump_url"));
            try {
                IngotTaskUploadUtil.TaskRequest request = IngotTaskUploadUtil.TaskRequest.create(tag, activity, activity.getLifecycle());
                request.setItemId(model.getItemVO().getItemId());
                request.setType(source);
                request.setShowFlyAnimator(!isEmptyIngotJump);
                request.setLocationRatio(0.88f);
                request.setOnFinishListener(() -> onIngotTaskFinished());
                request.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // Codes not listed here are handled only by the base class.
        switch (eventMessage.getCode()) {
            case 1002:
            case 1004:
                loadDetailPage(false);
                // This call does the upload because the loadDetailPage(false) above skips it. It
                // reads auctionDetailModel at call time; the reload updates that field only when
                // its onNext runs.
                uploadIngotTask("AuctionDetailHouseFragment", auctionDetailModel, 2, true);
                break;
            case 1003:
                // Uses the parked pay action once: a true refresh flag reloads the page, otherwise
                // the add-price dialog opens for the parked item. Both fields are then cleared so
                // a repeated event does nothing.
                if (ValueUtils.isNotEmptyText(pendingItemId)) {
                    if (pendingAutoRefresh) {
                        loadDetailPage(false);
                    } else {
                        AuctionAddPriceHouseDialog.newInstance()
                                .setItemId(pendingItemId)
                                .setTargetPage(this)
                                .show(getContext());
                    }
                    pendingAutoRefresh = false;
                    pendingItemId = "";
                }
                break;
            case 1055:
                // Hands the parked item and flag to the bottom button's earnest-money dialog, then
                // clears them the same way.
                if (auction_bottom_button != null && ValueUtils.isNotEmptyText(pendingItemId)) {
                    auction_bottom_button.showEarnestMoneyDialog(pendingItemId, pendingAutoRefresh);
                    pendingAutoRefresh = false;
                    pendingItemId = "";
                }
                break;
            case 8063:
                // Refreshes only the bottom price, keeping the rest of the page.
                refreshBottomPrice();
                break;
            case 30008:
                onShareFinished();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all video players when the page is paused.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Load-more appends the next feed page rather than replacing the list.
        onLiveStateChanged(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            // Disposes pending detail loads so their callbacks cannot reach destroyed views.
            disposables.clear();
        }
        if (auctionHeaderView != null) {
            auctionHeaderView.refreshStatusView();
        }
    }
}
