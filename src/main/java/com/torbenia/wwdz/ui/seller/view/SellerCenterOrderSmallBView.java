/*
 * Binds a shop order summary to a title, an all-orders link and five counter cells: payment, send,
 * goods, after-sale and abnormal records. Each present entry fills its cell's value and label,
 * attaches tracking data through setTrackData and sets a click listener that opens the entry's
 * jump URL. The whole view hides when the shop order data is missing or all five cell entries are
 * null. Click handlers read the entry again from the captured DTO at tap time, so they see
 * whatever that object holds then.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreInfoBean;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackConstraintLayout;

public class SellerCenterOrderSmallBView extends LinearLayout {
    private TextView titleView;
    private TextView allOrderView;
    private TrackConstraintLayout paymentLayout;
    private TextView paymentValueView;
    private TextView paymentTextView;
    private TrackConstraintLayout sendLayout;
    private TextView sendValueView;
    private TextView sendTextView;
    private TrackConstraintLayout goodsLayout;
    private TextView goodsValueView;
    private TextView goodsTextView;
    private TrackConstraintLayout afterSaleLayout;
    private TextView afterSaleValueView;
    private TextView afterSaleTextView;
    private TrackConstraintLayout abnormalLayout;
    private TextView abnormalValueView;
    private TextView abnormalTextView;
    /**
     * Shown only while the send entry carries additional data; setData toggles it.
     */
    private TextView sendSubTitleView;
    /**
     * Shown only while the goods entry carries additional data; setData toggles it.
     */
    private TextView goodsSubTitleView;

    /**
     * Both constructors inflate the same layout; the three-argument one also passes defStyleAttr
     * through to LinearLayout.
     */
    public SellerCenterOrderSmallBView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SellerCenterOrderSmallBView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children directly to this view, and
        // every lookup below depends on that layout's ids.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_seller_center_order_small_b, this);
        titleView = view.findViewById(R.id.tv_title);
        paymentValueView = view.findViewById(R.id.tv_payment_value_view);
        paymentTextView = view.findViewById(R.id.tv_payment);
        sendValueView = view.findViewById(R.id.tv_send_value);
        sendTextView = view.findViewById(R.id.tv_send);
        sendSubTitleView = view.findViewById(R.id.tv_send_sub_title);
        goodsValueView = view.findViewById(R.id.tv_goods_value);
        goodsTextView = view.findViewById(R.id.tv_goods);
        goodsSubTitleView = view.findViewById(R.id.tv_goods_sub_title);
        afterSaleValueView = view.findViewById(R.id.tv_after_sale_value);
        afterSaleTextView = view.findViewById(R.id.tv_after_sale);
        abnormalValueView = view.findViewById(R.id.tv_abnormal_value);
        abnormalTextView = view.findViewById(R.id.tv_abnormal);

        allOrderView = view.findViewById(R.id.tv_all_order);
        paymentLayout = view.findViewById(R.id.cl_payment);
        sendLayout = view.findViewById(R.id.cl_send_view);
        goodsLayout = view.findViewById(R.id.cl_goods_view);
        afterSaleLayout = view.findViewById(R.id.cl_after_sale_view);
        abnormalLayout = view.findViewById(R.id.cl_abnormal_view);

        // The title gets a bold face and every count value shares one regular face; the labels
        // keep the layout's font.
        titleView.setTypeface(ViewUtil.getDinProBoldTypeface());
        paymentValueView.setTypeface(ViewUtil.getBrownRegularTypeface());
        sendValueView.setTypeface(ViewUtil.getBrownRegularTypeface());
        goodsValueView.setTypeface(ViewUtil.getBrownRegularTypeface());
        afterSaleValueView.setTypeface(ViewUtil.getBrownRegularTypeface());
        abnormalValueView.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * Public, so callers can attach tracking to any cell container. The first parameter is stored
     * as the jump URL. Every cell gets the same fixed button name, so tracked clicks differ only
     * by jump URL and content text.
     */
    public void setTrackData(String forPayment, String content, TrackConstraintLayout layout) {
        TrackViewData allViewData = new TrackViewData();
        allViewData.setJumpUrl(forPayment);
        allViewData.setContent(content);
        allViewData.setButtonName("店铺订单按钮");
        layout.setTrackViewData(allViewData);
    }

    /**
     * These handlers have no tap throttle and dereference their entry directly; setData installs
     * each one only after checking that entry is non-null.
     */
    private void onAllClick(QueryCsellerCentreInfoBean.ShopOrderDataDTO dto, View view) {
        SchemeUtil.openUrl(getContext(), dto.getForAll().getJumpUrl());
    }

    private void onPaymentClick(QueryCsellerCentreInfoBean.ShopOrderDataDTO dto, View view) {
        SchemeUtil.openUrl(getContext(), dto.getForPayment().getJumpUrl());
    }

    private void onSendClick(QueryCsellerCentreInfoBean.ShopOrderDataDTO dto, View view) {
        SchemeUtil.openUrl(getContext(), dto.getForSend().getJumpUrl());
    }

    private void onGoodsClick(QueryCsellerCentreInfoBean.ShopOrderDataDTO dto, View view) {
        SchemeUtil.openUrl(getContext(), dto.getForGoods().getJumpUrl());
    }

    private void onAfterSaleClick(QueryCsellerCentreInfoBean.ShopOrderDataDTO dto, View view) {
        SchemeUtil.openUrl(getContext(), dto.getAfterSale().getJumpUrl());
    }

    private void onAbnormalClick(QueryCsellerCentreInfoBean.ShopOrderDataDTO dto, View view) {
        SchemeUtil.openUrl(getContext(), dto.getAbnormalRecords().getJumpUrl());
    }

    /**
     * Expects a non-null bean: a null argument throws inside the try, is only printed, and leaves
     * visibility as it was.
     */
    public void setData(QueryCsellerCentreInfoBean csellerCentreInfoBean) {
        try {
            if (null == csellerCentreInfoBean.getShopOrderData()) {
                setVisibility(GONE);
                return;
            }
            final QueryCsellerCentreInfoBean.ShopOrderDataDTO shopOrderData = csellerCentreInfoBean.getShopOrderData();
            // getForAll is not part of this check, so a DTO with only the all-orders link and no
            // cell entries still hides the view.
            if (null == shopOrderData.getForPayment() && null == shopOrderData.getForSend() && null == shopOrderData.getForGoods() && null == shopOrderData.getAfterSale() && null == shopOrderData.getAbnormalRecords()) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            // The title is set unconditionally; a null title shows as empty text.
            titleView.setText(shopOrderData.getTitle());
            // A null entry is skipped, so its views keep whatever text and listener an earlier
            // setData call left on them; nothing is reset here.
            if (null != shopOrderData.getForAll()) {
                allOrderView.setText(shopOrderData.getForAll().getText());
                // The listener goes on the text view itself, and no tracking data is attached for
                // the all-orders link.
                allOrderView.setOnClickListener(view -> onAllClick(shopOrderData, view));
            }
            if (null != shopOrderData.getForPayment()) {
                // Tracking data goes on the cell container, the same view that then receives the
                // click listener.
                setTrackData(shopOrderData.getForPayment().getJumpUrl(), shopOrderData.getForPayment().getText(), paymentLayout);
                paymentValueView.setText(shopOrderData.getForPayment().getValue());
                paymentTextView.setText(shopOrderData.getForPayment().getText());
                paymentLayout.setOnClickListener(view -> onPaymentClick(shopOrderData, view));
            }
            if (null != shopOrderData.getForSend()) {
                setTrackData(shopOrderData.getForSend().getJumpUrl(), shopOrderData.getForSend().getText(), sendLayout);
                sendValueView.setText(shopOrderData.getForSend().getValue());
                sendTextView.setText(shopOrderData.getForSend().getText());
                sendLayout.setOnClickListener(view -> onSendClick(shopOrderData, view));

                // The sub-title is visible exactly when the send entry has additional data; its
                // text is written only in that case, so a hidden sub-title keeps its old text.
                ViewUtils.setVisible(sendSubTitleView, null != shopOrderData.getForSend().getAdditional());
                if (shopOrderData.getForSend().getAdditional() != null) {
                    sendSubTitleView.setText(shopOrderData.getForSend().getAdditional().getSubTitle());
                }
            }
            if (null != shopOrderData.getForGoods()) {
                setTrackData(shopOrderData.getForGoods().getJumpUrl(), shopOrderData.getForGoods().getText(), goodsLayout);
                goodsValueView.setText(shopOrderData.getForGoods().getValue());
                goodsTextView.setText(shopOrderData.getForGoods().getText());
                goodsLayout.setOnClickListener(view -> onGoodsClick(shopOrderData, view));

                // Same visibility and text rule as the send sub-title, driven by the goods entry.
                ViewUtils.setVisible(goodsSubTitleView, null != shopOrderData.getForGoods().getAdditional());
                if (shopOrderData.getForGoods().getAdditional() != null) {
                    goodsSubTitleView.setText(shopOrderData.getForGoods().getAdditional().getSubTitle());
                }
            }
            if (null != shopOrderData.getAfterSale()) {
                setTrackData(shopOrderData.getAfterSale().getJumpUrl(), shopOrderData.getAfterSale().getText(), afterSaleLayout);
                afterSaleValueView.setText(shopOrderData.getAfterSale().getValue());
                afterSaleTextView.setText(shopOrderData.getAfterSale().getText());
                afterSaleLayout.setOnClickListener(view -> onAfterSaleClick(shopOrderData, view));
            }
            if (null != shopOrderData.getAbnormalRecords()) {
                setTrackData(shopOrderData.getAbnormalRecords().getJumpUrl(), shopOrderData.getAbnormalRecords().getText(), abnormalLayout);
                abnormalValueView.setText(shopOrderData.getAbnormalRecords().getValue());
                abnormalTextView.setText(shopOrderData.getAbnormalRecords().getText());
                abnormalLayout.setOnClickListener(view -> onAbnormalClick(shopOrderData, view));
            }
        } catch (Exception e) {
            // Any runtime exception from the getters or views stops binding at that point; cells
            // already bound stay bound.
            e.printStackTrace();
        }
    }
}
