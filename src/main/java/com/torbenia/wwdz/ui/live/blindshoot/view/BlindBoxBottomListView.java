/*
 * Builds a horizontal row of text buttons from a list of ItemOprBtn entries and forwards taps to a
 * single listener. setBottomListData clears the row and creates one fixed-size TextView per entry.
 * It styles each one through applyButtonStyle, using the entry's type and clickable flag, and
 * routes its taps to onButtonClick. Taps on non-clickable buttons show the entry's toast text
 * instead of reaching the listener. The listener is dropped when the view leaves the window, so it
 * must be set again after reattachment.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

/**
 * description:盲盒商品 底部按钮列表
 */
public class BlindBoxBottomListView extends FrameLayout {

    @BindView(R.id.ll_bottom_list)
    LinearLayout llBottomList;
    private OnBlindBoxBottomClickListener clickListener;

    public BlindBoxBottomListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BlindBoxBottomListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Taps go through here so the clickable check runs first; with a null listener, taps on
     * clickable buttons do nothing.
     */
    private void onButtonClick(QueryResult.ItemData.ItemOprBtn btnData, View view) {
        if (!btnData.isClickable()) {
            ToastUtils.showToastText(getContext(), btnData.getToast());
        } else {
            if (clickListener != null) {
                clickListener.onOprButtonClick(btnData);
            }
        }
    }

    /**
     * Maps the numeric type to a look. Types 8 and 10 always get bg_live_bg_fa060f_20dp with white
     * text. Type 13 gets that style only when clickable, and otherwise the
     * live_bg_border_bbbbbb_20dp grey style that type 3 always uses. Every other type gets
     * live_bg_border_333333_20dp with color_333333 text.
     */
    private void applyButtonStyle(TextView tv, int type, boolean clickable) {
        if (type == 8 || type == 10) {
            tv.setBackgroundResource(R.drawable.bg_live_bg_fa060f_20dp);
            tv.setTextColor(ViewUtil.getColorById(R.color.white));
        } else if (type == 13) {
            if (clickable) {
                tv.setBackgroundResource(R.drawable.bg_live_bg_fa060f_20dp);
                tv.setTextColor(ViewUtil.getColorById(R.color.white));
            } else {
                tv.setBackgroundResource(R.drawable.live_bg_border_bbbbbb_20dp);
                tv.setTextColor(ViewUtil.getColorById(R.color.color_999999));
            }
        } else if (type == 3) {
            tv.setBackgroundResource(R.drawable.live_bg_border_bbbbbb_20dp);
            tv.setTextColor(ViewUtil.getColorById(R.color.color_999999));
        } else {
            tv.setBackgroundResource(R.drawable.live_bg_border_333333_20dp);
            tv.setTextColor(ViewUtil.getColorById(R.color.color_333333));
        }
    }

    private void initView() {
        View root = View.inflate(getContext(), R.layout.include_blind_bottom_list_view, this);
        ButterKnife.bind(this, root);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing the listener on detach means taps after reattachment reach nothing until
        // setOnBlindBoxBottomClickInterface is called again.
        super.onDetachedFromWindow();
        if (clickListener != null) {
            this.clickListener = null;
        }
    }

    public void setBottomListData(List<QueryResult.ItemData.ItemOprBtn> list) {
        // Removing old buttons first makes each call replace the row; a null or empty list leaves
        // the row empty.
        llBottomList.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                QueryResult.ItemData.ItemOprBtn oprBtnModel = list.get(i);
                TextView tvText = new TextView(getContext());
                // Every button is 72dp by 28dp with an 8dp right gap, converted to pixels by
                // CommonUtil.dp2px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dp2px(72.0F), CommonUtil.dp2px(28.0F));
                params.setMargins(0, 0, CommonUtil.dp2px(8.0F), 0);
                tvText.setLayoutParams(params);
                tvText.setGravity(Gravity.CENTER);
                tvText.setTextSize(14.0F);
                applyButtonStyle(tvText, oprBtnModel.getType(), oprBtnModel.isClickable());
                tvText.setText(oprBtnModel.getName());
                // The lambda captures this iteration's oprBtnModel, so each button reports its own
                // entry.
                tvText.setOnClickListener(v -> onButtonClick(oprBtnModel, v));
                llBottomList.addView(tvText);
            }
        }
    }

    public void setOnBlindBoxBottomClickInterface(OnBlindBoxBottomClickListener blindBoxBottomClickListener) {
        this.clickListener = blindBoxBottomClickListener;
    }

    public interface OnBlindBoxBottomClickListener {
        void onOprButtonClick(QueryResult.ItemData.ItemOprBtn btn);
    }

}
