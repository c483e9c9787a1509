/*
 * Two-tab header of radio buttons, one for the gift and one for the gift list, that restyles the
 * chosen tab and tells an OnGiftTabListener which tab was picked. Clicks on either button go
 * through onViewClicked to selectGift or selectGiftList. Each returns early when its tab is
 * already current. Otherwise it records the tab, calls the listener and swaps the text sizes,
 * bottom padding and checked state.
 */
package com.torbenia.wwdz.ui.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;

public class LiveGiftSelectView extends RelativeLayout {
    @BindView(R.id.rbt_gift)
    RadioButton rbtGift;
    @BindView(R.id.rbt_gift_list)
    RadioButton rbtGiftList;

    private OnGiftTabListener tabListener;
    /**
     * 0 is the gift tab and 1 the gift list. It starts at -1 so that the first selectGift still
     * notifies the listener, even though the gift tab is already shown checked.
     */
    private int currentTab = -1;

    public LiveGiftSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_live_gift_select_view, this);
        ButterKnife.bind(this);
        rbtGift.setChecked(true);
        rbtGiftList.setChecked(false);
        // The selected tab's text is 16 and the other's 14, in setTextSize's default sp unit.
        setTabTextSizes(16, 14);
        setPaddingBottom(0);
        currentTab = -1;
    }

    private void setTabTextSizes(int selectTextSize, int unSelectTextSize) {
        rbtGift.setTextSize(selectTextSize);
        rbtGiftList.setTextSize(unSelectTextSize);
    }

    private void selectGiftList() {
        if (currentTab == 1) {
            return;
        }
        currentTab = 1;
        // The listener fires before the restyling and may be null.
        if (null != tabListener) {
            tabListener.onGiftList();
        }
        setTabTextSizes(14, 16);
        setPaddingBottom(1);
        rbtGift.setChecked(false);
        rbtGiftList.setChecked(true);
    }

    /**
     * The selected tab gets 12dp of bottom padding and the other tab 10dp. Index 0 means the gift
     * tab is selected; any other value means the list tab.
     */
    private void setPaddingBottom(int index) {
        if (index == 0) {
            rbtGift.setPadding(0, 0, 0, ViewUtil.dpToPx(12));
            rbtGiftList.setPadding(0, 0, 0, ViewUtil.dpToPx(10));
        } else {
            rbtGift.setPadding(0, 0, 0, ViewUtil.dpToPx(10));
            rbtGiftList.setPadding(0, 0, 0, ViewUtil.dpToPx(12));
        }
    }

    public void selectGift() {
        if (currentTab == 0) {
            return;
        }
        currentTab = 0;
        if (null != tabListener) {
            tabListener.onGift();
        }
        setTabTextSizes(16, 14);
        setPaddingBottom(0);
        rbtGift.setChecked(true);
        rbtGiftList.setChecked(false);
    }

    @OnClick({R.id.rbt_gift, R.id.rbt_gift_list})
    public void onViewClicked(View view) {
        // ButterKnife's @OnClick binding routes clicks on both button ids here.
        switch (view.getId()) {
            case R.id.rbt_gift:
                selectGift();
                break;
            case R.id.rbt_gift_list:
                selectGiftList();
                break;
            default:
                break;
        }
    }

    public void setOnGiftTabInterface(OnGiftTabListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * 设置礼物列表title
     *
     * @param title
     */
    public void setRbtGiftListTitle(CharSequence title) {
        rbtGiftList.setText(title);
    }

    public interface OnGiftTabListener {
        void onGift();

        void onGiftList();
    }
}
