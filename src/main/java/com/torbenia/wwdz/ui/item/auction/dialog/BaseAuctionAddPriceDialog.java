/*
 * Base for bottom dialogs that place fixed-price offers on one item. Every request helper sends
 * itemId, which a subclass has to set. auctionDoOffer subscribes itself and reports back through
 * OfferCallback. The last-price, should-price and appraisal-info helpers return Observables for
 * the subclass to subscribe to. The subclass's countdownTimer is disposed here when the view is
 * destroyed.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionAddPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionShouldPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.player.model.ItemAppraisalInfoModel;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAuctionAddPriceDialog extends WwdzBaseBottomDialog {

    /**
     * Sent as itemId by every request helper and passed to the rules dialog. Nothing in this class
     * assigns it, so a subclass must.
     */
    protected String itemId;

    protected String agentTraceInfo_;

    /**
     * Created by subclasses but disposed here in onDestroyView, so it does not keep running after
     * the view is gone.
     */
    protected RxCountdownTimer countdownTimer;

    public void showAuctionRulesDialog() {
        WwdzBaseDialog dialog = AuctionRulesDialog.getInstance().setItemId(itemId);
        dialog.show(getContext());
    }

    /**
     * 拍品详情 - 出一口价
     */
    public void auctionDoOffer(String price, OfferCallback callback){
        // Request body: the item, the price string as given, platform type 3, a source of
        // "android_mall_" followed by the app's version name, and the user's invitation code.
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("price", price);
        map.put("platformType", 3);
        // 来源
        map.put("source", "android_mall_" + WwdzVersionUtils.getInstance(getContext()).getVersionName());
        // 邀请码
        map.put("invitedCode", AccountUtil.getInstance().getInvitationCode2());

        WwdzNet.getInstance().createService(AuctionServices.class).auctionDoOffer(map).subscribe(new WwdzObserver<WwdzNetResponse<AuctionAddPriceModel>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse response) {
                // Results are dropped once the fragment is no longer usable, so the callback never
                // touches a closed dialog. A null callback is allowed.
                if(isFragmentEnable() && callback != null) {
                    callback.onOfferFailure(type, response);
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<AuctionAddPriceModel> response) {
                // A successful response with null data reaches neither callback method.
                if(isFragmentEnable() && response.getData() != null && callback != null) {
                    callback.onOfferSuccess(response);
                }
            }
        });
    }

    /**
     * 获取出一口价最新一口价
     */
    public io.reactivex.Observable<WwdzNetResponse<AuctionLastPriceModel>> getAuctionLastPrice() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        return WwdzNet.getInstance().createService(AuctionServices.class).getAuctionLastprice(map);
    }

    /**
     * 获取出一口价应得金额详细
     */
    public io.reactivex.Observable<WwdzNetResponse<AuctionShouldPriceModel>> getAuctionShouldPriceV2() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        return WwdzNet.getInstance().createService(AuctionServices.class).getAuctionShouldpriceV2(map);
    }

    /**
     * 获取拍品信息
     */
    public io.reactivex.Observable<WwdzNetResponse<ItemAppraisalInfoModel>> itemAppraisalInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        return WwdzNet.getInstance().createService(AuctionServices.class).itemAppraisalInfo(map);
    }
    
    /**
     * 展示买手协议
     */
    public void showBuyerProtocolPage(String jumpState) {
        // jumpState is passed to WebUrls to build the agreement URL, which is then opened through
        // the scheme handler.
        SchemeUtil.openUrl(getContext(), WebUrls.getRelationAgreementUrl(jumpState));
    }

    @Override
    public void onDestroyView() {
        // The superclass teardown runs first, then the timer is disposed. The null check covers
        // subclasses that never create a timer.
        super.onDestroyView();
        if(countdownTimer != null) {
            countdownTimer.dispose();
        }
    }

    /**
     * onOfferSuccess runs only with non-null data while the fragment is usable. onOfferFailure
     * receives the network error type and the raw response.
     */
    public interface OfferCallback {
        void onOfferSuccess(@NonNull WwdzNetResponse<AuctionAddPriceModel> response);
        void onOfferFailure(WwdzNetErrorType type, WwdzNetResponse response);
    }
}
