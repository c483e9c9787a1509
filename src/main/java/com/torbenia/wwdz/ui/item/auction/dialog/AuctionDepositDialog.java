/*
 * Shows a deposit bottom sheet with the guarantee figures from an AuctionAddPriceModel and drives
 * its pay button. setAddPriceModel must run before the view is built, because initView takes
 * itemId and price from that model. A pay tap either opens the recharge screen, when the model
 * says a recharge is needed, or adds the deposit and, if that returns data, places the offer. An
 * offer response replaces the stored model and refreshes the text. A state of 1 in that response
 * shows a price toast, posts event 1004 and closes the sheet, and event 1112 sends the offer
 * again.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.item.auction.model.AuctionAddPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.player.activity.EarnestMoneyRechargeActivity;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍卖保证金弹窗
 *
 */
public class AuctionDepositDialog extends WwdzBaseBottomDialog {

    /**
     * Holds the latest model. setAddPriceModel sets it, and every offer response with data
     * replaces it, so payButtonClick and earnAddEarnest always read the newest recharge flag and
     * order id.
     */
    private AuctionAddPriceModel addPriceModel;
    
    @BindView(2131301393)
    TextView tv_dialog_price_tv;
    @BindView(2131301392)
    TextView tv_dialog_price;
    @BindView(2131301385)
    TextView tv_dialog_over;
    @BindView(2131301386)
    TextView tv_dialog_pay_click;
    @BindView(2131298023)
    ImageView iv_dialog_close_click;
    @BindView(2131301395)
    TextView tv_dialog_rule;
    @BindView(2131301396)
    TextView tv_dialog_rule_content;
    @BindView(2131301384)
    TextView tv_dialog_orange_info;


    /**
     * itemId and price are copied from the model in initView and sent again with every offer,
     * including offers started by event 1112.
     */
    private String itemId;
    private String price;
    private AuctionDepositInterface auctionDepositInterface;

    /**
     * Runs in doOnNext, before the observer sees the response. A state of 1 with an attached
     * activity starts an ingot task of type 2 for this item, tied to the activity lifecycle; a
     * null payload does nothing.
     */
    private void handleOfferResponse(WwdzNetResponse response) throws Exception {
        if (response.getData() == null) {
            return;
        }
        AuctionAddPriceModel club =
                (AuctionAddPriceModel) response.getData();
        if (club.getState() == 1 && getActivity() != null) {
            IngotTaskUploadUtil.TaskRequest taskRequest = IngotTaskUploadUtil.TaskRequest.create("WwdzDialog",getContext(),getActivity().getLifecycle());
            taskRequest.setItemId(itemId);
            taskRequest.setType(2);
            taskRequest.execute();;
        }
    }

    public static AuctionDepositDialog newInstance() {
        return new AuctionDepositDialog();
    }

    /**
     * 加价
     */
    public void auctionDoOffer() {
        // Agreement log entry 3 is recorded for this item before the offer request is sent.
        List<Integer> agreement = new ArrayList<>();
        agreement.add(3);
        AccountUtil.getInstance().addAgreementLog2(agreement, 3, itemId);
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("price", price);
        params.put("platformType", 3);
        // The source tag is the prefix followed by the app version name, such as "android_mall_"
        // plus the current name.
        params.put("source", "android_mall_" + WwdzVersionUtils.getInstance(getContext()).getVersionName());
        params.put("invitedCode", AccountUtil.getInstance().getInvitationCode2());
        WwdzNet.getInstance().createService(AuctionServices.class)
                .auctionDoOffer(params).doOnNext(response -> handleOfferResponse(response))
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionAddPriceModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AuctionAddPriceModel> response) {
                        try {
                            AuctionAddPriceModel data = response.getData();
                            if (data == null) {
                                return;
                            }
                            addPriceModel = data;
                            // If a recharge is still needed, the new model is kept but the text is
                            // left as it was, so the next pay tap opens the recharge screen.
                            if (!addPriceModel.isIsNeedRecharge()) {
                                initData(addPriceModel);
                                if (addPriceModel.getState() == 1) {
                                    // The price string is parsed to a long and integer-divided by
                                    // 100 for the toast, so "12345" is shown as 123.
                                    ToastUtil.showPriceSuccessToast(String.valueOf(ValueUtils.parseLongSafe(price) / 100));
                                    EventBusUtils.postEvent(new EventMessage<>(1004, itemId));
                                    dismiss();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling the success is printed and swallowed,
                            // so the sheet stays open.
                            e.printStackTrace();
                        }
                    }

                    // Offer failures close any loading dialog and show an error toast.
                    @Override
                    public void onFailure(WwdzNetErrorType netError, WwdzNetResponse response) {
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToast(netError, response);
                    }
                });
    }

    /**
     * 添加保证金
     */
    public void earnAddEarnest() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        // This order id comes from the latest model, which an earlier offer response may have
        // replaced.
        params.put("orderId", addPriceModel.getOrderId());
        params.put("platformType", 3);
        params.put("source", "android_mall_" + WwdzVersionUtils.getInstance(getContext()).getVersionName());
        params.put("invitedCode", AccountUtil.getInstance().getInvitationCode2());
        WwdzNet.getInstance().createService(OrderService.class).earnAddEarnest(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType netError, @Nullable WwdzNetResponse<Object> response) {
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToast(netError, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        // Only a response with data goes on to place the offer; otherwise the
                        // server's message is shown.
                        if (response.getData() != null) {
                            auctionDoOffer();
                        }else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });

    }

    /**
     * Fills the sheet's text from a model; a null model leaves the views as they are. An exception
     * stops the remaining setters and is printed.
     */
    public void initData(AuctionAddPriceModel model) {
        if (model == null) {
            return;
        }
        try {
            tv_dialog_over.setText(model.getUaranteeAccountTip());
            tv_dialog_price.setText(model.getUaranteePriceStr());
            tv_dialog_orange_info.setText(model.getShowRuleTip());
            tv_dialog_rule_content.setText(model.getShowWindowText());
            tv_dialog_pay_click.setText(model.getNeedRechargeBtnText());
            // The balance tip is shown in color_FF5400 when a recharge is needed and in
            // text_color_303030 otherwise.
            if (model.isIsNeedRecharge()) {
                tv_dialog_over.setTextColor(ViewUtil.getColorById(R.color.color_FF5400));
            } else {
                tv_dialog_over.setTextColor(ViewUtil.getColorById(R.color.text_color_303030));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_deposit_click;
    }

    @Override
    public void initView() {
        tv_dialog_price_tv.setTypeface(ViewUtil.getBrownBoldTypeface());
        tv_dialog_price.setTypeface(ViewUtil.getBrownBoldTypeface());
        tv_dialog_rule.setTypeface(ViewUtil.getBrownRegularTypeface());
        // If setAddPriceModel was not called first, this throws a NullPointerException.
        itemId = addPriceModel.getItemId();
        price = addPriceModel.getShouldPrice();
        initData(addPriceModel);
        iv_dialog_close_click.setOnClickListener(this::onCloseClick);
        tv_dialog_pay_click.setOnClickListener(this::onPayClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onPayClick(View view) {
        payButtonClick();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base dialog deliver events to receiveEvent.
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        try {
            // Only code 1112 is acted on, and it sends the offer again with the stored itemId and
            // price. Other codes are ignored.
            if (event.getCode() == 1112) {
                auctionDoOffer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this so the call can be chained after newInstance. The interface argument is only
     * stored.
     */
    public AuctionDepositDialog setAddPriceModel(AuctionAddPriceModel addPriceModel,AuctionDepositInterface auctionDepositInterface) {
        this.addPriceModel = addPriceModel;
        this.auctionDepositInterface = auctionDepositInterface;
        return this;
    }
    
    public void payButtonClick() {
        // The recharge screen gets the guarantee price as a string and the balance memo from the
        // current model.
        if (addPriceModel.isIsNeedRecharge()) {
            EarnestMoneyRechargeActivity.launch(String.valueOf(addPriceModel.getUaranteePrice()), addPriceModel.getBalanceMemo());
        } else {
            earnAddEarnest();
        }
    }
    
    /**
     * This interface declares no methods.
     */
    public interface AuctionDepositInterface {

    }
}
