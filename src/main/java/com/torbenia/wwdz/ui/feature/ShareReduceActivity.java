/*
 * Runs a share-to-cut-price flow for one item. initView picks one of three entry paths from its
 * params: a post-bid markup popup, a direct WeChat session share, or a progress query that opens a
 * channel picker. Every share goes through shareItem, which fetches the share content, hands it to
 * WeChat or the clipboard and reports the channel. After a WeChat share, pendingAction and
 * shareClickModel carry state across the switch to WeChat, so that onRestart can call
 * handleFirstShare, which may show a follow-up dialog for a first share. Failures and empty
 * responses of the requests that drive the flow end in finish(), some after a toast.
 */
package com.torbenia.wwdz.ui.feature;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.auction.model.AuctionAddPriceBean;
import com.torbenia.wwdz.ui.goods.dialog.AuctionMarkUpMarketingReductionSuccessDialog;
import com.torbenia.wwdz.ui.goods.dialog.AuctionMarketingReductionShareDialog;
import com.torbenia.wwdz.ui.goods.dialog.AuctionMarketingReductionShareSuccessDialog;
import com.torbenia.wwdz.ui.goods.dialog.ShareReduceSilenceDialog;
import com.torbenia.wwdz.ui.goods.model.MarketingReductionShareClickModel;
import com.torbenia.wwdz.ui.goods.model.MarketingReductionShareModel;
import com.torbenia.wwdz.ui.goods.model.OfferAPricePopShareAfterPopModel;
import com.torbenia.wwdz.ui.goods.model.OfferAfterGetPopModel;
import com.torbenia.wwdz.ui.goods.service.IGoodsService;
import com.torbenia.wwdz.ui.goods.service.ShareGoodsService;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享降价
 */
@Route(path = "/WwUser/shareReduce")
public class ShareReduceActivity extends BaseActivity implements AuctionMarkUpMarketingReductionSuccessDialog.ShareListener {
    /**
     * Values: -1 means nothing to do. shareItem sets 1 for WeChat and Moments shares. Other values
     * arrive through the success dialog's cancel callback. onRestart acts on 1, 2 and 3.
     */
    private int pendingAction = -1; //面板关闭后要做的事情
    /**
     * Only the three handled channel callbacks set this to true, and nothing resets it to false.
     */
    private boolean shared = false; //标记本轮是否已分享，避免误执行finish()
    private String itemId;
    /**
     * Assigned only from the share progress query in initView.
     */
    private String maxPrice;
    /**
     * Holds the last userGetShareDiscountTask result, so that onRestart can pass it to
     * handleFirstShare after the user returns from WeChat.
     */
    @Nullable
    private MarketingReductionShareClickModel shareClickModel;

    /**
     * Closes the screen when the picker goes away before any channel was chosen. Once a channel is
     * chosen, the activity stays open to wait for the share result and onRestart. The dialog
     * argument is not read.
     */
    private void onShareDialogDismiss(DialogInterface dialog) {
        if (!shared) {
            finish();
        }
    }

    private void showShareDialog(String itemId, MarketingReductionShareModel model) {
        AuctionMarketingReductionShareDialog shareDialog = new AuctionMarketingReductionShareDialog();
        // Cancelling the picker closes the screen whether or not a channel was chosen.
        shareDialog.setCancelRunnable(() -> finish());
        shareDialog.setDismissListener(dialog -> onShareDialogDismiss(dialog));
        shareDialog.setData(model);
        // Only WeChat session, Moments and copy link are handled. The other callbacks are empty,
        // so tapping those channels does nothing here.
        shareDialog.setOnShareBottomItemClickListener(new ShareBottomView.ShareBottomItemClickListener() {
            @Override
            public void onShareQzone() {

            }

            @Override
            public void onShareWeChat() {
                // Set before the request starts, so that a picker dismissal after the tap does not
                // finish the activity.
                shared = true;
                // 微信会话
                shareItem(itemId, 0);
            }

            @Override
            public void onShareMoments() {
                shared = true;
                // 朋友圈
                shareItem(itemId, 1);
            }

            @Override
            public void onShareQq() {

            }

            @Override
            public void onShareWeibo() {

            }

            @Override
            public void onCopyLink() {
                shared = true;
                // 复制链接
                shareItem(itemId, 2);
            }

            @Override
            public void onSaveImage() {

            }

            @Override
            public void onShareMore() {

            }
        });
        shareDialog.show(this);
    }


    /**
     * Called from onRestart after a WeChat share, and directly after a link copy. It closes the
     * loading dialog that shareItem left open, then either requests and shows the first-share
     * success dialog or finishes. The request is made only when the click model's first flag is
     * set and itemId is non-empty.
     */
    private void handleFirstShare(MarketingReductionShareClickModel clickModel) {
        // Any Throwable from posting event 10012 is swallowed, so the loading dialog is still
        // dismissed and the flow goes on.
        try { EventBusUtils.postEvent(new EventMessage<>(10012)); } catch (Throwable ignored) {}
        // 结束加载
        LoadingDialogManager.dismissAll();
        // Captured as finals because the anonymous observer and its lambdas use them after this
        // method has returned.
        final String shareUrl = clickModel.getShareUrl();
        final String shareDesc = clickModel.getShareContent();
        final String shareTitle = clickModel.getShareTitle();
        final String xframeUrl = clickModel.getShareImageUrl();
        final String bellImageQz = clickModel.getSuccessImageUrl();
        final String shareType = clickModel.getShareType();
        final String xcxShareUrl = clickModel.getXcxShareUrl();
        final boolean firstFlag = clickModel.isFirstFlag();
        if (firstFlag && !TextUtils.isEmpty(itemId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("itemId", itemId);
            WwdzNet.getInstance()
                    .createService(ShareGoodsService.class)
                    .offerAPricePopShareAfterPop(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<OfferAPricePopShareAfterPopModel>>(this) {
                        // 统一的分享处理方法
                        private void shareFromPopData(String shareType, String xcxShareUrl, String xframeUrl,
                                                      String shareTitle, String shareUrl, String shareDesc,
                                                      String channelEnum, String taskId, String shareLevelId,
                                                      String option4) {
                            // Re-shares with the click-model values captured above, not with data
                            // from the pop response. A shareType of "5" with a non-empty
                            // mini-program URL sends a mini-program card; otherwise an image share
                            // to scene 0 is tried.
                            if (TextUtils.equals("5", shareType) && ValueUtils.isNotEmptyText(xcxShareUrl)) {
                                // 分享小程序
                                WxShareUtil.getInstance(ShareReduceActivity.this).shareMiniProgramAsync(xframeUrl, xcxShareUrl, "http://www.qq.com", shareTitle);
                            } else {
                                // The image share runs only when URL, title and description are
                                // all non-empty; if any is missing the tap does nothing.
                                if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDesc)) {
                                    WxShareUtil.getInstance(ShareReduceActivity.this).shareImageAsync(shareUrl, shareTitle, shareDesc, xframeUrl, 0);
                                }
                            }
                        }

                        // 统一的PendingAction设置方法
                        private void setPendingAction(int action) {
                            // Writes the activity's field, which onRestart reads the next time the
                            // screen restarts: 2 closes it, and 3 shows a toast and then closes
                            // it.
                            pendingAction = action;
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<OfferAPricePopShareAfterPopModel> offerAPricePopShareAfterPopModelWwdzNetResponse) {
                            if (offerAPricePopShareAfterPopModelWwdzNetResponse.getData() != null) {
                                OfferAPricePopShareAfterPopModel offerAPricePopShareAfterPopModel =
                                        offerAPricePopShareAfterPopModelWwdzNetResponse.getData();
                                AuctionMarketingReductionShareSuccessDialog reductionShareSuccessDialog =
                                        new AuctionMarketingReductionShareSuccessDialog();
                                // maxPrice is assigned only by the progress query in initView, so
                                // on the markUp and shareDirect paths it is still null here.
                                reductionShareSuccessDialog.setData(itemId, shareUrl, shareTitle, shareDesc, xframeUrl, bellImageQz);
                                reductionShareSuccessDialog.setMaxPrice(maxPrice);
                                reductionShareSuccessDialog.setOfferAPricePopShareAfterPopModel(offerAPricePopShareAfterPopModel);
                                // The cancel callback only stores the action; the outcome is
                                // applied in onRestart when the user comes back to this screen.
                                reductionShareSuccessDialog.setCancelRunnable(action -> setPendingAction(action));
                                reductionShareSuccessDialog.setOnCloseListener(new AuctionMarketingReductionShareSuccessDialog.OnCloseListener() {
                                    @Override
                                    public void onClose() {
                                        // Event 10017 is posted first, then the screen closes.
                                        EventBusUtils.postEvent(new EventMessage<>(10017));
                                        finish();
                                    }

                                });
                                reductionShareSuccessDialog.setOnShareListener((channelEnum, taskId, shareLevelId, option4) -> {
                                    shareFromPopData(shareType, xcxShareUrl, xframeUrl, shareTitle, shareUrl, shareDesc, channelEnum, taskId, shareLevelId, option4);
                                });
                                reductionShareSuccessDialog.show(ShareReduceActivity.this);
                            } else {
                                // A successful response with no data leaves nothing to show, so
                                // the screen closes.
                                finish();
                            }
                        }

                        // On failure there is nothing to show, so the activity closes.
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<OfferAPricePopShareAfterPopModel> errorResponse) {
                            finish();
                        }
                    });
        } else {
            // With no first-share flag or no itemId there is no follow-up popup, so the screen
            // closes at once.
            finish();
        }
    }

    /**
     * 分享  0 ，朋友圈 1，复制链接 2
     */
    private void shareItem(String itemId, int type) {
        // 显示加载
        LoadingDialogManager.showDefault(this);
        // onSuccess dismisses the loading dialog directly only when data is missing. On the WeChat
        // paths it stays up until handleFirstShare runs from onRestart.
        Map<String, Object> params = new HashMap<>();
        // Every caller passes type 0, 1 or 2. Any other value would skip all the cases, leave
        // channelCode at 0 and report the plain share URL.
        params.put("itemId", itemId);
        WwdzNet.getInstance()
                .createService(IGoodsService.class)
                .userGetShareDiscountTask(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<MarketingReductionShareClickModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<MarketingReductionShareClickModel> errorResponse) {
                        LoadingDialogManager.dismissAll();
                        // Uses the server's message for the toast when there is one, and falls
                        // back to the fixed text when the response or its message is missing.
                        if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getMessage())) {
                            ToastUtils.showToastText(ShareReduceActivity.this, errorResponse.getMessage());
                        } else {
                            ToastUtils.showToastText(ShareReduceActivity.this, "请求失败");
                        }
                        finish();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<MarketingReductionShareClickModel> marketingReductionShareClickModelWwdzNetResponse) {
                        // Stored before the null check, so a null result also replaces an earlier
                        // model. That case finishes immediately, so onRestart never sees it.
                        shareClickModel = marketingReductionShareClickModelWwdzNetResponse.getData();
                        if (shareClickModel == null) {
                            LoadingDialogManager.dismissAll();
                            ToastUtils.showToastText(ShareReduceActivity.this, "请求失败");
                            finish();
                            return;
                        }
                        final String shareUrl = shareClickModel.getShareUrl();
                        final String shareDesc = shareClickModel.getShareContent();
                        final String shareTitle = shareClickModel.getShareTitle();
                        final String xframeUrl = shareClickModel.getShareImageUrl();
                        final String shareType = shareClickModel.getShareType();
                        final String xcxShareUrl = shareClickModel.getXcxShareUrl();
                        // Starts as the plain share URL and is rewritten for each channel into the
                        // URL that gets reported. For example, a session share of a mini-program
                        // reports getShareWxImUrl(xcxShareUrl) instead of the web URL.
                        String copyShareUrl = shareUrl;
                        int channelCode = 0;
                        switch (type) {
                            case 0:
                                // 微信会话
                                if (TextUtils.equals("5", shareType) && ValueUtils.isNotEmptyText(xcxShareUrl)) {
                                    // 分享小程序
                                    WxShareUtil.getInstance(ShareReduceActivity.this).shareMiniProgramAsync(xframeUrl, xcxShareUrl, "http://www.qq.com", shareTitle);
                                    // Only the reported URL changes here. The mini-program share
                                    // itself already received xcxShareUrl.
                                    copyShareUrl = xcxShareUrl;
                                } else {
                                    WxShareUtil.getInstance(ShareReduceActivity.this).shareImageAsync(shareUrl, shareTitle, shareDesc, xframeUrl, 0);
                                }
                                copyShareUrl = BaseUrls.getShareWxImUrl(copyShareUrl);
                                channelCode = 101;
                                // The follow-up waits for onRestart instead of running here, so
                                // handleFirstShare runs only after the user comes back from
                                // WeChat.
                                pendingAction = 1;
                                break;
                            case 1:
                                // 朋友圈
                                WxShareUtil.getInstance(ShareReduceActivity.this).shareImageAsync(shareUrl, shareTitle, shareDesc, xframeUrl, 1);
                                channelCode = 102;
                                copyShareUrl = BaseUrls.getShareYjfqUrl(copyShareUrl);
                                pendingAction = 1;
                                break;
                            case 2:
                                // 复制链接
                                String defaultShareUrl = BaseUrls.getShareCopyUrl(shareUrl);
                                // Passing false copies the link without the copy toast.
                                copyText(defaultShareUrl, false);
                                copyShareUrl = BaseUrls.getShareCopyUrl(shareUrl);
                                // Copying a link needs no switch to another app, so
                                // handleFirstShare runs right away and pendingAction stays
                                // unchanged. finish() inside it does not end this method, so the
                                // report below still runs.
                                handleFirstShare(shareClickModel);
                                channelCode = 107;
                                break;
                        }
                        // 上报
                        TrackUtil.get().report().uploadShareInfo(ShareReduceActivity.this, BaseUrls.getShareChannelName(channelCode), copyShareUrl);
                    }
                });
    }

    /**
     * Does nothing for a null or empty value. The flag only controls whether the copy toast
     * appears.
     */
    public void copyText(String value, boolean b) {
        if (!TextUtils.isEmpty(value)) {
            InputMethodUtil.copyToClipboard(this, value);
            if (b) {
                ToastUtil.showToastMessage(this.getString(R.string.copy_desc));
            }
        }
    }

    @Override
    public void initView() {
        final String itemId = mParams.get("itemId");
        final String shareDirect = mParams.get("shareDirect");
        final String markUp = mParams.get("markUp");
        final String source = mParams.get("source");
        // Kept in the field for shareItem calls made later from the share() callback and the
        // popups.
        this.itemId = itemId;
        // No request can be made without an itemId, so the screen closes before any branch runs.
        if (TextUtils.isEmpty(itemId)) {
            finish();
            return;
        }
        // Exactly one path runs. markUp "true" wins over shareDirect "true", and any other
        // combination queries share progress and opens the channel picker.
        if (!TextUtils.isEmpty(markUp) && "true".equals(markUp)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("itemId", itemId);
            WwdzNet.getInstance()
                    .createService(IGoodsService.class)
                    .offerAfterGetPop(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<OfferAfterGetPopModel>>(this) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<OfferAfterGetPopModel> offerAfterGetPopModelWwdzNetResponse) {
                            if (offerAfterGetPopModelWwdzNetResponse.getData() != null) {
                                OfferAfterGetPopModel model = offerAfterGetPopModelWwdzNetResponse.getData();
                                AuctionMarkUpMarketingReductionSuccessDialog markupReductionSuccessDialog =
                                        new AuctionMarkUpMarketingReductionSuccessDialog();
                                markupReductionSuccessDialog.setOfferAfterGetPopModel(model);
                                // The activity itself is the share listener, so the popup's share
                                // action ends in share() below, which starts a WeChat session
                                // share.
                                markupReductionSuccessDialog.setOnClickShareListener(ShareReduceActivity.this);
                                // Dismissing the popup closes the screen.
                                markupReductionSuccessDialog.setOnDialogDismissListener(() -> finish());
                                markupReductionSuccessDialog.setOnClickSilenceListener(() -> {
                                    markupReductionSuccessDialog.close();
                                    ShareReduceSilenceDialog.ShareReduceSilenceDialogModel silenceModel =
                                            new ShareReduceSilenceDialog.ShareReduceSilenceDialogModel();
                                    // parseIntSafe is applied to source twice. A result of 0
                                    // becomes mode 1, and any other result is used as is; for
                                    // example, if it yields 3, the mode is 3.
                                    int mode = ValueUtils.parseIntSafe(source) == 0 ? 1 : ValueUtils.parseIntSafe(source);
                                    silenceModel.setMode(mode);
                                    ShareReduceSilenceDialog silenceDialog = new ShareReduceSilenceDialog();
                                    silenceDialog.setData(silenceModel);
                                    silenceDialog.setOnDismissListener(() -> finish());
                                    silenceDialog.show(ShareReduceActivity.this);

                                    // Sent without waiting. Both outcomes are ignored, and neither
                                    // affects the silence dialog that is already showing.
                                    WwdzNet.getInstance()
                                            .createService(IGoodsService.class)
                                            .offerAfterPopNotHit()
                                            .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(ShareReduceActivity.this) {
                                                @Override
                                                public void onSuccess(@NonNull WwdzNetResponse<Object> objectWwdzNetResponse) {
                                                    // ignore
                                                }

                                                @Override
                                                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Object> errorResponse) {
                                                    // ignore
                                                }
                                            });
                                });
                                markupReductionSuccessDialog.show(ShareReduceActivity.this);
                                // Sent after the popup is shown, with the current user id and the
                                // item id. Its result is ignored either way.
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("userId", AccountUtil.getInstance().getUserId2());
                                params.put("itemId", ShareReduceActivity.this.itemId);
                                WwdzNet.getInstance()
                                        .createService(IGoodsService.class)
                                        .offerAPriceAfterPop(params)
                                        .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(ShareReduceActivity.this) {
                                            @Override
                                            public void onSuccess(@NonNull WwdzNetResponse<Object> objectWwdzNetResponse) {
                                                //ignore
                                            }

                                            @Override
                                            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Object> errorResponse) {
                                                //ignore
                                            }
                                        });
                            } else {
                                // No popup data means only the bid-success toast is shown, then
                                // the screen closes.
                                ToastUtils.showToastText(ShareReduceActivity.this, "出价成功");
                                finish();
                            }
                        }

                        // On failure a toast is shown and the activity closes.
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<OfferAfterGetPopModel> errorResponse) {
                            ToastUtils.showToastText(ShareReduceActivity.this, "请求失败");
                            finish();
                        }
                    });
        } else if (!TextUtils.isEmpty(shareDirect) && "true".equals(shareDirect)) {
            // A direct share skips the picker, so shared stays false and maxPrice is never loaded.
            shareItem(itemId, 0);
        } else {
            // 显示加载
            LoadingDialogManager.showDefault(this);
            Map<String, Object> params = new HashMap<>();
            params.put("itemId", itemId);
            WwdzNet.getInstance()
                    .createService(IGoodsService.class)
                    .queryShareDiscountProgress(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<MarketingReductionShareModel>>(this) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<MarketingReductionShareModel> errorResponse) {
                            LoadingDialogManager.dismissAll();
                            if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getMessage())) {
                                ToastUtils.showToastText(ShareReduceActivity.this, errorResponse.getMessage());
                            } else {
                                ToastUtils.showToastText(ShareReduceActivity.this, "请求失败");
                            }
                            finish();
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<MarketingReductionShareModel> marketingReductionShareModelWwdzNetResponse) {
                            LoadingDialogManager.dismissAll();
                            if (marketingReductionShareModelWwdzNetResponse.getData() != null) {
                                // Kept for the success dialog that handleFirstShare may show
                                // later.
                                maxPrice = marketingReductionShareModelWwdzNetResponse.getData().getMaxDiscountAmt();
                                showShareDialog(ShareReduceActivity.this.itemId, marketingReductionShareModelWwdzNetResponse.getData());
                            } else {
                                ToastUtils.showToastText(ShareReduceActivity.this, "请求失败");
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back after being stopped, such as when the user returns
        // from WeChat. Value 1 is cleared before use, so a later restart does not run
        // handleFirstShare a second time. Values 2 and 3 are not cleared because both of them
        // finish.
        if (pendingAction == 1) {
            pendingAction = -1;
            if (shareClickModel == null) return;
            handleFirstShare(shareClickModel);
        } else if (pendingAction == 2) {
            finish();
        } else if (pendingAction == 3) {
            ToastUtils.showToastText(this, "分享成功，记得微信提醒好友助力哦");
            finish();
        }
    }


    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        // Only forwards to the base class; no event is handled here.
        super.receiveEvent(eventMessage);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_reduce;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }


    @Override
    public void share(AuctionMarkUpMarketingReductionSuccessDialog dialog, AuctionAddPriceBean auctionAddPriceBean) {
        // Closes the markup popup first, then starts a WeChat session share with the stored
        // itemId. The pendingAction of 1 that this sets brings handleFirstShare when the user
        // returns.
        dialog.close();
        shareItem(itemId, 0);
    }
}
