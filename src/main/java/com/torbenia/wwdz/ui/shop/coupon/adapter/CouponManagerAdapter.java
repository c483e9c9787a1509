/*
 * Renders the shop's coupon management list, one card per CouponManagerListModel, and passes stop,
 * restore and delete taps to a registered listener. A single shared mode flag picks the active
 * palette and status buttons (mode 1) or a greyed palette with a delete button (any other mode).
 * Within mode 1, the coupon's status picks between restore, stop or no button. setData always sets
 * the background, height, visibility, colours and button for every bind, so a recycled card keeps
 * no look from its previous coupon.
 */
package com.torbenia.wwdz.ui.shop.coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponManagerListModel;
import com.torbenia.wwdz.ui.warehouse.util.BigDecimalUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;

/**
 * 优惠券管理列表 adapter
 */
public class CouponManagerAdapter extends BaseRecyclerArrayAdapter<CouponManagerListModel> {

    /**
     * May stay null. Each click handler checks for null and then does nothing.
     */
    private OnCouponActionListener listener;

    public void setListener(OnCouponActionListener listener) {
        this.listener = listener;
    }

    /**
     * Read on every bind, so calling setMode only changes cards that are bound after the change.
     * The default of 1 gives the active styling.
     */
    private int mode = 1;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public CouponManagerAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    /**
     * Only one card layout exists, so the view type is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponManagerViewHolder(parent);
    }

    /**
     * Stop and restore pass the item's data position so the caller can update that row in place.
     * Delete passes only the model.
     */
    public interface OnCouponActionListener {
        void onStopClick(CouponManagerListModel data, int position);

        void onRestoreClick(CouponManagerListModel data, int position);

        void onDeleteClick(CouponManagerListModel data);
    }

    class CouponManagerViewHolder extends BaseRViewHolder<CouponManagerListModel> {
        private final TextView discountSymbolText;
        private final TextView discountAmountText;
        private final TextView discountRateText;
        private final TextView quotaText;
        private final TextView titleText;
        private final TextView limitText;
        private final TextView validityText;
        private final ImageView statusIcon;
        private final TextView totalNumText;
        private final TextView gmvText;
        private final TextView remainNumText;
        private final TextView receiveNumText;
        private final TextView useNumText;
        private final TextView actionButton;
        private final TextView receiveConditionText;
        private final LinearLayout amountLayout;
        private final LinearLayout rateLayout;
        private final ImageView backgroundImage;
        private final RelativeLayout contentLayout;
        private final TextView noticeText;
        private final TextView unitText;

        CouponManagerViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_coupon_manager);
            discountSymbolText = $(R.id.tv_discount_symbol);
            discountAmountText = $(R.id.tv_discount_amount);
            discountRateText = $(R.id.tv_discount_rate);
            quotaText = $(R.id.tv_quota);
            titleText = $(R.id.tv_title);
            limitText = $(R.id.tv_limit);
            validityText = $(R.id.tv_validity);
            statusIcon = $(R.id.iv_status);
            totalNumText = $(R.id.tv_total_num);
            gmvText = $(R.id.tv_gmv);
            remainNumText = $(R.id.tv_remain_num);
            receiveNumText = $(R.id.tv_receive_num);
            useNumText = $(R.id.tv_use_num);
            actionButton = $(R.id.tv_button_text);
            receiveConditionText = $(R.id.tv_receive_condition);
            amountLayout = $(R.id.ll_amount);
            rateLayout = $(R.id.ll_rate);
            backgroundImage = $(R.id.iv_bg);
            contentLayout = $(R.id.rl_content);
            noticeText = $(R.id.tv_notice);
            unitText = $(R.id.tv_discount_unit);
        }

        /**
         * The position is read at click time through getDataPosition, not captured at bind time,
         * so it stays correct after earlier rows are inserted or removed.
         */
        private void onRestoreClicked(CouponManagerListModel data, View v) {
            if (listener != null) {
                listener.onRestoreClick(data, getDataPosition());
            }
        }

        private void onStopClicked(CouponManagerListModel data, View v) {
            if (listener != null) {
                listener.onStopClick(data, getDataPosition());
            }
        }

        private void onDeleteClicked(CouponManagerListModel data, View v) {
            if (listener != null) {
                listener.onDeleteClick(data);
            }
        }

        private void setTextColorValue(TextView textView, int value) {
            textView.setTextColor(value);
        }

        /**
         * Long, fixed-format cards are built in a set order: height and notice, discount, text
         * fields, mode colours, then status colours. Later steps override earlier ones for the
         * receive and use counts.
         */
        @Override
        public void setData(CouponManagerListModel data) {
            // 有 notShowInAllDesc 时显示提示并加高卡片
            if (TextUtils.isEmpty(data.getNotShowInAllDesc())) {
                // With no notice, the plain background and a 202dp content height are used. With a
                // notice, a 218dp height makes room for the extra line, so the background image
                // and the height must change together.
                backgroundImage.setImageResource(R.mipmap.bg_coupon_manager);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                linearParams.height = ViewUtil.dpToPx(202.0F);
                contentLayout.setLayoutParams(linearParams);
                ViewUtils.setVisible(noticeText, false);
            } else {
                backgroundImage.setImageResource(R.mipmap.bg_coupon_manager_2);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                linearParams.height = ViewUtil.dpToPx(218.0F);
                contentLayout.setLayoutParams(linearParams);
                ViewUtils.setVisible(noticeText, true);
                noticeText.setText("·\t" + data.getNotShowInAllDesc());
            }
            // Type 10 is a rate, and the stored discount is divided by 10, so 85 is shown as 8.5
            // in divide2's format. Any other type is an amount divided by 100, so 500 is shown as
            // 5.
            if (data.getType() == 10) { // rate
                ViewUtils.setVisible(rateLayout, true);
                ViewUtils.setVisible(amountLayout, false);
                discountRateText.setText(BigDecimalUtil.divide2(data.getDiscount(), "10"));
            } else { // amount
                ViewUtils.setVisible(rateLayout, false);
                ViewUtils.setVisible(amountLayout, true);
                discountAmountText.setText(BigDecimalUtil.divide2(data.getDiscount(), "100"));
            }
            // Both discount views get the font every time, because only one is visible and a
            // recycled card may show the other next.
            discountRateText.setTypeface(ViewUtil.getDinProMediumTypeface());
            discountAmountText.setTypeface(ViewUtil.getDinProMediumTypeface());
            // The quota is divided by 100 like the amount, so a quota of 10000 reads as the
            // threshold 100.
            quotaText.setText("满" + BigDecimalUtil.divide2(data.getQuota(), "100") + "可用");

            String title = data.getTitle();
            titleText.setText(title);

            // 领取限制
            limitText.setText("·\t每人限领" + data.getLimitNum() + "张");
            // 使用有效期
            String useOpenTime = data.getUseOpenTime();
            String useEndTime = data.getUseEndTime();
            // Both ends are parsed from timestamp strings with the safe parser and shown by day,
            // giving a range such as start~end in yyyy.MM.dd form.
            String validity = WwdzDateUtils.formatTimestamp(ValueUtils.parseLongSafe(useOpenTime), "yyyy.MM.dd") +
                    "~" +
                    WwdzDateUtils.formatTimestamp(ValueUtils.parseLongSafe(useEndTime), "yyyy.MM.dd");
            validityText.setText(validity);

            totalNumText.setText(data.getTotalNum());
            gmvText.setText(data.getCouponGmv());
            // The remaining count is derived, not stored. A total of "100" with "30" received
            // gives 70. Nothing clamps it, so more received than total would show a negative
            // number.
            int remainNum = ValueUtils.parseIntSafe(data.getTotalNum()) - ValueUtils.parseIntSafe(data.getReceiveNum());
            remainNumText.setText(remainNum + "");
            receiveNumText.setText(data.getReceiveNum());
            useNumText.setText(data.getUseNum());

            receiveConditionText.setText("·\t" + data.getReceiveCondition());
            // Sets the base palette. Mode 1 uses red for the discount and dark text elsewhere, and
            // other modes grey everything. The receive and use colours set here are replaced again
            // in the status block below.
            if (mode == 1) {
                setTextColorValue(discountSymbolText, Color.parseColor("#CF142B"));
                setTextColorValue(discountAmountText, Color.parseColor("#CF142B"));
                setTextColorValue(discountRateText, Color.parseColor("#CF142B"));
                setTextColorValue(unitText, Color.parseColor("#CF142B"));
                setTextColorValue(titleText, Color.parseColor("#2E333B"));
                setTextColorValue(totalNumText, Color.parseColor("#2E333B"));
                setTextColorValue(gmvText, Color.parseColor("#2E333B"));
                setTextColorValue(remainNumText, Color.parseColor("#2E333B"));
                setTextColorValue(receiveNumText, Color.parseColor("#2E333B"));
                setTextColorValue(useNumText, Color.parseColor("#2E333B"));

            } else {
                setTextColorValue(discountSymbolText, Color.parseColor("#63666C"));
                setTextColorValue(discountAmountText, Color.parseColor("#63666C"));
                setTextColorValue(discountRateText, Color.parseColor("#63666C"));
                setTextColorValue(unitText, Color.parseColor("#63666C"));
                setTextColorValue(titleText, Color.parseColor("#63666C"));
                setTextColorValue(totalNumText, Color.parseColor("#63666C"));
                setTextColorValue(gmvText, Color.parseColor("#63666C"));
                setTextColorValue(remainNumText, Color.parseColor("#63666C"));
                setTextColorValue(receiveNumText, Color.parseColor("#63666C"));
                setTextColorValue(useNumText, Color.parseColor("#63666C"));
            }

            int iconRes;
            int buttonBgRes;
            int textColortRes;
            String buttonText;

            // Status drives the button only in mode 1. In other modes it is ignored and every card
            // offers delete.
            int status = data.getStatus();// 0 已停止 1 发放中
            // 可用
            if (mode == 1) {
                // A stopped coupon (status 0) offers restore with a red button, and its counts
                // stay dark.
                if (status == 0) {// 可恢复发放
                    iconRes = R.mipmap.icon_coupon_status_disabled;
                    buttonBgRes = R.drawable.shape_coupon_button_red_border;
                    textColortRes = Color.parseColor("#CF142B");
                    buttonText = "恢复发放";
                    ViewUtils.setVisible(actionButton, true);
                    actionButton.setOnClickListener(v -> onRestoreClicked(data, v));
                    setTextColorValue(receiveNumText, Color.parseColor("#2E333B"));
                    setTextColorValue(useNumText, Color.parseColor("#2E333B"));
                } else if (status == 1) {// 停止发放
                    iconRes = R.mipmap.icon_coupon_status_enabled;
                    buttonBgRes = R.drawable.shape_coupon_button_blue_border;
                    textColortRes = Color.parseColor("#6898CD");
                    buttonText = "停止发放";
                    ViewUtils.setVisible(actionButton, true);
                    actionButton.setOnClickListener(v -> onStopClicked(data, v));
                    setTextColorValue(receiveNumText, Color.parseColor("#CF142B"));
                    setTextColorValue(useNumText, Color.parseColor("#CF142B"));
                } else {// 其他情况
                    iconRes = R.mipmap.icon_coupon_status_finish;
                    buttonBgRes = R.drawable.shape_coupon_button_gray_border;
                    textColortRes = Color.parseColor("#B4B4B4");
                    ViewUtils.setVisible(actionButton, false);
                    buttonText = "";
                    setTextColorValue(receiveNumText, Color.parseColor("#2E333B"));
                    setTextColorValue(useNumText, Color.parseColor("#2E333B"));
                }
            } else {// 失效
                iconRes = R.mipmap.icon_coupon_status_deleted;
                buttonBgRes = R.drawable.shape_coupon_button_gray_border;
                textColortRes = Color.parseColor("#63666C");
                buttonText = "删除";
                ViewUtils.setVisible(actionButton, true);
                actionButton.setOnClickListener(v -> onDeleteClicked(data, v));
                setTextColorValue(receiveNumText, Color.parseColor("#63666C"));
                setTextColorValue(useNumText, Color.parseColor("#63666C"));
            }

            // The values chosen in each branch are applied in one place. Every branch assigns all
            // four locals, so the compiler can prove they are set here.
            statusIcon.setImageResource(iconRes);
            actionButton.setText(buttonText);
            actionButton.setBackgroundResource(buttonBgRes);
            actionButton.setTextColor(textColortRes);
        }
    }
}
