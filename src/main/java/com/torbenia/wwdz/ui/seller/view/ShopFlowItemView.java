/*
 * One cell of the shop data strip: a value, a caption, and an optional threshold mark or threshold
 * text. The constructors inflate the cell layout and keep its views. setData fills them from a
 * ShopBaseDataBean and catches any error, printing it rather than letting it escape.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.seller.model.ShopBaseDataBean;
import com.torbenia.wwdz.util.ViewUtil;

import org.apache.commons.lang3.StringUtils;

public class ShopFlowItemView extends LinearLayout {
    private final Context context;

    View rootView;
    TextView valueView, textView, thresholdView;
    View thresholdMarkView;

    public ShopFlowItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ShopFlowItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Full width with weight 1. ShopFlowView passes its own layout params when it adds the
        // cell, and those replace these.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rootView = LayoutInflater.from(context).inflate(R.layout.view_shop_flow_item, this);
        valueView = rootView.findViewById(R.id.tv_value);
        textView = rootView.findViewById(R.id.tv_text);
        thresholdMarkView = rootView.findViewById(R.id.v_threshold_mark);
        thresholdView = rootView.findViewById(R.id.tv_threshold_value);
    }

    public void setData(ShopBaseDataBean bean) {
        // A null bean leaves the cell exactly as it was inflated.
        if (bean == null) {
            return;
        }
        try {
            valueView.setText(bean.getValue());
            // A font size of 0 keeps the size from the layout. Any other value is applied in dp.
            if (bean.getFontSize() != 0) {
                valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bean.getFontSize());
            }
            // Values that are not marked as text, such as numbers, get the brown regular typeface.
            if (!bean.isText()) {
                valueView.setTypeface(ViewUtil.getBrownRegularTypeface());
            }
            textView.setText(bean.getText());
            // The mark shows only when the threshold is non-null and empty. The threshold text
            // shows when StringUtils.isNotBlank accepts it. Neither view is hidden again here.
            if (bean.getThresholdValue() != null && bean.getThresholdValue().length() == 0) {
                thresholdMarkView.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isNotBlank(bean.getThresholdValue())) {
                thresholdView.setVisibility(View.VISIBLE);
                thresholdView.setText(bean.getThresholdValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
