/*
 * Binds a ShopOrderDataBean to a title, an all-orders row and five counter cells, each with a
 * value, a label and a container that carries tracking data and a click listener. A null bean
 * hides the view. Otherwise each non-null entry fills its cell and builds a TrackViewData from the
 * entry's jump URL, trace info and text. It also wires a throttled click that opens the jump URL.
 * Sub-titles for the send and goods cells also take a text colour from the data. initView, run by
 * the constructor, must have looked up every view before setData is called.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.ui.seller.model.ShopSellerCenterInfoBean;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackConstraintLayout;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;

public class SellerCenterShopOrderView extends LinearLayout {
    /**
     * Kept from the constructor and used both for inflation and for opening URLs.
     */
    private final Context context;
    /**
     * The same object as this view, since inflate with a non-null root returns that root.
     */
    View rootView;
    TextView titleView;
    TextView allOrderView;
    TrackConstraintLayout paymentLayout;
    TrackLinearLayout allLayout;
    TextView paymentValueView;
    TextView paymentTextView;
    TrackConstraintLayout sendLayout;
    TextView sendValueView;
    TextView sendTextView;
    TrackConstraintLayout goodsLayout;
    TextView goodsValueView;
    TextView goodsTextView;
    TrackConstraintLayout afterSaleLayout;
    TextView afterSaleValueView;
    TextView afterSaleTextView;
    TrackConstraintLayout abnormalLayout;
    TextView abnormalValueView;
    TextView abnormalTextView;
    TextView sendSubTitleView;
    TextView goodsSubTitleView;

    public SellerCenterShopOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Orientation and full-width, wrap-height params are set before inflating, so the inflated
        // children are placed in a row.
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_seller_center_shop_order, this);
        titleView = rootView.findViewById(R.id.tv_title);
        allOrderView = rootView.findViewById(R.id.tv_all_order);
        allLayout = rootView.findViewById(R.id.ly_all);
        paymentValueView = rootView.findViewById(R.id.tv_payment_value_view);
        paymentTextView = rootView.findViewById(R.id.tv_payment);
        sendValueView = rootView.findViewById(R.id.tv_send_value);
        sendTextView = rootView.findViewById(R.id.tv_send);
        goodsValueView = rootView.findViewById(R.id.tv_goods_value);
        goodsTextView = rootView.findViewById(R.id.tv_goods);
        afterSaleValueView = rootView.findViewById(R.id.tv_after_sale_value);
        afterSaleTextView = rootView.findViewById(R.id.tv_after_sale);
        abnormalValueView = rootView.findViewById(R.id.tv_abnormal_value);
        abnormalTextView = rootView.findViewById(R.id.tv_abnormal);

        sendSubTitleView = rootView.findViewById(R.id.tv_send_sub_title);
        goodsSubTitleView = rootView.findViewById(R.id.tv_goods_sub_title);

        paymentLayout = rootView.findViewById(R.id.cl_payment);
        sendLayout = rootView.findViewById(R.id.cl_send_view);
        goodsLayout = rootView.findViewById(R.id.cl_goods_view);
        afterSaleLayout = rootView.findViewById(R.id.cl_after_sale_view);
        abnormalLayout = rootView.findViewById(R.id.cl_abnormal_view);

        titleView.setTypeface(ViewUtil.getLocalSongtiTypeface());
        // One typeface lookup is shared by all five value views.
        Typeface brownRegularTypeface = ViewUtil.getBrownRegularTypeface();
        paymentValueView.setTypeface(brownRegularTypeface);
        sendValueView.setTypeface(brownRegularTypeface);
        goodsValueView.setTypeface(brownRegularTypeface);
        afterSaleValueView.setTypeface(brownRegularTypeface);
        abnormalValueView.setTypeface(brownRegularTypeface);


    }

    /**
     * Every handler first drops taps that ClickFilter.isQuickClick reports as too close to an
     * earlier one. It then reads the entry from the captured bean at tap time and opens its jump
     * URL.
     */
    private void onAllClick(ShopSellerCenterInfoBean.ShopOrderDataBean bean, View view) {
        if (ClickFilter.isQuickClick()){
            return;
        }
        SchemeUtil.openUrl(context, bean.getForAll().getJumpUrl());
    }

    private void onPaymentClick(ShopSellerCenterInfoBean.ShopOrderDataBean bean, View view) {
        if (ClickFilter.isQuickClick()){
            return;
        }
        SchemeUtil.openUrl(context, bean.getForPayment().getJumpUrl());
    }

    private void onSendClick(ShopSellerCenterInfoBean.ShopOrderDataBean bean, View view) {
        if (ClickFilter.isQuickClick()){
            return;
        }
        SchemeUtil.openUrl(context, bean.getForSend().getJumpUrl());
    }

    private void onGoodsClick(ShopSellerCenterInfoBean.ShopOrderDataBean bean, View view) {
        if (ClickFilter.isQuickClick()){
            return;
        }
        SchemeUtil.openUrl(context, bean.getForGoods().getJumpUrl());
    }

    private void onAfterSaleClick(ShopSellerCenterInfoBean.ShopOrderDataBean bean, View view) {
        if (ClickFilter.isQuickClick()){
            return;
        }
        SchemeUtil.openUrl(context, bean.getAfterSale().getJumpUrl());
    }

    private void onAbnormalClick(ShopSellerCenterInfoBean.ShopOrderDataBean bean, View view) {
        if (ClickFilter.isQuickClick()){
            return;
        }
        SchemeUtil.openUrl(context, bean.getAbnormalRecords().getJumpUrl());
    }

    /**
     * A non-null bean always makes the view visible, even when every entry is null.
     */
    public void setData(ShopSellerCenterInfoBean.ShopOrderDataBean bean) {
        if (bean == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // A null title shows as empty text.
        titleView.setText(bean.getTitle());

        // A null entry is skipped, so its views keep the text, colour, tracking data and listener
        // from an earlier setData call.
        if (bean.getForAll() != null) {
            TrackViewData allViewData = new TrackViewData();
            allViewData.setJumpUrl(bean.getForAll().getJumpUrl());
            allViewData.setAgentTraceInfo_(bean.getForAll().getAgentTraceInfo_());
            allViewData.setContent(bean.getForAll().getText());
            // Every cell uses the same fixed button name, so tracked clicks differ by content,
            // jump URL and trace info.
            allViewData.setButtonName("店铺订单按钮");
            // Tracking and the click go on the surrounding row, allLayout, while allOrderView only
            // shows the text.
            allLayout.setTrackViewData(allViewData);
            allLayout.setOnClickListener(view -> onAllClick(bean,view));
            allOrderView.setText(bean.getForAll().getText());
        }

        if (bean.getForPayment() != null) {
            TrackViewData paymentViewData = new TrackViewData();
            paymentViewData.setJumpUrl(bean.getForPayment().getJumpUrl());
            paymentViewData.setAgentTraceInfo_(bean.getForPayment().getAgentTraceInfo_());
            paymentViewData.setContent(bean.getForPayment().getText());
            paymentViewData.setButtonName("店铺订单按钮");
            paymentValueView.setText(bean.getForPayment().getValue());
            paymentTextView.setText(bean.getForPayment().getText());

            paymentLayout.setTrackViewData(paymentViewData);
            paymentLayout.setOnClickListener(view -> onPaymentClick(bean,view));
        }

        if (bean.getForSend() != null) {
            TrackViewData sendViewData = new TrackViewData();
            sendViewData.setJumpUrl(bean.getForSend().getJumpUrl());
            sendViewData.setAgentTraceInfo_(bean.getForSend().getAgentTraceInfo_());
            sendViewData.setContent(bean.getForSend().getText());
            sendViewData.setButtonName("店铺订单按钮");
            sendValueView.setText(bean.getForSend().getValue());
            sendTextView.setText(bean.getForSend().getText());
            // Sub-title text and colour change only when additional data exists. This method never
            // changes the sub-title's visibility, so it follows the layout's setting.
            if (bean.getForSend().getAdditional() != null) {
                sendSubTitleView.setText(bean.getForSend().getAdditional().getSubTitle());
                // Color.parseColor takes forms such as "#FF5500", which becomes the opaque
                // 0xFFFF5500, or "#80FF5500" with an alpha byte. An empty colour string skips the
                // call and keeps the previous colour.
                if (ValueUtils.isNotEmptyText(bean.getForSend().getAdditional().getSubTitleColor())) {
                    sendSubTitleView.setTextColor(Color.parseColor(bean.getForSend().getAdditional().getSubTitleColor()));
                }
            }

            sendLayout.setTrackViewData(sendViewData);
            sendLayout.setOnClickListener(view -> onSendClick(bean,view));
        }

        if (bean.getForGoods() != null) {
            TrackViewData goodsViewData = new TrackViewData();
            goodsViewData.setJumpUrl(bean.getForGoods().getJumpUrl());
            goodsViewData.setAgentTraceInfo_(bean.getForGoods().getAgentTraceInfo_());
            goodsViewData.setContent(bean.getForGoods().getText());
            goodsViewData.setButtonName("店铺订单按钮");
            goodsValueView.setText(bean.getForGoods().getValue());
            goodsTextView.setText(bean.getForGoods().getText());

            // Same sub-title text and colour rule as the send cell, driven by the goods entry.
            if (bean.getForGoods().getAdditional() != null) {
                goodsSubTitleView.setText(bean.getForGoods().getAdditional().getSubTitle());
                if (ValueUtils.isNotEmptyText(bean.getForGoods().getAdditional().getSubTitleColor())) {
                    goodsSubTitleView.setTextColor(Color.parseColor(bean.getForGoods().getAdditional().getSubTitleColor()));
                }
            }

            goodsLayout.setTrackViewData(goodsViewData);
            goodsLayout.setOnClickListener(view -> onGoodsClick(bean,view));
        }

        // The after-sale and abnormal cells have no sub-title; they bind only value, label,
        // tracking data and click.
        if (bean.getAfterSale() != null) {
            TrackViewData afterSaleViewData = new TrackViewData();
            afterSaleViewData.setJumpUrl(bean.getAfterSale().getJumpUrl());
            afterSaleViewData.setAgentTraceInfo_(bean.getAfterSale().getAgentTraceInfo_());
            afterSaleViewData.setContent(bean.getAfterSale().getText());
            afterSaleViewData.setButtonName("店铺订单按钮");
            afterSaleValueView.setText(bean.getAfterSale().getValue());
            afterSaleTextView.setText(bean.getAfterSale().getText());

            afterSaleLayout.setTrackViewData(afterSaleViewData);
            afterSaleLayout.setOnClickListener(view -> onAfterSaleClick(bean,view));
        }

        if (bean.getAbnormalRecords() != null) {
            TrackViewData abnormalViewData = new TrackViewData();
            abnormalViewData.setJumpUrl(bean.getAbnormalRecords().getJumpUrl());
            abnormalViewData.setAgentTraceInfo_(bean.getAbnormalRecords().getAgentTraceInfo_());
            abnormalViewData.setContent(bean.getAbnormalRecords().getText());
            abnormalViewData.setButtonName("店铺订单按钮");
            abnormalValueView.setText(bean.getAbnormalRecords().getValue());
            abnormalTextView.setText(bean.getAbnormalRecords().getText());

            abnormalLayout.setTrackViewData(abnormalViewData);
            abnormalLayout.setOnClickListener(view -> onAbnormalClick(bean,view));
        }
    }
}
