/*
 * Base fragment for an auction item page: it builds the item list, wires the title bar and bottom
 * bar to sharing and shop navigation, and decides when to show the winner or missed-item dialogs.
 * initView reads the arguments, installs the adapter with auctionHeader as header and a padded
 * image footer, and attaches listeners. The dialog methods read the inherited auctionDetailModel,
 * require the fragment to be resumed, and return whether a dialog was shown. Sharing passes
 * through a login check, opens the share panel, then schedules a heat-value request on
 * heatValueHandler whose subscription lands in disposables; onDestroyView cancels both.
 */
package com.torbenia.wwdz.ui.item.auction.fragment.win;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.flutter.biz.AuctionRecordWindow;
import com.torbenia.wwdz.ui.auction.dialog.OpenMessageNoticeDialog;
import com.torbenia.wwdz.ui.feature.FollowWeChatAccountActivity;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionMissedVIPDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionWinnerDialog;
import com.torbenia.wwdz.ui.item.auction.fragment.BaseAuctionDetailCacheFragment;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionWinBottomButtonView;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionWinBottomNewYearView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionQuickAdjustView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionReturnTopImage;
import com.torbenia.wwdz.ui.item.auction.view.header.AuctionWinHeader;
import com.torbenia.wwdz.ui.item.auction.view.im.AuctionChatTipsView;
import com.torbenia.wwdz.ui.item.auction.view.skeleton.AuctionDetailWINSkeletonView;
import com.torbenia.wwdz.ui.item.auction.view.title.OptionListener;
import com.torbenia.wwdz.ui.item.auction.view.title.win.AuctionWinTitleBarView;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.ui.pending.PendingTask;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedOfferNewDialog;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;
import com.torbenia.wwdz.R;

/**
 * Abstract base that depends on inherited state such as auctionDetailModel, itemId, listAdapter,
 * recyclerView and emptyView; the annotated view fields are filled by BaseAuctionFragmentUnbinder.
 */
public abstract class BaseAuctionFragment extends BaseAuctionDetailCacheFragment {

    /**
     * Holds the subscription of each heat-value request, added through doOnSubscribe; cleared in
     * onDestroyView so pending requests are disposed when the view goes away.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bound to the main looper so the delayed heat-value runnable runs on the UI thread; every
     * callback it holds is removed in onDestroyView.
     */
    private final Handler heatValueHandler = new Handler(Looper.getMainLooper());
    /**
     * bindLastPrice builds its own local model of the same name, which shadows this field rather
     * than assigning it.
     */
    public AuctionDetailPageModel detailPageModel;
    @BindView(R.id.iv_pic_enter)
    public TrackImageView ivPictureEnter;
    @BindView(R.id.view_auction_skeleton)
    public AuctionDetailWINSkeletonView view_auction_skeleton;
    /**
     * Created once in initView and returned by the list header's onCreateView, so the same view
     * instance serves every header creation.
     */
    public AuctionWinHeader auctionHeader;
    @BindView(R.id.auction_title_bar)
    AuctionWinTitleBarView auction_title_bar;
    @BindView(R.id.rl_bottom_new_year_tips)
    AuctionWinBottomNewYearView rl_bottom_new_year_tips;
    @BindView(R.id.v_bottom_chat_tips_view)
    AuctionChatTipsView v_bottom_chat_tips_view;
    @BindView(R.id.ll_auction_bottom)
    AuctionWinBottomButtonView ll_auction_bottom;
    @BindView(R.id.iv_return_top_image)
    AuctionReturnTopImage iv_return_top_image;
    @BindView(R.id.arw_view)
    AuctionRecordWindow arw_view;
    /**
     * Starts true and is set false just before either winner dialog is shown, so showWinnerDialog
     * can succeed at most once per fragment instance.
     */
    private boolean winnerDialogShown = true;

    /**
     * Value of the showSharePanel argument; checkSharePanelParam opens the share panel when it
     * equals "1" and then empties it.
     */
    public String sharePanelParam;


    /**
     * Shows the missed-item dialog only when similar-online data is visible with at least one item
     * and the fragment is resumed. The chained null checks short-circuit, so each getter is
     * dereferenced only after the one before it proved non-null. Returns true when the dialog was
     * shown, false otherwise, for example when the item list is empty.
     */
    public boolean showMissedVipDialog() {
        if (auctionDetailModel != null
                && auctionDetailModel.getSimilar() != null
                && auctionDetailModel.getSimilar().getSimilarOnline() != null
                && auctionDetailModel.getSimilar().getSimilarOnline().isVisible()
                && auctionDetailModel.getSimilar().getSimilarOnline().getSimilarOnlineItems() != null
                && auctionDetailModel.getSimilar().getSimilarOnline().getSimilarOnlineItems().size() > 0
                && isResumed()
        ) {
            AuctionMissedVIPDialog dialog = AuctionMissedVIPDialog.getInstance();
            // The dialog gets both the URL for more similar items and the item list itself.
            dialog.setOnlineItemsDTOList(auctionDetailModel.getSimilar().getSimilarOnline().getMoreSimilarUrl(),
                    auctionDetailModel.getSimilar().getSimilarOnline().getSimilarOnlineItems());
            dialog.setOnDismissListener(new VIPSelectedOfferNewDialog.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            dialog.show(getContext());
            return true;
        }
        return false;
    }

    /**
     * Requires a non-empty order id, payFlag 0, auctionStatus 2, orderStatus 0, an uncapped item,
     * the one-time flag still set and a resumed fragment; any failed check returns false without
     * touching the flag.
     */
    public boolean showWinnerDialog() {
        if (auctionDetailModel != null
                && auctionDetailModel.getAuctionTrade() != null
                && !TextUtils.isEmpty(auctionDetailModel.getAuctionTrade().getOrderId())
                && auctionDetailModel.getAuctionTrade().getPayFlag() == 0
                && auctionDetailModel.getAuctionTrade().getAuctionStatus() == 2
                && auctionDetailModel.getAuctionTrade().getOrderStatus() == 0
                && !auctionDetailModel.getItemVO().isCapped()
                && winnerDialogShown
                && isResumed()
        ) {
            // With no congratulation data, only the order id is passed to AuctionWinnerDialog;
            // otherwise a parameter map feeds VIPSelectedOfferNewDialog instead.
            if (auctionDetailModel.getAuctionTrade().getCongratulation() == null) {
                winnerDialogShown = false;
                WwdzBaseDialog auctionWinnerDialog = (WwdzBaseDialog) AuctionWinnerDialog.newInstance().setOrderId(auctionDetailModel.getAuctionTrade().getOrderId())
                        .setOnDismissListener(new VIPSelectedOfferNewDialog.OnDismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        });
                auctionWinnerDialog.show(getContext());
                return true;
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("itemId", auctionDetailModel.getItemVO().getItemId());
                map.put("orderId", auctionDetailModel.getAuctionTrade().getOrderId());
                // Takes the first top image, so the item must have at least one top image at this
                // point.
                map.put("topImage", auctionDetailModel.getItemVO().getTopImages().get(0));
                // evaluateView is added only when appraisal data exists with non-empty text, so a
                // reader of the map may find that key absent.
                if (auctionDetailModel.getAppraisalVO() != null && ValueUtils.isNotEmptyText(auctionDetailModel.getAppraisalVO().getEvaluateView())) {
                    map.put("evaluateView", auctionDetailModel.getAppraisalVO().getEvaluateView());
                }
                map.put("winPrice", auctionDetailModel.getAuctionTrade().getPrice());
                // These three values come from the congratulation object already checked non-null
                // above.
                map.put("soldContentTemplate", auctionDetailModel.getAuctionTrade().getCongratulation().getSoldContentTemplate());
                map.put("titleImage", auctionDetailModel.getAuctionTrade().getCongratulation().getTitleImage());
                map.put("percent", auctionDetailModel.getAuctionTrade().getCongratulation().getPercent());
                if (ValueUtils.isNotEmptyMap(map)) {
                    winnerDialogShown = false;
                    VIPSelectedOfferNewDialog vipSelectedOfferNewDialog = new VIPSelectedOfferNewDialog();
                    vipSelectedOfferNewDialog.setMap(map);
                    vipSelectedOfferNewDialog.setOnDismissListener(() -> {
                    });
                    vipSelectedOfferNewDialog.show(getContext());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns early when isFragmentEnable() is false. The switchBC flag picks between the shop's
     * first-page URL and the personal home URL; if the chosen info object is null, nothing is
     * opened.
     */
    public void openShopPage() {
        if (!isFragmentEnable()) {
            return;
        }
        if (auctionDetailModel.isSwitchBC() && auctionDetailModel.getShopVo() != null) {
            SchemeUtil.openUrl(getContext(), auctionDetailModel.getShopVo().getShopFirstPageUrl());
        } else if (!auctionDetailModel.isSwitchBC() && auctionDetailModel.getcShopInfoVO() != null) {
            SchemeUtil.openUrl(getContext(), auctionDetailModel.getcShopInfoVO().getPersonalHomeJumpUrl());
        }
    }

    /**
     * Runs the request 1000 ms after the call, on the main looper; repeated calls each queue their
     * own runnable and request.
     */
    public void requestItemHeatValue() {
        heatValueHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("itemId", itemId);
                // doOnSubscribe registers the subscription in disposables as the request starts,
                // so clear() in onDestroyView can dispose it while it is still in flight.
                WwdzNet.getInstance().createService(AuctionServices.class).getItemHeatValue(map)
                        .doOnSubscribe(disposables::add)
                        .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<String> stringWwdzNetResponse) {
                                if (ValueUtils.isNotEmptyText(stringWwdzNetResponse.getData())) {
                                    if (auctionHeader != null) {

                                    }
                                }
                             }

                            @Override
                            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<String> data) {

                            }
                        });
            }
        }, 1000);
    }

    /**
     * Reads the arguments, then builds the list: the adapter first, then header and footer, then
     * the bottom bar, return-to-top image, record window and title bar listeners. The adapter must
     * be set before the header, footer and attachments use it.
     */
    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        if (getArguments() != null) {
            String isPublish = getArguments().getString("isPublish");
            String showOfferPrice = getArguments().getString("showOfferPrice");
            // Only showSharePanel is kept in a field; it stays null when there are no arguments.
            sharePanelParam = getArguments().getString("showSharePanel");
        }
        view_auction_skeleton.setSkeletonBackground(getContext().getDrawable(2131230846));
        initRecyclerView(getRootView(), true, 3, 2);
        emptyView.hide();
        listAdapter = new WwdzFeedAdapter(getContext(), this, getLifecycle());
        recyclerView.setAdapter((WwdzFeedAdapter) listAdapter);
        // The header's share action goes through the same shareGoods path as the title bar and
        // bottom bar.
        auctionHeader = new AuctionWinHeader(getContext(), getLifecycle(), itemId);
        auctionHeader.setOnShareListener(new AuctionQuickAdjustView.ActionListener() {
            @Override
            public void onAction() {
                shareGoods();
            }
        });
        listAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public void onBindView(View view) {

            }

            @Override
            public View onCreateView(ViewGroup parent) {
                return auctionHeader;
            }
        });
        listAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public void onBindView(View view) {

            }

            @Override
            public View onCreateView(ViewGroup parent) {
                // Footer: an ImageView inside a FrameLayout, with 24 dp of margin above and below.
                FrameLayout frameLayout = new FrameLayout(getContext());
                ImageView imageView = new ImageView(getContext());
                // The image is added before its layout params are read: addView without params
                // gives it the FrameLayout's default FrameLayout.LayoutParams, which makes the
                // casts below valid.
                frameLayout.addView(imageView);
                ((FrameLayout.LayoutParams) imageView.getLayoutParams()).topMargin = ViewUtil.dpToPx(24);
                ((FrameLayout.LayoutParams) imageView.getLayoutParams()).bottomMargin = ViewUtil.dpToPx(24);
                // Re-setting the same params object requests a new layout, so the changed margins
                // take effect.
                imageView.setLayoutParams(imageView.getLayoutParams());
                imageView.setImageResource(2131231816);
                return frameLayout;
            }
        });

        ll_auction_bottom.bindOwner(this, getLifecycle());
        // Both the return-to-top image and the record window attach to the inner RecyclerView
        // taken from the wrapper, not to the wrapper itself.
        iv_return_top_image.attachToRecyclerView(recyclerView.getRecyclerView());
        arw_view.attachRecyclerView(recyclerView.getRecyclerView());
        arw_view.attach(getLifecycle(), 1);
        // The share and shop-entry buttons route to shareGoods and openShopPage; a mass-send URL
        // is opened only when it is non-empty.
        ll_auction_bottom.setOptionListener(new AuctionWinBottomButtonView.OptionListener() {
            @Override
            public void onShare() {
                shareGoods();
            }

            @Override
            public void onShopEnter() {
                openShopPage();
            }

            @Override
            public void onMassSend(String url) {
                if (ValueUtils.isNotEmptyText(url)) {
                    SchemeUtil.openUrl(getContext(), url);
                }
            }
        });
        auction_title_bar.setOptionListener(new OptionListener() {
            @Override
            public void onShareClick() {
                shareGoods();
            }

            @Override
            public void onFavoriteClick() {

            }

            @Override
            public void onFootprintClick() {

            }
        });
    }

    /**
     * Each last-price result creates a fresh page model that pairs the current auctionDetailModel
     * with that price, and hands it to the bottom bar.
     */
    public void bindLastPrice() {
        loadLastPrice(new LastPriceCallback() {
            @Override
            public void onLastPrice(final AuctionLastPriceModel auctionLastPriceModel) {
                AuctionDetailPageModel detailPageModel = new AuctionDetailPageModel();
                detailPageModel.setDetailModel(auctionDetailModel);
                detailPageModel.setLastPriceModel(auctionLastPriceModel);
                ll_auction_bottom.setData(detailPageModel);
            }
        });
    }


    public void checkSharePanelParam() {
        // Emptying the value before sharing makes the panel open only once, even if this method is
        // called again.
        if (ValueUtils.equalsSafe(sharePanelParam, "1")) {
            sharePanelParam = "";
            shareGoods();
        }
    }

    /**
     * The work runs only through the login check; isFragmentEnable() is tested inside the task,
     * when it actually executes, not when shareGoods is called.
     */
    public void shareGoods() {
        AccountUtil.runIfLoggedIn(new PendingTask() {
            @Override
            public void execute() {
                if (!isFragmentEnable()) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // The item id is sent as entryId, and the share page URL comes from the
                // GoodsShareWeexUrl config entry, with an empty string as the default.
                params.put("entryId", itemId);
                FlutterShareHelper.launchShareWithParams(getChildFragmentManager(),
                        12,
                        1,
                        WwdzConfigHelper.getConfig("GoodsShareWeexUrl", ""),
                        params);
                // After the panel is launched, a heat-value request is queued for one second
                // later.
                requestItemHeatValue();

            }
        });
    }

    /**
     * Shows the message notice dialog 600 ms later. The runnable returns if the fragment no longer
     * has an activity by then, and dismissing the dialog triggers the follow-account check.
     */
    public void showMessageNoticeDialog() {
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                OpenMessageNoticeDialog.showNoticeDialog(getActivity(), new OpenMessageNoticeDialog.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        FollowWeChatAccountActivity.check(getContext(), 700, null);
                    }
                });
            }
        }, 600);
    }

    /**
     * Uploads an ingot task only when the host is ItemCarryingActivity, the model and its item are
     * present, and isOwn is true; otherwise it does nothing. The request is bound to the
     * activity's lifecycle, not the fragment's, and its fly animation is turned off.
     */
    public void uploadIngotTask(String rewardMapStr, AuctionDetailModel auctionDetailModel, int ingotType, boolean isOwn) {
        if (getActivity() != null && getActivity() instanceof ItemCarryingActivity
                && auctionDetailModel != null && auctionDetailModel.getItemVO() != null) {
            if (!isOwn) {
                return;
            }
            ItemCarryingActivity activity = (ItemCarryingActivity) getActivity();
            IngotTaskUploadUtil.TaskRequest request = IngotTaskUploadUtil.TaskRequest.create(rewardMapStr, activity, activity.getLifecycle());
            request.setItemId(auctionDetailModel.getItemVO().getItemId());
            request.setShowFlyAnimator(false);
            request.setType(ingotType);
            request.setOnFinishListener(() -> {

            });
            request.execute();
        }
    }

    /**
     * Removing callbacks with a null token drops every queued runnable, so a pending heat-value
     * request never starts. clear() disposes running requests while leaving disposables usable if
     * the view is recreated, and the chat tips view's pending hide is cancelled as well.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        heatValueHandler.removeCallbacksAndMessages(null);
        disposables.clear();
        v_bottom_chat_tips_view.cancelHide();
    }

}
