/*
 * Shows the detail of one advertising account record. launch passes a record in, but initView
 * sends only its id to PayService.getAdvertDetail while the empty view shows loading. On success,
 * bindRecordDetail writes the server's record into the views: the amount, the labels and the
 * optional trade number, pay method and remark rows. The two copy buttons put the order number or
 * the trade number on the clipboard, and each one shows a toast instead when that value is empty.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.model.AdRecordModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/advert/adAccount/detail")
public final class AdAccountDetailActivity extends BaseActivity {
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.layout_mark)
    View mLayoutMark;
    @BindView(R.id.layout_pay_method)
    View mLayoutPayMethod;
    @BindView(R.id.layout_trade_no)
    View mLayoutTradeNo;
    @BindView(R.id.text_copy_deal_serial_number)
    TextView mTextCopyDealSerialNumber;
    @BindView(R.id.text_copy_trade_no)
    TextView mTextCopyTradeNo;
    @BindView(R.id.text_deal_serial_number)
    TextView mTextDealSerialNumber;
    @BindView(R.id.text_deal_status)
    TextView mTextDealStatus;
    @BindView(R.id.text_deal_time)
    TextView mTextDealTime;
    @BindView(R.id.text_deal_type)
    TextView mTextDealType;
    @BindView(R.id.text_income_price)
    TextView mTextIncomePrice;
    @BindView(R.id.text_income_text)
    TextView mTextIncomeText;
    @BindView(R.id.text_mark)
    TextView mTextMark;
    @BindView(R.id.text_pay_method)
    TextView mTextPayMethod;
    @BindView(R.id.text_status)
    TextView mTextStatus;
    @BindView(R.id.text_trade_no)
    TextView mTextTradeNo;

    /**
     * Copies the order number as plain text labelled orderNo. A null or empty number shows the
     * no-order-number toast and leaves the clipboard unchanged.
     */
    private void copyOrderNo(AdRecordModel model, View view) {
        if (TextUtils.isEmpty(model.getOrderNo())) {
            ToastUtil.showToastMessage(getString(R.string.no_order_no));
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("orderNo", model.getOrderNo()));
        ToastUtil.showToastMessage(getString(R.string.copy_success));
    }

    /**
     * Same flow as copyOrderNo, but for the trade number: it is labelled tradeNo and has its own
     * empty-value toast.
     */
    private void copyTradeNo(AdRecordModel model, View view) {
        if (TextUtils.isEmpty(model.getTradeNo())) {
            ToastUtil.showToastMessage(getString(R.string.no_trade_no));
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("tradeNo", model.getTradeNo()));
        ToastUtil.showToastMessage(getString(R.string.copy_success));
    }

    /**
     * The whole body sits in one try, so a throw from any getter or view call is printed and
     * logged instead of ending the activity. Views written before the throw keep their new values.
     */
    private void bindRecordDetail(AdRecordModel model) {
        try {
            // Colour code 1 selects #EA3131 and 2 selects #1E1E1E; 0 or any other value falls to
            // #9B9B9B.
            switch (model.getColor()) {
                case 1: // 红色
                    mTextIncomePrice.setTextColor(Color.parseColor("#EA3131"));
                    break;
                case 2: // 黑色
                    mTextIncomePrice.setTextColor(Color.parseColor("#1E1E1E"));
                    break;
                case 0:
                default:
                    mTextIncomePrice.setTextColor(Color.parseColor("#9B9B9B"));
                    break;
            }
            // isJust picks both the label and the sign. For a money value of 12.50 it shows +12.50
            // with the buy-order text when true, and -12.50 with the sell-order text when false.
            if (model.isJust()) {
                mTextIncomeText.setText(R.string.ad_buy_order_text);
                mTextIncomePrice.setText("+" + model.getMoney());
            } else {
                mTextIncomeText.setText(R.string.ad_sell_order_text);
                mTextIncomePrice.setText("-" + model.getMoney());
            }

            mTextDealSerialNumber.setText(model.getOrderNo());
            mTextDealType.setText(model.getMemo());
            mTextStatus.setText(model.getStatusName());
            mTextDealStatus.setText(model.getStatusName());
            mTextMark.setText(model.getRemarks());
            // The remark row is visible only when the remark is non-empty, though its text is set
            // either way.
            ViewUtils.setVisible(mLayoutMark, !TextUtils.isEmpty(model.getRemarks()));
            mTextDealTime.setText(model.getTime());

            // The listeners capture this record, so binding a later record replaces them with
            // listeners for that record.
            mTextCopyDealSerialNumber.setOnClickListener(view -> copyOrderNo(model, view));
            // The trade number and pay method rows follow the same rule as the remark row: hidden
            // when the value is null or empty.
            ViewUtils.setVisible(mLayoutTradeNo, !TextUtils.isEmpty(model.getTradeNo()));
            mTextTradeNo.setText(model.getTradeNo());
            mTextCopyTradeNo.setOnClickListener(view -> copyTradeNo(model, view));
            ViewUtils.setVisible(mLayoutPayMethod, !TextUtils.isEmpty(model.getPayMethod()));
            mTextPayMethod.setText(model.getPayMethod());

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogConfig.logInfo(throwable.getMessage());
        }
    }

    /**
     * 启动广告账户明细页面
     */
    public static void launch(@NonNull Context context, @NonNull AdRecordModel model) {
        // Stores the record under key_data, the key initView reads back, and navigates through the
        // route path declared on this class.
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_data", model);
        RouteUtils.navigation("/advert/adAccount/detail", bundle);
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.ad_account_detail));
    }

    @Override
    public void initView() {
        // A missing key_data extra closes the page before any request is made.
        AdRecordModel model = getIntent().getParcelableExtra("key_data");
        if (model == null) {
            finish();
            return;
        }

        try {
            if (mEmptyView != null) {
                mEmptyView.showLoading();
            }
            Map<String, String> params = new HashMap<>();
            // Only the id is sent. Everything displayed comes from the server's copy of the
            // record, not the one passed to launch.
            params.put("id", String.valueOf(model.getId()));
            WwdzNet.getInstance().createService(PayService.class)
                    .getAdvertDetail(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<AdRecordModel>>(mContext) {
                        // The loading state is cleared first. When the response carries a message,
                        // it is toasted and shown as the empty view's error; otherwise the page
                        // stays in content state with nothing bound.
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<AdRecordModel> response) {
                            if (mEmptyView != null) {
                                mEmptyView.showContent();
                            }
                            if (response != null && response.getMessage() != null) {
                                ToastUtil.showToast(response.getMessage());
                                if (mEmptyView != null) {
                                    mEmptyView.showError(response.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<AdRecordModel> response) {
                            if (mEmptyView != null) {
                                mEmptyView.showContent();
                            }
                            // This local model shadows the launched one. A null response or null
                            // data leaves the views unbound.
                            if (response != null && response.getData() != null) {
                                AdRecordModel model = response.getData();
                                bindRecordDetail(model);
                            }
                        }
                    });

        } catch (Throwable throwable) {
            // A throw while building or subscribing the request replaces the loading state with
            // the error message.
            if (mEmptyView != null) {
                mEmptyView.showError(throwable.getMessage());
            }
            throwable.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_account_detail;
    }
}
