/*
 * Flow layout of tappable courier labels, one fixed-size TextView per ExpressModel. setExpressList
 * clears the previous models, flags and views. It then adds a label and a false selection flag for
 * each model in order, so child, model and flag share an index. Tapping a label passes its model
 * to the OnExpressSelectListener.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbenia.wwdz.ui.shop.model.ExpressModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpressSelectionView extends FlowLayout {

    private final List<ExpressModel> expresses = new ArrayList<>();
    /**
     * Parallel to expresses, with each entry starting false.
     */
    private final List<Boolean> selections = new ArrayList<>();
    private OnExpressSelectListener listener;

    public ExpressSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addExpressView(final int index) {
        String name = expresses.get(index).getName();
        // The 28 dp height given here is replaced below: labels end up 105 dp wide and 36 dp tall,
        // with 10 dp left and bottom margins.
        MarginLayoutParams layoutParams = new MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                CommonUtil.dipToPxSafe(getContext(), 28.0F));
        layoutParams.setMargins(CommonUtil.dp2px(10.0F), 0, 0, CommonUtil.dp2px(10.0F));
        layoutParams.height = CommonUtil.dp2px(36.0F);
        layoutParams.width = CommonUtil.dp2px(105.0F);
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#1E1E1E"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(name);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setSelected(false);
        textView.setBackgroundResource(2131232517);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is captured when the label is built; setExpressList removes the old
                // labels before adding new ones, so the index matches the current list.
                if (listener != null) {
                    listener.onExpressSelected(expresses.get(index));
                }
            }
        });
        addView(textView, layoutParams);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    /**
     * Empties models, flags and child views together so their indices stay in step.
     */
    public void clearAll() {
        if (expresses != null) {
            expresses.clear();
        }
        if (selections != null) {
            selections.clear();
        }
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    public void setExpressList(List<ExpressModel> expressList) {
        clearAll();
        if (expresses != null) {
            // expressList must not be null; an empty list leaves the layout empty.
            expresses.addAll(expressList);
            if (selections != null) {
                selections.clear();
            }
            if (expresses != null && expresses.size() > 0) {
                for (int i = 0; i < expresses.size(); i++) {
                    addExpressView(i);
                    selections.add(false);
                }
            }
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
    }

    /**
     * Read at tap time, so a listener set after the labels are built still receives taps.
     */
    public void setOnExpressSelectionListener(OnExpressSelectListener listener) {
        this.listener = listener;
    }

    public interface OnExpressSelectListener {
        void onExpressSelected(ExpressModel express);
    }

}
