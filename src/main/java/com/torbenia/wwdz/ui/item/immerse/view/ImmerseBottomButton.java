/*
 * Drives the single action button at the bottom of an immersive auction item card. bind stores the
 * item and picks the label, enabled state and click action from the item's auction status, and it
 * hides the whole view for the viewer's own items. Bid taps go through requestAppraisalInfo, which
 * fetches dialog data behind a loading indicator and passes it to showAppraisalDialog. A remind
 * tap posts a reminder request and, on success, calls refreshStartButton. All of these read the
 * item kept in itemModel, so bind must run first, and setTargetObject must run before a dialog
 * opens for the page object to be passed along.
 */
package com.torbenia.wwdz.ui.item.immerse.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionAddPriceVIPDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.ui.player.model.ItemAppraisalInfoModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.timer.TimeFormatter;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class ImmerseBottomButton extends BaseImmerseBottomButton {
    /**
     * Page object handed to the bid dialog; it stays null until setTargetObject is called.
     */
    private Object targetPage;
    /**
     * Item from the latest bind call, read later by the dialog, the appraisal request and the
     * remind callback.
     */
    private ImmersiveItemModel itemModel;

    private void initView() {
        // Inflates the button layout into this view itself, then keeps the inner button in the
        // inherited field that all the bind helpers use.
        LinearLayout.inflate(getContext(), R.layout.item_immerse_button, this);
        button = findViewById(R.id.btn_immerse);
    }

    public ImmerseBottomButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImmerseBottomButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setData(@NonNull AuctionDetailPageModel pageModel) {

    }

    /**
     * Shows the disabled start-time label for the current itemModel with no click listener. The
     * drawable replaces any background color set earlier, such as the one set for the remind
     * state. This needs bind to have set itemModel first.
     */
    public void refreshStartButton(){
        setButtonEnable(false);
        button.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_immerse_button_unenable));
        bindButton(TimeFormatter.formatDateTime(itemModel.getStart()) +  "开拍", itemModel.getAgentTraceInfo_(), null);
    }

    public void bind(@NonNull ImmersiveItemModel model, AuctionLastPriceModel lastPriceModel) {
        this.itemModel = model;
        // Own items hide the view entirely, and nothing else is rebound.
        if (model.isMyItem()){
            setVisibility(View.GONE);
        }else {
            setVisibility(View.VISIBLE);
            switch (model.getAuctionStatus()) {
                case 1:
                    // Status 1 with an existing offer and a non-empty last-price model shows a
                    // disabled label when that model reports first place, or else a re-bid button.
                    // The return skips the plain bid button below.
                    if (model.isOffered() && ValueUtils.isNotEmptyObject(lastPriceModel)){
                        if (lastPriceModel.isAuctionFirst()){
                            setButtonEnable(false);
                            bindButton("正在领先中",model.getAgentTraceInfo_(),null);
                        }else {
                            setButtonEnable(true);
                            bindButton("被超越，继续出价", model.getAgentTraceInfo_(), new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestAppraisalInfo();
                                }
                            });
                        }
                        return;
                    }
                    setButtonEnable(true);
                    // The markup range is divided by 100 with integer division before display, so
                    // 1050 shows as 10 and 99 shows as 0.
                    bindButtonWithRange("出个价", String.valueOf(model.getMarkupRange() / 100), model.getAgentTraceInfo_(), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestAppraisalInfo();

                        }
                    });
                    break;
                case 2:
                    // Status 2 offers payment only when the hit flag is 1 and the pay flag is 0;
                    // every other combination falls through to the ended label.
                    if (model.getHitFlag() == 1 && model.getPayFlag() == 0) {
                        setButtonEnable(true);
                        bindButton("立即支付", model.getAgentTraceInfo_(), new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty pay URL makes the tap do nothing.
                                if (!TextUtils.isEmpty(model.getPayJumpUrl())) {
                                    SchemeUtil.openUrl(getContext(), model.getPayJumpUrl());
                                }
                            }
                        });
                    } else {
                        setButtonEnable(false);
                        bindButton("竞拍已结束", model.getAgentTraceInfo_(), null);
                    }
                    break;
                case 5:
                    if (model.isMyItem()){
                        setButtonEnable(false);
                        bindButtonWithRange("出个价",String.valueOf(model.getMarkupRange() / 100),model.getAgentTraceInfo_(),null);
                    }else {
                        // When no reminder is set yet, the button gets a fixed background color
                        // and posts a reminder request for the item on tap; otherwise it shows the
                        // start time, disabled.
                        if (!model.isRemindFlag()){
                            button.setBackgroundColor(Color.parseColor("#EC6800"));
                            setButtonEnable(true);
                            bindButton("开拍提醒", model.getAgentTraceInfo_(), new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Map<String, Object> param = new HashMap<>();
                                    param.put("itemId", model.getItemId());
                                    WwdzNet.getInstance().createService(AuctionServices.class)
                                            .setAuctionRemindV2(param)
                                            .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                                                @Override
                                                public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> data) {
                                                    ToastUtil.showErrorToast(type, data);
                                                }

                                                @Override
                                                public void onSuccess(@NonNull WwdzNetResponse<String> data) {
                                                    // The server's message is shown when present,
                                                    // otherwise a default success text.
                                                    ToastUtil.showToast(!TextUtils.isEmpty(data.getData()) ? data.getData() : "设置成功");
                                                    // On success, if the view still shows this item, the button
                                                    // switches in place to the disabled start-time state without a rebind.
                                                    if (itemModel == model) {
                                                        refreshStartButton();
                                                    }
                                                }
                                            });
                                }
                            });
                        }else {
                            setButtonEnable(false);
                            bindButton(TimeFormatter.formatDateTime(model.getStart())+"开拍",model.getAgentTraceInfo_(),null);
                        }
                    }
                    break;
                // Any status other than 1, 2 or 5 shows the ended label, disabled.
                default:
                    setButtonEnable(false);
                    bindButton("竞拍已结束", model.getAgentTraceInfo_(), null);
                    break;
            }
        }
    }

    /**
     * Builds the bid dialog from the current itemModel and targetPage; infoModel may be null,
     * because the failure path passes null.
     */
    public void showAppraisalDialog(ItemAppraisalInfoModel infoModel) {
        AuctionAddPriceVIPDialog dialog = AuctionAddPriceVIPDialog.newInstance();
        dialog.setItemId(itemModel.getItemId())
                .setModelData(infoModel)
                .setAgentTraceInfo_(itemModel.getAgentTraceInfo_())
                .setTargetPage(targetPage);
        dialog.show(getContext());
    }

    /**
     * 请求出个价弹窗数据
     */
    public void requestAppraisalInfo() {
        // The loading indicator is dismissed in both callbacks before the dialog opens.
        LoadingDialogManager.showDefault(getContext());
        Map<String, Object> param = new HashMap<>();
        param.put("itemId", itemModel.getItemId());
        WwdzNet.getInstance().createService(AuctionServices.class)
                .itemAppraisalInfo(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<ItemAppraisalInfoModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ItemAppraisalInfoModel> response) {
                        // A failed request still opens the dialog, with null data, instead of
                        // showing an error toast.
                        LoadingDialogManager.dismissAll();
                        showAppraisalDialog(null);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ItemAppraisalInfoModel> data) {
                        LoadingDialogManager.dismissAll();
                        ItemAppraisalInfoModel model = data.getData();
                        showAppraisalDialog(model);
                    }
                });
    }

    public void setTargetObject(Object targetPage){
        this.targetPage = targetPage;
    }
}
