package com.torbenia.wwdz.ui.auction.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.activity.EarnestMoneyPayActivity;
import com.torbenia.wwdz.ui.auction.model.AuctionAddPriceBean;
import com.torbenia.wwdz.ui.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.auction.model.AuctionLastPrice;
import com.torbenia.wwdz.ui.auction.model.ShouldPriceModel;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.DecimalCompareUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bid dialog of the auction detail pages (AuctionHeadView, AuctionItemBottomView,
 * CommunityAuctionView). Callers add it through a FragmentTransaction and then hand over the item
 * with setData/setItemData; the data is read when the dialog is created.
 * <p>
 * The latest price and the suggested bids come from getAuctionShouldprice. A bid is either one of
 * the suggestions or an amount typed in whole yuan; a typed amount below the server's should-price
 * (the lowest allowed next bid, i.e. the current price plus one step) is refused. The bid goes to
 * doOffer (or the combined doOffer when the "doNewOffer_fixNewApi_4.0.8" switch is on, as in
 * EarnestMoneyPayActivity); amounts are sent in hundredths. An offer that still needs a deposit
 * (state 2) opens the deposit page with the bid, which resubmits it after payment.
 */
public class AddPriceDialog extends BaseDialogFragment {

    /**
     * Told when a bid has been accepted.
     */
    public interface OnAddPriceListener {
        void onAddPriceDone();
    }

    private String itemId;
    private AuctionDetailModel detailModel;
    private TraceQRQMBean traceBean;
    private OnAddPriceListener listener;

    private AuctionLastPrice lastPrice;
    private ShouldPriceModel selectedPrice;
    private boolean submitting;

    private TextView tvCurrentPrice;
    private TextView tvTips;
    private LinearLayout llPriceList;
    private EditText edtCustomPrice;
    private Button btnSubmit;
    private final List<TextView> priceViews = new ArrayList<>();

    public static AddPriceDialog newInstance() {
        return new AddPriceDialog();
    }

    public void setData(String itemId, AuctionDetailModel detailModel) {
        this.itemId = itemId;
        this.detailModel = detailModel;
    }

    /**
     * Same as setData; the name used by AuctionItemBottomView.
     */
    public void setItemData(String itemId, AuctionDetailModel detailModel) {
        setData(itemId, detailModel);
    }

    public void setTraceQRQMBean(TraceQRQMBean traceBean) {
        this.traceBean = traceBean;
    }

    public void setTraceBean(TraceQRQMBean traceBean) {
        setTraceQRQMBean(traceBean);
    }

    public void setCallback(OnAddPriceListener listener) {
        this.listener = listener;
    }

    public void setOnAddPriceDone(OnAddPriceListener listener) {
        setCallback(listener);
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContentView());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        if (detailModel != null && detailModel.getItemVO() != null) {
            if (TextUtils.isEmpty(itemId)) {
                itemId = detailModel.getItemVO().getItemId();
            }
            String lastPriceStr = detailModel.getItemVO().getLastPriceStr();
            if (!TextUtils.isEmpty(lastPriceStr)) {
                tvCurrentPrice.setText("当前价 ¥" + lastPriceStr);
            }
        }
        if (TextUtils.isEmpty(itemId)) {
            dismiss();
            return;
        }
        loadShouldPrice();
    }

    /**
     * Skips dismissing once the fragment has no FragmentManager, as the other dialogs do.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    private void loadShouldPrice() {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        WwdzNet.getInstance().createService(ReportTypeService.class).getAuctionShouldprice(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionLastPrice>>(getActivity()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<AuctionLastPrice> response) {
                        // Bidding needs the allowed price, so the dialog closes without it.
                        if (isActivityAlive()) {
                            ToastUtil.showErrorToast(type, response);
                            dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<AuctionLastPrice> response) {
                        if (isActivityAlive() && response.getData() != null) {
                            showLastPrice(response.getData());
                        }
                    }
                });
    }

    private void showLastPrice(AuctionLastPrice data) {
        lastPrice = data;
        if (!TextUtils.isEmpty(data.getLastPriceStr())) {
            tvCurrentPrice.setText((data.isStartPriceFlag() ? "起拍价 ¥" : "领先价 ¥") + data.getLastPriceStr());
        }
        String tips = data.isStartPriceFlag() && !TextUtils.isEmpty(data.getFirstAuctionText())
                ? data.getFirstAuctionText() : data.getDelayedString();
        tvTips.setText(tips);
        tvTips.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        edtCustomPrice.setHint("出价金额需大于等于" + data.getShouldPriceStr());

        llPriceList.removeAllViews();
        priceViews.clear();
        selectedPrice = null;
        for (ShouldPriceModel model : data.getShouldPrices()) {
            if (model == null || TextUtils.isEmpty(model.getPrice())) {
                continue;
            }
            TextView item = createPriceView(model);
            priceViews.add(item);
            llPriceList.addView(item);
        }
        // The first suggestion (the lowest allowed bid) is preselected.
        if (!priceViews.isEmpty()) {
            selectPrice(0);
        }
    }

    private TextView createPriceView(ShouldPriceModel model) {
        TextView item = new TextView(getActivity());
        String text = "¥" + model.getPriceStr();
        if (!TextUtils.isEmpty(model.getText())) {
            text = text + "  " + model.getText();
        }
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        item.setGravity(Gravity.CENTER);
        int padding = dp(10);
        item.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        item.setLayoutParams(lp);
        final int index = priceViews.size();
        item.setOnClickListener(v -> {
            edtCustomPrice.setText("");
            selectPrice(index);
        });
        return item;
    }

    private void selectPrice(int index) {
        List<ShouldPriceModel> prices = new ArrayList<>();
        for (ShouldPriceModel model : lastPrice.getShouldPrices()) {
            if (model != null && !TextUtils.isEmpty(model.getPrice())) {
                prices.add(model);
            }
        }
        for (int i = 0; i < priceViews.size() && i < prices.size(); i++) {
            boolean selected = i == index;
            prices.get(i).setSelect(selected);
            TextView view = priceViews.get(i);
            view.setTextColor(selected ? Color.parseColor("#FFED4E44") : Color.parseColor("#1E1E1E"));
            view.setBackground(roundRect(selected ? "#FFED4E44" : "#E5E5E5"));
            if (selected) {
                selectedPrice = prices.get(i);
            }
        }
    }

    private void onSubmitClick() {
        if (ClickFilter.isQuickClick() || submitting) {
            return;
        }
        if (!AccountUtil.checkLogin()) {
            return;
        }
        if (lastPrice == null) {
            ToastUtil.showToastMessage("请选择出价");
            return;
        }
        int price;
        String typed = edtCustomPrice.getText() == null ? "" : edtCustomPrice.getText().toString().trim();
        if (!TextUtils.isEmpty(typed)) {
            // The typed amount must reach the lowest allowed bid, as the server states it.
            if (!DecimalCompareUtil.isGreaterThanOrEqual(typed, lastPrice.getShouldPriceStr())) {
                ToastUtil.showToastMessage("出价金额需大于等于" + lastPrice.getShouldPriceStr());
                return;
            }
            // Whole yuan become hundredths: "150" is sent as 15000.
            long yuan = ValueUtils.parseLongSafe(typed);
            if (yuan > Integer.MAX_VALUE / 100) {
                ToastUtil.showToastMessage("出价金额过大");
                return;
            }
            price = (int) (yuan * 100);
        } else {
            if (selectedPrice == null || TextUtils.isEmpty(selectedPrice.getPrice())) {
                ToastUtil.showToastMessage("请选择出价");
                return;
            }
            price = ValueUtils.parseIntSafe(selectedPrice.getPrice());
        }
        if (price <= 0) {
            ToastUtil.showToastMessage("请选择出价");
            return;
        }
        submitOffer(price);
    }

    private void submitOffer(final int price) {
        final Map<String, Object> params = new HashMap<>();
        params.put("invitedCode", AccountUtil.getInstance().getInvitationCode2());
        params.put("itemId", itemId);
        params.put("platformType", 3);
        params.put("price", price);
        params.put("source", "android_mall_" + WwdzVersionUtils.getInstance(getActivity()).getVersionName());
        // Trace fields are copied in after the fixed keys, as EarnestMoneyPayActivity does.
        if (traceBean != null) {
            CommonUtil.forEachFieldName(traceBean, fieldName -> params.put(fieldName, CommonUtil.getPropertyValue(fieldName, traceBean)));
        }
        final boolean newApi = WwdzConfigHelper.switchEnable("doNewOffer_fixNewApi_4.0.8", false);
        ReportTypeService service = WwdzNet.getInstance().createService(ReportTypeService.class);
        submitting = true;
        btnSubmit.setEnabled(false);
        (newApi ? service.auctionDoOfferV2(params) : service.auctionDoOffer(params))
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionAddPriceBean>>(getActivity()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<AuctionAddPriceBean> response) {
                        onOfferFinished();
                        ToastUtil.showErrorToast(type, response);
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<AuctionAddPriceBean> response) {
                        onOfferFinished();
                        handleOfferResult(response, price, newApi);
                    }
                });
    }

    private void onOfferFinished() {
        submitting = false;
        if (btnSubmit != null) {
            btnSubmit.setEnabled(true);
        }
    }

    private void handleOfferResult(WwdzNetResponse<AuctionAddPriceBean> response, int price, boolean newApi) {
        AuctionAddPriceBean data = response.getData();
        if (response.getCode() != 1001 || data == null) {
            ToastUtil.showToastMessage(response.getMessage());
            return;
        }
        int state = data.getState();
        // The combined endpoint also treats states 4 and 5 as an accepted bid; the old one only 1.
        if (state == 1 || (newApi && (state == 4 || state == 5))) {
            ToastUtil.showToastMessage(TextUtils.isEmpty(response.getMessage()) ? "出价成功" : response.getMessage());
            EventBusUtils.postEvent(new EventMessage<>(1004, itemId));
            if (listener != null) {
                listener.onAddPriceDone();
            }
            if (isActivityAlive()) {
                dismiss();
            }
        } else if (state == 2) {
            // A deposit is needed first: the deposit page resubmits this bid after payment.
            EarnestMoneyPayActivity.toEarnestMoneyPay(EarnestMoneyPayActivity.TYPE_USER, itemId, price,
                    data.getOrderId(), data.getUaranteePriceStr(), traceBean, 1);
            if (isActivityAlive()) {
                dismiss();
            }
        } else {
            ToastUtil.showToastMessage(response.getMessage());
        }
    }

    private View buildContentView() {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(getActivity());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText("出价");
        title.setTextColor(Color.parseColor("#1E1E1E"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(getActivity());
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        close.setTextColor(Color.parseColor("#9B9B9B"));
        close.setOnClickListener(v -> dismiss());
        header.addView(close);
        root.addView(header);

        tvCurrentPrice = new TextView(getActivity());
        tvCurrentPrice.setTextColor(Color.parseColor("#1E1E1E"));
        tvCurrentPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tvCurrentPrice.setPadding(0, dp(12), 0, 0);
        root.addView(tvCurrentPrice);

        tvTips = new TextView(getActivity());
        tvTips.setTextColor(Color.parseColor("#9B9B9B"));
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvTips.setVisibility(View.GONE);
        root.addView(tvTips);

        llPriceList = new LinearLayout(getActivity());
        llPriceList.setOrientation(LinearLayout.VERTICAL);
        root.addView(llPriceList);

        edtCustomPrice = new EditText(getActivity());
        edtCustomPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtCustomPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        edtCustomPrice.setHint("自定义出价(元)");
        LinearLayout.LayoutParams editLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editLp.topMargin = dp(12);
        root.addView(edtCustomPrice, editLp);

        btnSubmit = new Button(getActivity());
        btnSubmit.setText("确认出价");
        btnSubmit.setTextColor(Color.WHITE);
        btnSubmit.setBackgroundResource(R.drawable.bg_login_btn_red);
        btnSubmit.setOnClickListener(v -> onSubmitClick());
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        btnLp.topMargin = dp(16);
        root.addView(btnSubmit, btnLp);
        return root;
    }

    private GradientDrawable roundRect(String strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(4));
        drawable.setStroke(dp(1), Color.parseColor(strokeColor));
        return drawable;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getActivity().getResources().getDisplayMetrics());
    }
}
