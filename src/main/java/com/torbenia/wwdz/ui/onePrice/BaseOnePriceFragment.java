/*
 * Shared base for a one-price item detail page that is shown as a refreshable list. initView reads
 * the item, scene and trace ids from the arguments, wires the bottom button bar, title bar and
 * return-to-top image to the list, and installs an OnePriceHeader as the adapter's header.
 * Subclasses load the detail through getAuctionDetail3 and store it in detailModel. orderLimitBuy,
 * the footprint tap and showShareGuideDialog then read detailModel, so they act on whatever detail
 * was stored last. The favorite, share and limited-buy requests are issued here, and onDestroyView
 * clears the subscriptions held in compositeDisposable.
 */
package com.torbenia.wwdz.ui.onePrice;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.home.StatusBarDarkModeHelper;
import com.torbenia.wwdz.ui.item.auction.dialog.SharingAccelerationDialog;
import com.torbenia.wwdz.ui.item.auction.fragment.BaseAuctionDetailFragment;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionWinBottomNewYearView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionReturnTopImage;
import com.torbenia.wwdz.ui.item.auction.view.follow.FollowGuideView;
import com.torbenia.wwdz.ui.item.auction.view.skeleton.AuctionDetailWINSkeletonView;
import com.torbenia.wwdz.ui.item.auction.view.title.OptionListener;
import com.torbenia.wwdz.ui.onePrice.model.OrderLimitBuyVO;
import com.torbenia.wwdz.ui.onePrice.service.OnePriceServices;
import com.torbenia.wwdz.ui.onePrice.view.OnePriceBottomButtonHouse;
import com.torbenia.wwdz.ui.onePrice.view.OnePriceHeader;
import com.torbenia.wwdz.ui.onePrice.view.OnePriceTitleBar;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;
import com.example.modelcommon.R;

/**
 * Registers itself as the bottom bar's ActionListener in initView, so taps on the bar arrive at
 * onClose, onMassSend and onShopClick below.
 */
public abstract class BaseOnePriceFragment extends BaseListFragment implements OnePriceBottomButtonHouse.ActionListener {
    @BindView(R.id.cl_bottom_follow_guide)
    FollowGuideView cl_bottom_follow_guide;
    @BindView(R.id.auction_title_bar)
    OnePriceTitleBar auction_title_bar;
    @BindView(R.id.iv_return_top_image)
    AuctionReturnTopImage iv_return_top_image;
    @BindView(R.id.ll_auction_bottom)
    public OnePriceBottomButtonHouse ll_auction_bottom;
    @BindView(R.id.rl_bottom_new_year_tips)
    AuctionWinBottomNewYearView rl_bottom_new_year_tips;
    @BindView(R.id.view_auction_skeleton)
    AuctionDetailWINSkeletonView view_auction_skeleton;

    /**
     * Created in initView and returned by the adapter's header callback. Subclasses fill it
     * through setData once the detail loads.
     */
    public OnePriceHeader header;
    /**
     * Null until a subclass stores a loaded detail, and a subclass may set it back to null when a
     * response has no body.
     */
    protected AuctionDetailModel detailModel;
    /**
     * Set only in initView from the arguments. It stays null when there are no arguments or the
     * key is absent, and it is then put as null into the request maps.
     */
    protected String itemId;
    protected String sceneId;
    protected String traceId;

    /**
     * Subscriptions added here are disposed by clear() in onDestroyView. The container stays
     * usable afterwards, so a recreated view can add new ones.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected boolean isRegisterEventBus() {
        // Returns true so the base class treats this page as one that receives event bus messages.
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments, all three ids stay null.
        if (getArguments() != null) {
            itemId = getArguments().getString("itemId");
            sceneId = getArguments().getString("scene_id");
            traceId = getArguments().getString("trace_id");
        }
        view_auction_skeleton.setSkeletonBackground(getContext().getDrawable(2131231930));
        // The bottom bar gets the trace id and this fragment as its listener before any detail is
        // set on it.
        ll_auction_bottom.setTraceId(traceId);
        ll_auction_bottom.setOptionListener(this);
        // Runs before setAdapter and initListeners, because both of them use recyclerView.
        initRecyclerView(getRootView(), true, 3, 2);
        header = new OnePriceHeader(getContext(), getLifecycle());
        listAdapter = new WwdzFeedAdapter(getContext(), this, getLifecycle());

        recyclerView.setAdapter(listAdapter);
        // onCreateView returns the same header instance every time. onBindView is empty because
        // the header's content is set through header.setData, not at bind time.
        listAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return header;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // Runs last, so the listeners attach to a list that already has its adapter.
        initListeners();
    }

    private void initListeners() {
        iv_return_top_image.attachToRecyclerView(recyclerView.getRecyclerView());
        // Tapping the return-to-top image also calls resetTitleBar, which keeps the title bar in
        // step with the list after the jump.
        iv_return_top_image.setOnTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auction_title_bar.resetTitleBar();
            }
        });
        // Casts the context to Activity, so the fragment has to be attached to an Activity at this
        // point.
        StatusBarDarkModeHelper.setLightStatusBar((Activity) getContext(), false);
        auction_title_bar.setLifecycle(getLifecycle());
        auction_title_bar.addScrollListener(recyclerView.getRecyclerView());
        auction_title_bar.setOptionListener(new OptionListener() {

            @Override
            public void onFavoriteClick() {
                // The toast text and the icon are switched from the current faved flag before the
                // request is sent, so the icon changes at once. For example, with faved false the
                // first message shows and setFavedView(true) runs, then toggleFavorite receives
                // the flag as read after that call. On failure the callback gets the flag that was
                // sent, and setFavedView(!like) puts the icon back.
                ToastUtils.showToastText(getContext(), !auction_title_bar.faved ? "收藏成功" : "取消收藏成功");
                auction_title_bar.setFavedView(!auction_title_bar.faved);
                toggleFavorite(auction_title_bar.faved, new BaseAuctionDetailFragment.LikeCallback() {
                    @Override
                    public void onResult(boolean like) {
                        auction_title_bar.setFavedView(!like);
                    }
                });
            }

            @Override
            public void onShareClick() {
                shareGoods();
            }

            @Override
            public void onFootprintClick() {
                // Opens the footprint link only when a detail with an item is loaded and the URL
                // is not empty; otherwise the tap does nothing.
                if (detailModel != null && detailModel.getItemVO() != null) {
                    if (ValueUtils.isNotEmptyText(detailModel.getItemVO().getFootPrintUrl())) {
                        SchemeUtil.openUrl(getContext(), detailModel.getItemVO().getFootPrintUrl());
                    }
                }
            }
        });
    }

    public void shareGoods() {
        // The share parameters carry the item id and a fixed onePriceType entry. The page URL
        // comes from the GoodsShareWeexUrl config key, with an empty string as the default.
        Map<String, String> map = new HashMap<>();
        map.put("entryId", itemId);
        map.put("onePriceType", "type");
        FlutterShareHelper.launchShareWithParams(getChildFragmentManager(), 14, 2, WwdzConfigHelper.getConfig("GoodsShareWeexUrl", ""), map);
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes the subscriptions still held in compositeDisposable, so their
        // callbacks stop once the views are gone. The follow guide's cancelShow is called at the
        // same time.
        super.onDestroyView();
        compositeDisposable.clear();
        cl_bottom_follow_guide.cancelShow();
    }

    /**
     * Asks the server whether this item has a purchase limit and, when it does, shows a dialog
     * whose right button opens the returned route. The request is skipped when no detail is loaded
     * or the user is not logged in. A failed request is ignored.
     */
    public void orderLimitBuy(){
        if(detailModel!=null && AccountUtil.isLogin()){
            Map<String, Object> params = new HashMap<>();
            params.put("itemId", detailModel.getItemVO().getItemId());
            WwdzNet.getInstance().createService(OnePriceServices.class).orderLimitBuy(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<OrderLimitBuyVO>>(getContext()) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<OrderLimitBuyVO> baseResponse) {
                            // The dialog appears only when the response has data, isLimitItem is
                            // true and the window text is non-empty.
                            if(baseResponse.getData()!=null && baseResponse.getData().isLimitItem()
                            && ValueUtils.isNotEmptyText(baseResponse.getData().getWindowText())){
                                CommonDialog dialog = CommonDialog.newInstance();
                                dialog.setRightColor(Color.parseColor("#FF4CA7FE"));
                                dialog.setTitle("提示");
                                dialog.setBodyText(baseResponse.getData().getWindowText());
                                dialog.setLeftButtonText("不了");
                                dialog.setCloseIconVisible(false);
                                dialog.setCanQuit(true);
                                dialog.setRightButtonText("去支付");
                                dialog.setRightClickListener(v -> {
                                    // The route is checked at click time; an empty route leaves
                                    // the click without navigation.
                                    if(ValueUtils.isNotEmptyText(baseResponse.getData().getRoute())){
                                        RouteUtils.navigation(baseResponse.getData().getRoute());
                                    }
                                });
                                dialog.showDialog(getContext());
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<OrderLimitBuyVO> baseResponse) {

                        }
                    });
        }
    }

    /**
     * Empty hook for subclasses. In OnePriceFragment it is called with true to load a fresh first
     * page and with false to load the next one.
     */
    protected void loadBargainList(boolean isRefresh) {

    }


    /**
     * Builds the detail request from the three ids and returns it without subscribing, so the
     * caller chooses the observer and can keep its disposable.
     */
    public Observable<WwdzNetResponse<AuctionDetailModel>> getAuctionDetail3() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("scene_id", sceneId);
        map.put("trace_id", traceId);
        return WwdzNet.getInstance().createService(AuctionServices.class)
                .getAuctionDetail(map, null);
    }

    /**
     * Sends the like flag for the current item. Success does nothing more. Failure shows an error
     * toast and, when a callback is given, passes back the flag that was sent so the caller can
     * undo its change. A null callback is skipped.
     */
    public void toggleFavorite(boolean like, BaseAuctionDetailFragment.LikeCallback callback) {
        Map map = new HashMap();
        map.put("itemId", itemId);
        map.put("like", like);
        WwdzNet.getInstance().createService(ReportTypeService.class).likeItem(map).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {

            }

            @Override
            public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<Boolean> wwdzResponse) {
                ToastUtil.showErrorToast(netErrorType, wwdzResponse);
                if (callback != null) {
                    callback.onResult(like);
                }
            }
        });
    }

    public void showShareGuideDialog() {
        // Shows the share guide once: the stored flag is written before the dialog opens, so later
        // calls skip it even if the dialog is dismissed. isMyItem is read from detailModel
        // directly, so a detail has to be loaded before this is called.
        if (!PreferenceUtil.getInstance().getBoolean("ONE_PRICE_GUIDE_SHARE") && detailModel.isMyItem()) {
            PreferenceUtil.getInstance().putBoolean("ONE_PRICE_GUIDE_SHARE", true);
            SharingAccelerationDialog
                    .newInstance()
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show(getContext());
        }
    }

    @Override
    public void onClose() {
        // Closing from the bottom bar opens sharing, the same path as the title bar's share
        // button.
        shareGoods();
    }

    @Override
    public void onMassSend(String url) {
        // Opens the URL only when it is not null or empty.
        if (ValueUtils.isNotEmptyText(url)) {
            SchemeUtil.openUrl(getContext(), url);
        }
    }

    @Override
    public void onShopClick() {

    }

    @Override
    public String getPageTitle() {
        return "一口价详情页";
    }
}
