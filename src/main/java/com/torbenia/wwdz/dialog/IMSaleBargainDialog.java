package com.torbenia.wwdz.dialog;

import android.view.View;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;

/**
 * Bottom-sheet host for IMSaleBargainView, opened from a bargain card in the chat
 * (AgreedPriceView). Set the fields with the chained setters, then call show(context).
 * The buyer is already in the conversation, so a successful bid does not post the
 * "notify the merchant" toast and event (the item-page variant IMSaleBargainDialogFlutter does).
 */
public class IMSaleBargainDialog extends WwdzBaseBottomDialog {

    @BindView(2131300354)
    IMSaleBargainView sale_bargain_view;

    private String itemId;
    private String skuId;
    private String traceId;
    private String price;
    private String standardProduct;

    public static IMSaleBargainDialog newInstance() {
        return new IMSaleBargainDialog();
    }

    public IMSaleBargainDialog setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public IMSaleBargainDialog setSkuId(String skuId) {
        this.skuId = skuId;
        return this;
    }

    public IMSaleBargainDialog setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public IMSaleBargainDialog setPrice(String price) {
        this.price = price;
        return this;
    }

    /** "1" marks a standard (multi-piece) product: the quantity can then be edited. */
    public IMSaleBargainDialog setStandardProduct(String standardProduct) {
        this.standardProduct = standardProduct;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_im_sale_bargain_dialog_flutter;
    }

    @Override
    public void initView() {
        sale_bargain_view.setDialogCloseCallback(this::dismiss);
        sale_bargain_view.setData(itemId, skuId, traceId, price, standardProduct, false);
    }

    @Override
    public void onDestroyView() {
        if (sale_bargain_view != null) {
            sale_bargain_view.hideKeyboard();
        }
        super.onDestroyView();
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isSubView) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("IM议价-议价弹窗");
        trackDialogData
                .bindButtonName(R.id.iv_close, "关闭")
                .bindButtonName(R.id.btn_send_bargain, "发起出价")
                .toBind(view);
        return trackDialogData;
    }
}
