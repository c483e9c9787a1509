/*
 * Shows a bargaining dialog whose content is an IMSaleBargainView. Callers get an instance from
 * create() and chain the setters for item, SKU, trace, price and edit flag. The stored values
 * reach the view only in onShown, so every setter must run before the dialog is shown. Closing is
 * delegated back to this dialog's dismiss. releaseResources hides the soft keyboard through the
 * same view.
 */
package com.torbenia.wwdz.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;

public class IMSaleBargainDialogFlutter extends WwdzBaseFlutterDialog {

    private String itemId;
    private String skuId;
    private String traceId;
    private String price;
    private String enableEdit;
    /**
     * Filled by view binding; onShown and releaseResources use it without a null check, so binding
     * must have run before either is called.
     */
    @BindView(2131300354)
    IMSaleBargainView sale_bargain_view;

    public IMSaleBargainDialogFlutter(@NonNull Context context) {
        super(context);
    }

    public static IMSaleBargainDialogFlutter create(Context context) {
        return new IMSaleBargainDialogFlutter(context);
    }

    public IMSaleBargainDialogFlutter setEnableEdit(String enableEdit) {
        this.enableEdit = enableEdit;
        return this;
    }

    public IMSaleBargainDialogFlutter setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    @Override
    void releaseResources() {
        sale_bargain_view.hideKeyboard();
    }

    @Override
    public void onShown() {
        // Both the view's close button and a successful bargain submission end up calling dismiss
        // on this dialog.
        sale_bargain_view.setDialogCloseCallback(this::dismiss);
        // enableEdit is passed as the view's sellCount argument, so quantity editing is on only
        // when it equals "1"; notifyMerchant is fixed to true, so a successful offer always shows
        // the merchant toast.
        sale_bargain_view.setData(itemId, skuId, traceId, price, enableEdit, true);
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean tongji) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("一口价议价-议价弹窗");
        trackDialogData
                .bindButtonName(R.id.iv_close, "关闭")
                .bindButtonName(R.id.btn_send_bargain, "发起出价")
                .toBind(view);
        return trackDialogData;
    }

    public IMSaleBargainDialogFlutter setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public IMSaleBargainDialogFlutter setPrice(String price) {
        this.price = price;
        return this;
    }

    public IMSaleBargainDialogFlutter setSkuId(String skuId) {
        this.skuId = skuId;
        return this;
    }

    @Override
    protected int getDisplayMode() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return 2131493271;
    }
}
