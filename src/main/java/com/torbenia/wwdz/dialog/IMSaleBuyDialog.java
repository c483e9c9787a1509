/*
 * Shows a bottom dialog for confirming a purchase at a fixed price. showBuyDialog first requests
 * an order preview for one unit behind a loading indicator. It shows the dialog only if data comes
 * back, taking the stock count from that reply. initView then displays image, title and price,
 * limits the quantity picker to that stock, and on each quantity change recomputes totals and
 * requests a new preview for freight. The item setters must be called before showBuyDialog, since
 * initView reads those fields. Confirming opens the order account screen with the item and
 * quantity, then closes.
 */
package com.torbenia.wwdz.dialog;

import com.torbenia.wwdz.util.StringNumberUtil;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.im.model.SalePreviewModel;
import com.torbenia.wwdz.ui.onePrice.service.OnePriceServices;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;
import com.torbenia.wwdz.view.base.Button_;
import com.torbenia.wwdz.view.base.goods.WwdzGoodsNumView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class IMSaleBuyDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(2131298112)
    ImageView iv_goods_image;
    @BindView(2131301620)
    TextView tv_goods_title;
    @BindView(2131301602)
    TextView tv_goods_price;
    @BindView(2131297508)
    WwdzGoodsNumView goods_num_view;
    @BindView(2131301598)
    TextView tv_goods_num;
    @BindView(2131301529)
    TextView tv_freight_fee;
    @BindView(2131302280)
    TextView tv_price_total;
    @BindView(2131301621)
    TextView tv_goods_total;
    @BindView(2131296609)
    Button_ btn_confirm_order;
    private String itemId;
    private String itemImage;
    private String itemTitle;
    private String itemPrice;
    private int stock;
    /**
     * The latest freight from a successful preview; it stays 0 until the first one arrives and is
     * added into the order total.
     */
    private double freight;

    public static IMSaleBuyDialog newInstance() {
        return new IMSaleBuyDialog();
    }

    /**
     * Requests a preview for the current quantity; on success it stores and shows the freight,
     * then recomputes totals. A failure is ignored and keeps the previous freight.
     */
    private void getOrderPreview() {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("number", goods_num_view.getNum());
        WwdzNet.getInstance().createService(OnePriceServices.class).orderPreview(params).subscribe(new WwdzObserver<WwdzNetResponse<SalePreviewModel>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<SalePreviewModel> response) {
                if (response.getData() != null) {
                    freight = ValueUtils.parseDoubleSafe(response.getData().getFreight());
                    tv_freight_fee.setText("¥" + StringNumberUtil.formatDecimal(response.getData().getFreight()));
                    updatePriceTotal();
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<SalePreviewModel> response) {

            }
        });
    }

    /**
     * For price "20", quantity 3 and freight 8, tv_price_total shows 60 (goods only) and
     * tv_goods_total shows 68 (goods plus freight).
     */
    private void updatePriceTotal() {
        int itemCounts = goods_num_view.getNum();
        SpanUtils.with(tv_goods_num)
                .append("共 ")
                .append(itemCounts + "")
                .setTypeface(ViewUtil.getBrownRegularTypeface())
                .setForegroundColor(ViewUtil.getColorById(2131099973))
                .append(" 件，订单总价：")
                .create();

        double sumPrice = ValueUtils.parseDoubleSafe(itemPrice) * itemCounts;
        double total = sumPrice + freight;
        tv_price_total.setText("¥" + StringNumberUtil.formatDecimal(sumPrice + ""));
        tv_goods_total.setText(TextFormatUtils.toYuanSpan("¥" + StringNumberUtil.formatDecimal(total + "")));
    }

    @Override
    public void initView() {
        ImageRequestBuilder builder = ImageRequestBuilder.from(getContext());
        builder.loadUrl(itemImage);
        builder.fallback(R.drawable.wwdz_ic_place_holder_square);
        builder.roundRadius(ViewUtil.dpToPx(4.0F));
        builder.crossFade(true);
        builder.into(iv_goods_image);
        tv_goods_title.setText(itemTitle);
        tv_goods_price.setText("¥" + itemPrice);
        goods_num_view.setStock(stock);
        goods_num_view.setFastClick(true);
        // Each change updates totals at once with the old freight, then again when the new preview
        // reply sets the fresh freight.
        goods_num_view.setNumChangeListener(new WwdzGoodsNumView.NumChangeListener() {
            @Override
            public void onNumChanged() {
                updatePriceTotal();
                getOrderPreview();
            }
        });
        // Totals are drawn once with zero freight, then the first preview fills in the freight.
        updatePriceTotal();
        getOrderPreview();
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean tongji) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("议价交易状态");
        trackDialogData
                .bindButtonName(R.id.iv_close, "关闭")
                .bindButtonName(R.id.btn_confirm_order, "议价交易状态-确认下单")
                .toBind(view);
        return trackDialogData;
    }

    public IMSaleBuyDialog setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    @OnClick({R.id.iv_close, 2131296609})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_confirm_order) {
            // The quantity is read at click time, so it reflects the picker's current value.
            OrderAccountActivity.goOrderAccount(itemId, goods_num_view.getNum());
            IMSaleBuyDialog.this.close();
        } else if (id == R.id.iv_close) {
            IMSaleBuyDialog.this.close();
        }
    }

    public IMSaleBuyDialog setItemImage(String itemImage) {
        this.itemImage = itemImage;
        return this;
    }

    public IMSaleBuyDialog setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
        return this;
    }

    public IMSaleBuyDialog setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
        return this;
    }

    public IMSaleBuyDialog setStock(int stock) {
        this.stock = stock;
        return this;
    }

    /**
     * The preview quantity is fixed at 1 here. The loading indicator is dismissed on both paths,
     * and on failure or null data the dialog is never shown.
     */
    public void showBuyDialog(Context context) {
        LoadingDialogManager.showDefault(context);
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("number", 1);
        WwdzNet.getInstance().createService(OnePriceServices.class).orderPreview(params).subscribe(new WwdzObserver<WwdzNetResponse<SalePreviewModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<SalePreviewModel> response) {
                LoadingDialogManager.dismissAll();
                ToastUtil.showErrorToast(type, response);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<SalePreviewModel> response) {
                LoadingDialogManager.dismissAll();
                if (response.getData() != null) {
                    // Stock is set from the reply before show is called, so the picker gets the
                    // server's stock count.
                    IMSaleBuyDialog.this.setStock(response.getData().getStock()).show(context);
                } else {
                    ToastUtil.showToastMessage(response.getMessage());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131493272;
    }
}
