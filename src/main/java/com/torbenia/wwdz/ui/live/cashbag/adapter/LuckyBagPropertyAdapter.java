/*
 * Shows a list of selectable price or count options for a lottery or room red packet, with one row
 * highlighted at a time. selectedPosition is shared by every view holder. Each bind compares it
 * with the row's data position to pick a red or dark border and text colour. A click reports the
 * option to PropertySelectListener and then moves the highlight, which rebinds all rows.
 * displayMode decides whether the text is shown plain or split around 元 with the amount enlarged.
 */
package com.torbenia.wwdz.ui.live.cashbag.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagPropertyModel;
import com.torbenia.wwdz.util.CommonUtil;

/**
 * 抽奖 房间红包 价格/数量的可选列表Adapter
 */
public class LuckyBagPropertyAdapter extends RecyclerArrayAdapter<LuckyBagPropertyModel.LuckyBagPropertyChildModel> {
    // 创建viewHolder
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use one layout, so viewType is ignored.
        return new PropertyViewHolder(parent);
    }

    // 当前选中的位置
    private int selectedPosition = 0;

    /**
     * Optional; while it is null, a click only moves the highlight.
     */
    private PropertySelectListener selectListener;

    public void setSelectListener(PropertySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * notifyDataSetChanged rebinds every row, which is what clears the old highlight; rebinding
     * only the clicked row would leave two rows red.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        notifyDataSetChanged();
    }

    // 展示模式，用来处理我设置的文案中的一些特殊文字处理
    private int displayMode;
    /**
     * Does not notify the adapter, so it must be set before rows are bound; rows already on screen
     * keep their old formatting until they are rebound.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public LuckyBagPropertyAdapter(Context context) {
        super(context);
    }

    /**
     * viewHolder
     */
    class PropertyViewHolder extends BaseViewHolder<LuckyBagPropertyModel.LuckyBagPropertyChildModel> {
        // 可选项目内容
        private final TextView valueText;

        PropertyViewHolder(ViewGroup root) {
            super(root, R.layout.item_lucky_bag_property);

            valueText = $(R.id.tv_item_lucky_bag_property);
        }

        @Override
        public void setData(LuckyBagPropertyModel.LuckyBagPropertyChildModel property) {
            // 初始化当前item的显示状态
            int backgroundRes;
            int textColor;
            // selectedPosition starts at 0, so the first option is highlighted until another one
            // is chosen.
            if (selectedPosition == getDataPosition()) {
                backgroundRes = R.drawable.shape_bg_border_red_rc2;
                textColor = Color.parseColor("#FFEA3131");
            } else {
                backgroundRes = R.drawable.shape_bg_border_back_rc2;
                textColor = Color.parseColor("#FF1E1E1E");
            }

            valueText.setBackgroundResource(backgroundRes);
            valueText.setTextColor(textColor);

            // Stays empty outside mode 101, so in that case listeners receive an empty value.
            String fee = "";

            // 显示数值
            try {
                // 模式101时按"元"拆分，放大金额部分
                if (displayMode == 101) {
                    // split keeps trailing empty pieces, so "10元" gives ["10", ""].
                    // With "10元/个", "10" is drawn at 20dp and fee becomes "10".
                    String[] feeInfo = property.getValue().split("元", -1);
                    // If the value contains no 元, feeInfo has one element and feeInfo[1] throws.
                    // The empty catch then leaves the TextView's previous text in place and fee
                    // stays empty.
                    String feeValue = feeInfo[0];
                    SpannableString feeString = new SpannableString(feeValue + "元" + feeInfo[1]);
                    // The span covers only the characters before 元; everything after it keeps the
                    // layout's text size.
                    feeString.setSpan(new AbsoluteSizeSpan(CommonUtil.dp2px(20.0F)), 0, feeValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    valueText.setText(feeString);
                    fee = feeValue;
                } else {
                    valueText.setText(property.getValue());
                }
            } catch (Exception e) {}

            // Copied into a final local so the click lambda captures the fee computed in this
            // bind.
            final String finalFee = fee;

            // 点击切换选中状态
            valueText.setOnClickListener(v -> {
                // 给到回调信息
                if (null != selectListener) {
                    // Concatenating with an empty string turns the code into a String, and a null
                    // object code becomes "null". The callback fires before the highlight moves.
                    selectListener.onSelect(property.getCode() + "", finalFee);
                }

                // 设置自身的高亮状态
                setSelectedPosition(getDataPosition());
            });
        }
    }

    /**
     * 选择回调接口
     */
    public interface PropertySelectListener {
        /**
         * code is the option's code as text; value is the amount before 元 in mode 101 and empty
         * otherwise.
         */
        void onSelect(String code, String value);
    }

}
