/*
 * Base for VIP auction detail fragments that fills a shared AuctionHeaderVIP with data from
 * network calls keyed by the inherited itemId. loadItemHeatValue writes the heat value into the
 * header. loadAuctionLastPrice writes the delayed-bid text into the header's status view.
 * showShareDialog opens the share panel, then schedules a heat reload one second later.
 * showMessageNoticeDialog opens a notice dialog after a short delay. Lifecycle overrides clear
 * disposables and refresh the header when the view is destroyed, and stop videos on pause.
 */
package com.torbenia.wwdz.ui.item.auction.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dawn.videoplayerlibrary.JZVideoPlayer;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.dialog.OpenMessageNoticeDialog;
import com.torbenia.wwdz.ui.auction.model.AuctionLastPrice;
import com.torbenia.wwdz.ui.feature.FollowWeChatAccountActivity;
import com.torbenia.wwdz.ui.goods.service.UserItemToShopService;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.item.auction.view.header.AuctionHeaderVIP;
import com.torbenia.wwdz.ui.item.auction.view.status.AuctionDetailStatusView;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAuctionDetailVIPFragment extends BaseAuctionDetailFragment {

    /**
     * Raw string copied from the "showSharePanel" argument in initView; it stays null when there
     * are no arguments or the key is absent.
     */
    public String showSharePanel;

    /**
     * May be null, so every use below checks it before writing.
     */
    public AuctionHeaderVIP headerView;

    /**
     * Waits 1000 ms on the main thread before requesting; itemId is read when the runnable runs,
     * not when it is scheduled. Failures are silently dropped.
     */
    public void loadItemHeatValue() {
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("itemId", itemId);
                WwdzNet.getInstance().createService(AuctionServices.class).getItemHeatValue(params).subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        // An empty string or null data leaves the header's existing heat value
                        // unchanged.
                        if (ValueUtils.isNotEmptyText(response.getData()) && null != headerView) {

                            headerView.setHeatValue(response.getData());

                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType error, @Nullable WwdzNetResponse<String> response) {

                    }
                });
            }
        },1000);
    }

    /**
     * Cleared, not disposed, in onDestroyView, so the container stays usable if the view is
     * created again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void showMessageNoticeDialog() {
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re-checked after the 600 ms delay because the fragment may have detached in the
                // meantime.
                if (null != getActivity()) {
                    OpenMessageNoticeDialog.showNoticeDialog(getActivity(), new OpenMessageNoticeDialog.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            FollowWeChatAccountActivity.check(getContext(), 700, null);
                        }
                    });
                }
            }
        }, 600);

    }
    /**
     *  显示分享面板
     */
    public void showShareDialog() {
        // Returning here also skips the heat value reload.
        if(!isFragmentEnable()){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("entryId", itemId);
        // The share URL comes from config key GoodsShareWeexUrl with an empty-string fallback;
        // entryId carries the current itemId.
        FlutterShareHelper.launchShareWithParams(getChildFragmentManager(), 12, 1, WwdzConfigHelper.getConfig("GoodsShareWeexUrl",""),params);

        // Runs after the panel launch, so the refreshed heat value lands about one second after
        // sharing opens.
        loadItemHeatValue();
    }
    /**
     * 加载拍品最后价格信息，并刷新延时提示
     */
    public void loadAuctionLastPrice() {
        // Logged-out users trigger no request, and the delayed text keeps its previous value.
        if (AccountUtil.isLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("itemId", itemId);
            WwdzNet.getInstance().createService(UserItemToShopService.class)
                    .getAuctionLastprice(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<AuctionLastPrice>>(getContext()) {
                        @Override
                        public void onSuccess(WwdzNetResponse<AuctionLastPrice> response) {
                            // Any exception while reading the response or updating the view is
                            // caught and only its message is logged.
                            try {
                                if (ValueUtils.isNotEmptyObject(response.getData()) && ValueUtils.isNotEmptyText(response.getData().getDelayedString())) {
                                    // A local copy keeps the null check and the call on the same
                                    // reference.
                                    AuctionHeaderVIP header = headerView;
                                    if (header != null) {
                                        AuctionDetailStatusView statusView = header.auction_status_view;
                                        if (statusView != null) {
                                            statusView.setDelayedString(response.getData().getDelayedString());
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                LogConfig.logInfo("异常了--->" + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType error, WwdzNetResponse<AuctionLastPrice> response) {

                        }
                    });
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The parent setup runs first so that inherited state is ready before the arguments are
        // read.
        super.initView(savedInstanceState);

        if (getArguments() != null) {
            String isPublish = getArguments().getString("isPublish");
            String showOfferPrice = getArguments().getString("showOfferPrice");
            showSharePanel = getArguments().getString("showSharePanel");

            if (ValueUtils.isNotEmptyText(isPublish)) {
                // Boolean.parseBoolean is true only for "true" in any letter case; for example
                // "yes" or "1" gives false.
                boolean isPublishBool = Boolean.parseBoolean(isPublish);
            }

            if (ValueUtils.isNotEmptyText(showOfferPrice)) {
                boolean showOfferPriceBool = Boolean.parseBoolean(showOfferPrice);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The disposables are cleared first, then the header's status view is refreshed, provided
        // the header exists.
        super.onDestroyView();
        if (disposables != null) {
            disposables.clear();
        }
        if (null != headerView) {
            headerView.refreshStatusView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paused fragments release all JZVideoPlayer instances, not just the ones in this
        // fragment.
        JZVideoPlayer.releaseAllVideos();
    }


}
