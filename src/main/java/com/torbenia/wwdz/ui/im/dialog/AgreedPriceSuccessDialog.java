/*
 * Confirmation bottom dialog for accepting a negotiated sale. Before the views are initialised,
 * the caller fills agreedId, the unit price, the count, the total and an optional tip through the
 * chained setters. initView only formats those values into the labels. The confirm button sends
 * agreedId to the sale endpoint. Every outcome closes the dialog, and event 1035 is posted both on
 * a true result and on a failure whose response code is 2007.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.dialog.WwdzDialogTitleView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认出售弹窗
 */
public class AgreedPriceSuccessDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.v_dialog_title)
    WwdzDialogTitleView vDialogTitle;
    @BindView(R.id.tv_goods_price)
    TextView_ tvGoodsPrice;
    @BindView(R.id.tv_goods_num)
    TextView_ tvGoodsNum;
    @BindView(R.id.tv_goods_total)
    TextView_ tvGoodsTotal;
    @BindView(R.id.tv_confirm_tips)
    TextView tvConfirmTips;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Plain values set by the chained setters and read once, either in initView or on confirm;
     * calling a setter after initView does not refresh the labels.
     */
    private String agreedId;
    private int goodsNum;
    private String confirmTips;
    private String goodsPrice;
    private String priceTotal;

    public static AgreedPriceSuccessDialog newInstance() {
        return new AgreedPriceSuccessDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agreed_success;
    }

    @Override
    public void initView() {
        vDialogTitle.setDialogAndTitle(this, "确定出售吗？");
        // Values are shown as given, prices with a ¥ prefix and the count with an x: price
        // "99.00", count 2 and total "198.00" become ¥99.00, x2 and ¥198.00. The total is not
        // computed from price and count.
        tvGoodsPrice.setText("¥" + goodsPrice);
        tvGoodsNum.setText("x" + goodsNum);
        tvGoodsTotal.setText("¥" + priceTotal);
        // The tip line is hidden when confirmTips is null or empty, since TextUtils.isEmpty covers
        // both, and shown otherwise.
        if (!TextUtils.isEmpty(confirmTips)) {
            tvConfirmTips.setVisibility(View.VISIBLE);
            tvConfirmTips.setText(confirmTips);
        } else {
            tvConfirmTips.setVisibility(View.GONE);
        }
    }

    @Override
    public TrackDialogData makeTrackData(View rootView, boolean isBind) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("是否确认出售弹窗");
        return trackDialogData;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        // Taps that ClickFilter reports as quick clicks are ignored, so a fast double tap does not
        // send the sale twice.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (view.getId() == R.id.btn_confirm) {
            agreedSuccess();
        }
    }

    public AgreedPriceSuccessDialog setAgreedId(String agreedId) {
        this.agreedId = agreedId;
        return this;
    }

    public AgreedPriceSuccessDialog setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
        return this;
    }

    public AgreedPriceSuccessDialog setConfirmTips(String confirmTips) {
        this.confirmTips = confirmTips;
        return this;
    }

    public AgreedPriceSuccessDialog setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
        return this;
    }

    public AgreedPriceSuccessDialog setPriceTotal(String priceTotal) {
        this.priceTotal = priceTotal;
        return this;
    }

    /**
     * 商家出售
     */
    private void agreedSuccess() {
        Map<String, Object> params = new HashMap<>();
        params.put("agreedId", agreedId);
        WwdzNet.getInstance().createService(IMApiService.class)
                .agreedSuccess(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(type, response);
                        // A failure with response code 2007 posts the same event 1035 as a
                        // success, after the error toast; other failure codes only show the toast.
                        if (response.getCode() == 2007) {
                            EventBusUtils.postEvent(new EventMessage<>(1035));
                        }
                        close();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // Only a data value of Boolean.TRUE counts as success; null or false shows
                        // the generic failure toast.
                        if (response != null && Boolean.TRUE.equals(response.getData())) {
                            EventBusUtils.postEvent(new EventMessage<>(1035));
                        } else {
                            ToastUtil.showToastMessage("操作失败，请稍后再试");
                        }
                        close();
                    }
                });
    }
}
