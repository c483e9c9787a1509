/*
 * A wrapping row of selectable text items, one per CouponValueModel, where only the item at the
 * selected index shows the other leading icon. setRangeItems builds the row and reports the
 * selected item's name and value. Tapping an item calls it again with that index, so the whole row
 * is rebuilt and the listener hears of every selection, the first included.
 */
package com.torbenia.wwdz.ui.shop.coupon.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponValueModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.view.FlowLayout;

import java.util.List;

public class CouponRangeOfUseView extends FlowLayout {

    private OnSelectRangeOfUseListener listener;

    public interface OnSelectRangeOfUseListener {
        void onSelect(String name, String value);
    }

    public CouponRangeOfUseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponRangeOfUseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * position must be a valid index into items, since the selected item is read at the end. Null
     * or empty items return early and leave the current children in place.
     */
    public void setRangeItems(int position, List<CouponValueModel> items) {
        if (null == items) {
            return;
        }
        if (items.size() <= 0) {
            return;
        }
        removeAllViews();
        // One params object is shared by every item: 2dp above and below, and 13dp to the right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, CommonUtil.dp2px(2.0F), CommonUtil.dp2px(13.0F), CommonUtil.dp2px(2.0F));
        for (int i = 0; i < items.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(params);
            textView.setText(items.get(i).getName());
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#969696"));
            Drawable drawable;
            // For example, with three items and position 1, only the second item gets this icon.
            if (i == position) {
                drawable = App.getInstance().getResources().getDrawable(2131624184);
            } else {
                drawable = App.getInstance().getResources().getDrawable(2131624183);
            }
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(CommonUtil.dp2px(5.0F));

            // A copy of the loop index, because the lambda needs an effectively final value.
            final int index = i;
            textView.setOnClickListener(v -> {
                onItemClick(index, items, v);
            });
            addView(textView);
        }
        notifySelected(items.get(position).getName(), items.get(position).getValue());
    }

    private void onItemClick(int position, List<CouponValueModel> items, View v) {
        setRangeItems(position, items);
    }

    private void notifySelected(String name, String value) {
        if (null != listener) {
            listener.onSelect(name, value);
        }
    }

    public void setOnSelectRangeOfUseInterface(OnSelectRangeOfUseListener listener) {
        this.listener = listener;
    }

}
