/*
 * A sort and filter bar with two rows. Filter type 0 shows ll_filter_goods with the push and price
 * options, type 3 shows ll_filter_auction with the last, new and pre options, and other types hide
 * both. Selecting an option resets the current row's styling, marks the chosen text bold and red,
 * and reports an integer code to the listener. The price option flips its direction on each click
 * and tints one arrow. filterType is the shared state that tells resetTextColors which row to
 * clear, so selections are restyled correctly only after setFilterType has run.
 */
package com.torbenia.wwdz.ui.im.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;

public class GoodsFilterTopView extends FrameLayout {
    public interface OnFilterSelectListener {
        void onFilterSelected(int type);
    }

    @BindView(2131301496)
    TextView tv_filter_new;
    @BindView(2131301497)
    TextView tv_filter_pre;
    @BindView(2131301495)
    TextView tv_filter_last;
    @BindView(2131301498)
    TextView tv_filter_price;
    @BindView(2131301499)
    TextView tv_filter_push;
    @BindView(2131297648)
    ImageView img_price_up;
    @BindView(2131297647)
    ImageView img_price_down;
    @BindView(2131299138)
    LinearLayout ll_filter_goods;
    @BindView(2131299137)
    LinearLayout ll_filter_auction;
    @BindView(2131299139)
    LinearLayout ll_filter_price;


    /**
     * Stays -1 until setFilterType is called; with -1, resetTextColors touches nothing, so the
     * call in initView has no effect.
     */
    private int filterType = -1;
    /**
     * Starts false, so the first price click flips it to true and reports 2.
     */
    private boolean priceAscending = false; // 价格排序方向
    private OnFilterSelectListener selectListener;

    public GoodsFilterTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GoodsFilterTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_goods_filter_top, this);
        ButterKnife.bind(this);
        resetTextColors();
    }

    /**
     * Clears only the row matching filterType; for type 0 it also greys both price arrows, so
     * updatePriceIcon leaves just one red arrow.
     */
    private void resetTextColors() {
        switch (filterType) {
            case 0:
                tv_filter_push.getPaint().setFakeBoldText(false);
                tv_filter_push.setTextColor(ViewUtil.getColorById(R.color.c_333333));

                tv_filter_price.getPaint().setFakeBoldText(false);
                tv_filter_price.setTextColor(ViewUtil.getColorById(R.color.c_333333));

                img_price_up.setImageTintList(ColorStateList.valueOf(ViewUtil.getColorById(R.color.c_333333)));
                img_price_down.setImageTintList(ColorStateList.valueOf(ViewUtil.getColorById(R.color.c_333333)));
                break;
            case 3:
                tv_filter_last.getPaint().setFakeBoldText(false);
                tv_filter_last.setTextColor(ViewUtil.getColorById(R.color.c_333333));

                tv_filter_new.getPaint().setFakeBoldText(false);
                tv_filter_new.setTextColor(ViewUtil.getColorById(R.color.c_333333));

                tv_filter_pre.getPaint().setFakeBoldText(false);
                tv_filter_pre.setTextColor(ViewUtil.getColorById(R.color.c_333333));
                break;
            default:
                break;
        }
    }

    /**
     * Only one arrow is tinted red; the other keeps the grey set by the reset that setFilterSelect
     * runs just before.
     */
    private void updatePriceIcon() {
        if (priceAscending) {
            img_price_up.setImageTintList(ColorStateList.valueOf(ViewUtil.getColorById(R.color.c_c8263b)));
        } else {
            img_price_down.setImageTintList(ColorStateList.valueOf(ViewUtil.getColorById(R.color.c_c8263b)));
        }
    }

    @OnClick({2131301495, 2131301496, 2131301497, 2131301499, 2131299139})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int id = view.getId();
        // Push reports code 8.
        if (id == R.id.tv_filter_push) {
            setFilterSelect(tv_filter_push);
            if (null != selectListener) {
                selectListener.onFilterSelected(8);
            }
        } else if (id == R.id.ll_filter_price) {
            // The direction flips before reporting: false becomes true and reports 2, and the next
            // click makes it false and reports 3.
            priceAscending = !priceAscending;
            // setFilterSelect must run before updatePriceIcon, since its reset greys both arrows
            // and the icon update then re-tints one of them.
            setFilterSelect(tv_filter_price);
            updatePriceIcon();
            if (null != selectListener) {
                selectListener.onFilterSelected(priceAscending ? 2 : 3);
            }
        } else if (id == R.id.tv_filter_last) {
            // Codes reported: last 6, pre 7, and new 8, the same code that push reports.
            setFilterSelect(tv_filter_last);
            if (null != selectListener) {
                selectListener.onFilterSelected(6);
            }
        } else if (id == R.id.tv_filter_pre) {
            setFilterSelect(tv_filter_pre);
            if (null != selectListener) {
                selectListener.onFilterSelected(7);
            }
        } else if (id == R.id.tv_filter_new) {
            setFilterSelect(tv_filter_new);
            if (null != selectListener) {
                selectListener.onFilterSelected(8);
            }
        }
    }

    /**
     * 设置筛选类型，切换商品筛选栏或拍卖筛选栏
     */
    public void setFilterType(int type) {
        // The type is stored first so setFilterSelect resets the row being shown; type 3, for
        // example, selects last and shows the auction row.
        this.filterType = type;
        switch (type) {
            case 0:
                setFilterSelect(tv_filter_push);
                ll_filter_goods.setVisibility(VISIBLE);
                ll_filter_auction.setVisibility(GONE);
                break;
            case 3:
                setFilterSelect(tv_filter_last);
                ll_filter_auction.setVisibility(VISIBLE);
                ll_filter_goods.setVisibility(GONE);
                break;
            default:
                // Any other type hides both rows and selects nothing.
                ll_filter_goods.setVisibility(GONE);
                ll_filter_auction.setVisibility(GONE);
                break;
        }
    }

    /**
     * 设置选中状态
     */
    private void setFilterSelect(TextView tv) {
        // The current row is reset first, so only the tapped option stays bold and red (c_c8263b).
        resetTextColors();
        tv.getPaint().setFakeBoldText(true);
        tv.setTextColor(ViewUtil.getColorById(R.color.c_c8263b));
    }

    /**
     * Passing null turns the callbacks off.
     */
    public void setSelectListener(OnFilterSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
