/*
 * Shows the coupon face-value choices with a single selection highlight and reports taps to a
 * listener. The view type comes from each model's custom field: 0 builds a preset discount card,
 * and any other value builds a custom-entry card. The shared selectedPosition and valueType fields
 * are read during every bind, and their setters refresh the whole list. A tap on a preset card
 * moves the selection itself, while a tap on a custom card only notifies the listener.
 */
package com.torbenia.wwdz.ui.shop.coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponValue;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponValueModel;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.blankj.utilcode.util.SpanUtils;

/**
 * 优惠券面值
 */
public class CouponValueAdapter extends BaseRecyclerArrayAdapter<CouponValueModel> {

    public CouponValueAdapter(Context context) {
        super(context);
    }

    private OnValueSelectListener listener;

    /**
     * The first item starts selected. The index is compared with each holder's data position, so
     * it is not checked against the item count.
     */
    int selectedPosition = 0;

    /**
     * Controls how preset discounts are rendered. It changes only through setValueType, which
     * rebinds every row.
     */
    int valueType = CouponValue.REDUCTION.getType();

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 取自 getCustom()，0 为普通面值条目
        if (viewType == 0) {
            return new CouponDiscountViewHolder(parent);
        } else {
            return new CouponValueViewHolder(parent);
        }
    }

    public void setValueType(int type) {
        this.valueType = type;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Uses the model's custom value directly as the view type, so every nonzero value maps to the
     * custom-entry layout.
     */
    @Override
    public int getViewType(int position) {
        return getItem(position).getCustom();
    }

    public void setListener(OnValueSelectListener listener) {
        this.listener = listener;
    }

    /**
     * onValueClick receives the item's custom value. onDiscountClick receives the whole model.
     */
    public interface OnValueSelectListener {
        void onValueClick(int position, int value);

        void onDiscountClick(int position, CouponValueModel model);
    }

    // 普通面值条目
    class CouponDiscountViewHolder extends BaseRViewHolder<CouponValueModel> {
        private final RelativeLayout rootLayout;
        private final ImageView markImage;
        private final TextView discountText;
        private final TextView quotaText;

        CouponDiscountViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_coupon_value_2);
            rootLayout = $(R.id.rl_root);
            markImage = $(R.id.iv_mark);
            discountText = $(R.id.tv_discount);
            quotaText = $(R.id.tv_value);
        }

        /**
         * The listener runs before the selection moves, so it still sees the old selectedPosition.
         * The selection change then rebinds every row.
         */
        private void onDiscountClicked(CouponValueModel data, View v) {
            if (listener != null) {
                listener.onDiscountClick(getDataPosition(), data);
            }
            setSelectedPosition(getDataPosition());
        }

        @Override
        public void setData(CouponValueModel data) {
            // In discount mode the stored value is divided by 10, so "85" becomes 8.5 before the
            // optional-decimal formatting. The number is shown at 20dp and the unit character at
            // 12dp.
            if (valueType == CouponValue.DISCOUNT.getType()) {// 折扣
                String string = StringNumberUtil.formatOptionalDecimals(String.valueOf(ValueUtils.parseDoubleSafe(data.getDiscount()) / 10.0));
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append(string);
                spanUtils.setFontSize(ViewUtil.dpToPx(20.0F));
                spanUtils.append("折");
                spanUtils.setFontSize(ViewUtil.dpToPx(12.0F));
                discountText.setText(spanUtils.create());
            } else {
                // In amount mode, integer division truncates, so "550" shows 5. A non-numeric
                // string makes parseInt throw, unlike the safe parser used above.
                String discount = String.valueOf(Integer.parseInt(data.getDiscount()) / 100);
                discountText.setText(discount);
            }

            // The quota also uses integer division, so "10000" reads as a 100 threshold.
            String discount = "满" + Integer.parseInt(data.getQuota()) / 100 + "元使用";
            quotaText.setText(discount);

            rootLayout.setOnClickListener(v -> onDiscountClicked(data, v));

            // The selection is recomputed on every bind, which keeps recycled cards from showing a
            // stale highlight.
            boolean isSelected = selectedPosition == getDataPosition();
            updateSelectedBackground(rootLayout, markImage, isSelected);
            setTextViewsSelected(isSelected, discountText, quotaText);
        }
    }

    // 自定义条目
    class CouponValueViewHolder extends BaseRViewHolder<CouponValueModel> {
        private final RelativeLayout rootLayout;
        private final ImageView markImage;
        private final ImageView stateIcon;
        private final TextView valueText;

        CouponValueViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_coupon_value);
            rootLayout = $(R.id.rl_root);
            markImage = $(R.id.iv_mark);
            stateIcon = $(R.id.iv_state);
            valueText = $(R.id.tv_value);
        }

        /**
         * Does not change the selection itself. The caller must call setSelectedPosition if the
         * custom card should become highlighted.
         */
        private void onValueClicked(CouponValueModel data, View v) {
            if (listener != null) {
                listener.onValueClick(getDataPosition(), data.getCustom());
            }
        }

        @Override
        public void setData(CouponValueModel data) {
            rootLayout.setOnClickListener(v -> onValueClicked(data, v));

            boolean isSelected = selectedPosition == getDataPosition();
            stateIcon.setImageResource(isSelected ? R.mipmap.iconbtn_xuange : R.mipmap.iconbtn_weixuange);

            updateSelectedBackground(rootLayout, markImage, isSelected);
            setTextViewsSelected(isSelected, valueText);

        }
    }

    // 背景 更新逻辑 两种条目复用
    private void updateSelectedBackground(View rootLayout, ImageView markImage, boolean isSelected) {
        ViewUtils.setVisible(markImage, isSelected);
        if (isSelected) {
            rootLayout.setBackgroundResource(R.drawable.shape_coupon_value_selected);
        } else {
            rootLayout.setBackgroundResource(R.drawable.shape_coupon_value_unselected);
        }
    }

    // 文字 更新逻辑
    private void setTextViewsSelected(boolean selected, TextView... views) {
        for (TextView view : views) {
            if (selected) {
                view.setTextColor(Color.parseColor("#CF142B"));
            } else {
                view.setTextColor(Color.parseColor("#969696"));
            }
        }
    }

}
