/*
 * Drives the single bid button of an auction-house item page. setData reads the detail and
 * last-price models from a page model. From the auction status, trade flags and deposit status, it
 * picks the button label, whether the button is enabled and which click handler it runs. Those
 * handlers open the bid, appraisal, deposit-tips or deposit dialogs, open the order detail page,
 * or send a start-reminder request, and they report results through the remind and pay listeners.
 * setData must succeed once before setStartAuctionState, requestAppraisal or any handler runs,
 * because they read the stored auctionDetail. dialogType and targetObject are read only when a
 * click happens.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionAddPriceHouseDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionAddPriceVIPDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.item.auction.view.SimpleCallback;
import com.torbenia.wwdz.ui.order.service.OrderJumpUtils;
import com.torbenia.wwdz.ui.player.dialog.PayEarnestMoneyDialog;
import com.torbenia.wwdz.ui.player.model.ItemAppraisalInfoModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.timer.TimeFormatter;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

//底部按钮 -> 竞拍
public class AuctionBottomButtonHouse extends BaseAuctionBottomButton {

    /**
     * Run after a start-reminder request succeeds, just before the button switches to the
     * start-time label.
     */
    private SimpleCallback remindListener;

    /**
     * Receives the string chosen in the deposit dialog together with the flag
     * showEarnestMoneyDialog was called with.
     */
    private PayActionListener payListener;
    /**
     * Handed to every bid and appraisal dialog as its target page.
     */
    private Object targetObject;
    private AuctionDetailPageModel pageModel;
    /**
     * The click handlers read this field when they run, not when they are bound, so a handler from
     * an earlier setData call uses the latest stored detail.
     */
    private AuctionDetailModel auctionDetail;
    /**
     * Chooses what a bid click does: 0 opens the auction-house bid dialog, 1 goes through
     * requestAppraisal, and any other value does nothing. On the first-bid button a guarantee
     * status of 1 overrides this choice.
     */
    private int dialogType = 0;


    public AuctionBottomButtonHouse(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionBottomButtonHouse(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view and stores its auction_button in the inherited button
     * field, which setButtonEnable and bindButton then act on.
     */
    private void initView() {
        EventBusUtils.unregister(this);
        inflate(getContext(), R.layout.item_auction_bottom_button_house, this);
        button = findViewById(R.id.auction_button);
    }

    /**
     * Needs auctionDetail from an earlier successful setData. It disables the button, swaps its
     * background and labels it with the item's start value, formatted by TimeFormatter, plus the
     * start suffix.
     */
    public void setStartAuctionState() {
        setButtonEnable(false);
        button.setBackgroundDrawable(getContext().getDrawable(R.drawable.shape_6014d8_round25));
        bindButton(TimeFormatter.formatDateTime(auctionDetail.getItemVO().getStart()) + "开拍", null);
    }

    /**
     * The appraisal model may be null when the lookup below failed. The dialog also gets the
     * stored page model's trace info and the target page.
     */
    public void showAppraisalDialog(ItemAppraisalInfoModel appraisalInfo) {
        WwdzBaseDialog baseDialog = AuctionAddPriceVIPDialog.newInstance()
                .setItemId(auctionDetail.getItemVO().getItemId())
                .setModelData(appraisalInfo)
                .setAgentTraceInfo_(pageModel.getAgentTraceInfo_())
                .setTargetPage(targetObject);
        baseDialog.show(getContext());
    }

    /**
     * When the detail model already carries appraisal data, its four fields are copied into a new
     * ItemAppraisalInfoModel and no request is made. Otherwise a loading dialog is shown and the
     * data is fetched by item id.
     */
    public void requestAppraisal() {
        if (auctionDetail.getAppraisalVO() != null) {
            ItemAppraisalInfoModel appraisalInfoModel = new ItemAppraisalInfoModel();
            appraisalInfoModel.setEvaluateSupport(auctionDetail.getAppraisalVO().isEvaluateSupport());
            appraisalInfoModel.setAppraiserImage(auctionDetail.getAppraisalVO().getAppraiserImage());
            appraisalInfoModel.setEvaluateView(auctionDetail.getAppraisalVO().getEvaluateView());
            appraisalInfoModel.setAppraiserName(auctionDetail.getAppraisalVO().getAppraiserName());
            showAppraisalDialog(appraisalInfoModel);
        } else {
            LoadingDialogManager.showDefault(getContext());

            // 请求接口
            Map<String, Object> param = new HashMap<>();
            param.put("itemId", auctionDetail.getItemVO().getItemId());
            WwdzNet.getInstance().createService(AuctionServices.class).itemAppraisalInfo(param)
                    .subscribe(new WwdzObserver<WwdzNetResponse<ItemAppraisalInfoModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ItemAppraisalInfoModel> resp) {
                            // Both outcomes close the loading dialog first and then open the
                            // appraisal dialog, so a failed lookup still shows it, with a null
                            // model.
                            LoadingDialogManager.dismissAll();
                            showAppraisalDialog(null);
                        }

                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onSuccess(@NonNull WwdzNetResponse<ItemAppraisalInfoModel> resp) {
                            LoadingDialogManager.dismissAll();
                            ItemAppraisalInfoModel appraisalInfoModel = resp.getData();

                            showAppraisalDialog(appraisalInfoModel);
                        }
                    });
        }
    }

    //显示 保证金 dialog 弹窗
    public void showEarnestMoneyDialog(final String itemId, final boolean payFirst) {
        // The dialog never sees payFirst. The flag is only forwarded to payListener with the
        // dialog's string: true from the pre-pay deposit button, false from the first-bid button.
        final PayEarnestMoneyDialog dialog = PayEarnestMoneyDialog.newInstance(itemId);
        dialog.setOnDialogClickInterface(new PayEarnestMoneyDialog.ItemClickCallback() {
            @Override
            public void onItemClick(String value) {
                // Without a pay listener, a choice made in the deposit dialog has no effect here.
                if (payListener != null) {
                    payListener.onPayAction(value, payFirst);
                }
            }
        });
        dialog.show(getContext());
    }

    public void setChangeRemindInterface(SimpleCallback changeRemindListener) {
        this.remindListener = changeRemindListener;
    }

    /**
     * An own item hides the whole view. For any other item the auction status picks the branch,
     * and unhandled statuses get the disabled ended label.
     */
    @Override
    public void setData(@NonNull AuctionDetailPageModel pageModel) {
        // The models are stored only after the checks, so when this call returns early, later
        // clicks and setStartAuctionState keep seeing the previous call's data.
        AuctionDetailModel detailModel = pageModel.getDetailModel();
        AuctionLastPriceModel lastPriceModel = pageModel.getLastPriceModel();

        // Each nested getter that the branches and handlers below call without their own check is
        // tested here first.
        if (detailModel == null || detailModel.getItemVO() == null
                || detailModel.getBuyer() == null || detailModel.getAuctionTrade() == null
                || detailModel.getActivity() == null || detailModel.getActivity().getAuctionHouse() == null) {
            return;
        }
        this.pageModel = pageModel;
        this.auctionDetail = detailModel;

        if (auctionDetail.getBuyer().isMyItem()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            //先看竞拍状态
            switch (auctionDetail.getAuctionTrade().getAuctionStatus()) {
                case 1:
                    // A placed bid changes the label only when the latest-price model is
                    // non-empty. Example: offered with isAuctionFirst true gives the disabled
                    // leading label, and offered with isAuctionFirst false gives the enabled
                    // outbid label. Not offered, or an empty price model, gives the first-bid
                    // button.
                    if (auctionDetail.getAuctionTrade().isOffered()
                            && ValueUtils.isNotEmptyObject(lastPriceModel)) {
                        if (lastPriceModel.isAuctionFirst()) {
                            setButtonEnable(false);
                            bindButton("您已领先", null);
                        } else {
                            setButtonEnable(true);
                            bindButton("被超越，继续出价", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same dialogType dispatch as the first-bid button below, but
                                    // without the deposit check.
                                    if (dialogType == 0) {
                                        WwdzBaseDialog baseDialog = AuctionAddPriceHouseDialog.newInstance()
                                                .setItemId(auctionDetail.getItemVO().getItemId())
                                                .setAgentTraceInfo_(pageModel.getAgentTraceInfo_())
                                                .setTargetPage(targetObject);
                                        baseDialog.show(getContext());
                                    } else if (dialogType == 1) {
                                        requestAppraisal();
                                    }
                                }
                            });
                        }
                    } else {
                        setButtonEnable(true);
                        bindButton("出个价", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A guarantee status of 1 sends every first-bid click into the
                                // deposit flow instead of the bid dialog, whatever dialogType is.
                                if (auctionDetail.getActivity().getAuctionHouse().getGuaranteeStatus() == 1) {
                                    // 保证金提示只弹出一次
                                    if (PreferenceUtil.getInstance().getBooleanOrDefault("sp_show_earnest_tips_dialog", true)) {
                                        PreferenceUtil.getInstance().putBoolean("sp_show_earnest_tips_dialog", Boolean.FALSE);
                                        WwdzBaseDialog tipsDialog = WwdzNewTipsDialog.newInstance()
                                                .setContent("为保证竞拍过程的公平性，在参与出价前，需要支付对应的保证金。")
                                                .setGravity(Gravity.START)
                                                .setCommonAction("我知道了")
                                                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                                                    @Override
                                                    public void onClick(WwdzNewTipsDialog dialog) {
                                                        // Acknowledging the tips continues into the deposit
                                                        // dialog; the tips dialog cannot be closed by
                                                        // touching outside it.
                                                        showEarnestMoneyDialog(auctionDetail.getItemVO().getItemId(), false);
                                                    }
                                                })
                                                .setCanDismissOutSide(false);
                                        tipsDialog.show(getContext());
                                    } else {
                                        showEarnestMoneyDialog(auctionDetail.getItemVO().getItemId(), false);
                                    }
                                } else if (dialogType == 0) {
                                    WwdzBaseDialog baseDialog = AuctionAddPriceHouseDialog.newInstance()
                                            .setItemId(auctionDetail.getItemVO().getItemId())
                                            .setAgentTraceInfo_(pageModel.getAgentTraceInfo_())
                                            .setTargetPage(targetObject);
                                    baseDialog.show(getContext());
                                } else if (dialogType == 1) {
                                    requestAppraisal();
                                }
                            }
                        });
                    }
                    break;
                // Only hitFlag 1 with payFlag 0 and orderStatus 0 gives the pay button. For
                // example, hitFlag 1 with payFlag 1 falls to the disabled ended label.
                case 2:
                    // 判断是否支付和结拍
                    if (auctionDetail.getAuctionTrade().getHitFlag() == 1
                            && auctionDetail.getAuctionTrade().getPayFlag() == 0
                            && auctionDetail.getAuctionTrade().getOrderStatus() == 0) {
                        setButtonEnable(true);
                        bindButton("立即支付", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty or null order id shows a toast instead of opening the
                                // order detail.
                                if (!TextUtils.isEmpty(auctionDetail.getAuctionTrade().getOrderId())) {
                                    OrderJumpUtils.openOrderDetail(getContext(), auctionDetail.getAuctionTrade().getOrderId());
                                } else {
                                    ToastUtil.showToastMessage("未获取到订单id");
                                }
                            }
                        });
                    } else {
                        setButtonEnable(false);
                        bindButton("竞拍已结束", null);
                    }
                    break;
                // Under this status, guarantee statuses other than 1 and 2 lead to the
                // start-reminder states further down.
                case 5:
                    if (auctionDetail.getActivity().getAuctionHouse().getGuaranteeStatus() == 1) { //需要缴纳保证金
                        setButtonEnable(true);
                        bindButton("预缴保证金", new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Passes true so payListener can tell this call apart from the
                                // first-bid button's, which passes false.
                                showEarnestMoneyDialog(auctionDetail.getItemVO().getItemId(), true);
                            }
                        });
                    } else if (auctionDetail.getActivity().getAuctionHouse().getGuaranteeStatus() == 2) { //已缴纳保证金
                        setButtonEnable(false);
                        bindButton("已缴纳保证金", null);
                    } else {
                        if (auctionDetail.getBuyer() == null || auctionDetail.getBuyer().isMyItem()) {
                            setButtonEnable(false);
                            bindButton("出个价", null);
                        } else {
                            // With no reminder set, the button gets its own background color and a
                            // reminder click. With one set, it shows the same disabled start-time
                            // label that setStartAuctionState produces.
                            if (!auctionDetail.getAuctionTrade().isRemindFlag()) {
                                button.setBackgroundColor(Color.parseColor("#FFEC6800"));
                                setButtonEnable(true);
                                bindButton("开拍提醒", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 拉取提醒开拍接口
                                        Map<String, Object> idMap = new HashMap<>();
                                        idMap.put("itemId", auctionDetail.getItemVO().getItemId());
                                        // On success, it shows the server's text, or a default
                                        // message when that text is empty, then notifies
                                        // remindListener and switches to the start-time label
                                        // without waiting for a new setData.
                                        WwdzNet.getInstance().createService(AuctionServices.class).
                                                setAuctionRemindV2(idMap).subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                                            @Override
                                            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> resp) {
                                                // A failure only shows an error toast and leaves the
                                                // reminder button enabled, so it can be tried again.
                                                ToastUtil.showErrorToast(type, resp);
                                            }

                                            @Override
                                            public void onSuccess(@NonNull WwdzNetResponse<String> resp) {
                                                ToastUtil.showToast(!TextUtils.isEmpty(resp.getData()) ? resp.getData() : "设置成功");
                                                if (remindListener != null) {
                                                    remindListener.execute();
                                                }
                                                setStartAuctionState();
                                            }
                                        });
                                    }
                                });
                            } else {
                                // 已设置开拍提醒，显示开拍时间
                                setButtonEnable(false);
                                bindButton(TimeFormatter.formatDateTime(auctionDetail.getItemVO().getStart()) + "开拍", null);
                            }
                        }
                    }
                    break;
                // Covers every auction status not matched above.
                default:
                    setButtonEnable(false);
                    bindButton("竞拍已结束", null);
                    break;
            }
        }
    }

    public void setDialogType(int value) {
        this.dialogType = value;
    }

    public void setOnViewClickInterface(PayActionListener listener) {
        payListener = listener;
    }

    public void setTargetObject(Object targetObject) {
        this.targetObject = targetObject;
    }

    public interface PayActionListener {
        void onPayAction(String itemId, boolean isAddPrice);
    }


}
