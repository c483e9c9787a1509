/*
 * Renders two rows of chip buttons from lists of AuctionTimeModel, one row for auction duration
 * and one for delay duration, and remembers the seconds value of the selected chip in each row. A
 * tap marks only the tapped model as selected in the same list and redraws the whole row, which
 * also updates the remembered value. The models' selected flags are the shared state, so the
 * caller's model objects are changed in place.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.google.android.flexbox.FlexboxLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxPreCreateModel;
import com.torbenia.wwdz.util.CommonUtil;

import java.util.List;

public class BlindBoxCreateAuctionTimeView extends ConstraintLayout {

    @BindView(R.id.auction_time)
    FlexboxLayout auctionTime;
    @BindView(R.id.delayed_time)
    FlexboxLayout delayedTime;

    /**
     * Seconds strings of the selected chips. Each stays null until a rendered list has a selected
     * item, and rendering a list with no selected item keeps the previous value.
     */
    private String curAuctionTime, curDelayedTime; //当前选中竞拍时常，延后时长

    public BlindBoxCreateAuctionTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BlindBoxCreateAuctionTimeView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Sets exactly one flag to true: clicking index 2 of four items gives false, false, true,
     * false. An index outside the list clears all flags. Returns the same list.
     */
    private List<BlindBoxPreCreateModel.AuctionTimeModel> markSelectedItem(
            List<BlindBoxPreCreateModel.AuctionTimeModel> list, int clickIndex) {
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(i == clickIndex);
            }
        }
        return list;
    }

    /**
     * The row is rebuilt from the updated flags rather than restyling only the tapped chip. That
     * rebuild is what makes the new selection visible and updates curAuctionTime.
     */
    private void onAuctionTimeClicked(List<BlindBoxPreCreateModel.AuctionTimeModel> list, int finalI,
            View v) {
        list = markSelectedItem(list, finalI);
        setAuctionTime(list);
    }

    private void onDelayedTimeClicked(List<BlindBoxPreCreateModel.AuctionTimeModel> list, int finalI,
            View v) {
        list = markSelectedItem(list, finalI);
        setDelayedTime(list);
    }

    @SuppressLint("WrongConstant")
    public void setAuctionTime(List<BlindBoxPreCreateModel.AuctionTimeModel> list) {
        // Null or empty input returns early, leaving the previously drawn chips and value in
        // place.
        if (null != list && list.size() > 0) {
            auctionTime.removeAllViews();
            // Forces left-to-right order, so the first item stays at the start even under a
            // right-to-left layout.
            auctionTime.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            for (int i = 0; i < list.size(); i++) {
                View childView =
                        View.inflate(getContext(), R.layout.live_blind_box_create_auction_time_item,
                                null);
                TextView tvTime = childView.findViewById(R.id.tv_name);
                // Every chip is 68 by 32 dp, and every chip after the first gets a 10 dp left
                // margin as the gap between chips.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CommonUtil.dp2px(68), CommonUtil.dp2px(32));
                if (i != 0) {
                    params.leftMargin = CommonUtil.dp2px(10);
                }
                tvTime.setLayoutParams(params);
                tvTime.setText(list.get(i).getName());
                auctionTime.addView(childView);

                BlindBoxPreCreateModel.AuctionTimeModel pojo = list.get(i);
                // If several items are flagged, all of them are drawn as selected, but the last
                // one wins for curAuctionTime.
                boolean selected = pojo.isSelected();
                if (selected) {
                    curAuctionTime = pojo.getSeconds();
                }
                tvTime.setBackgroundResource(
                        selected ? R.drawable.live_blind_box_create_auction_time_item_selected_solid_bg
                                : R.drawable.live_blind_box_create_auction_time_item_selected_bg);
                tvTime.setTextColor(Color.parseColor(selected ? "#CF142B" : "#373C43"));

                // Copies the loop index so the click lambda captures this chip's position.
                int finalI = i;
                tvTime.setOnClickListener(v -> onAuctionTimeClicked(list, finalI, v));
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void setDelayedTime(List<BlindBoxPreCreateModel.AuctionTimeModel> list) {
        // Renders the same way as setAuctionTime, but fills the delay row and curDelayedTime.
        if (null != list && list.size() > 0) {
            delayedTime.removeAllViews();
            delayedTime.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            for (int i = 0; i < list.size(); i++) {
                View childView =
                        View.inflate(getContext(), R.layout.live_blind_box_create_auction_time_item,
                                null);
                TextView tvTime = childView.findViewById(R.id.tv_name);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CommonUtil.dp2px(68), CommonUtil.dp2px(32));
                if (i != 0) {
                    params.leftMargin = CommonUtil.dp2px(10);
                }
                tvTime.setLayoutParams(params);
                tvTime.setText(list.get(i).getName());
                delayedTime.addView(childView);
                BlindBoxPreCreateModel.AuctionTimeModel pojo = list.get(i);
                boolean selected = pojo.isSelected();
                if (selected) {
                    curDelayedTime = pojo.getSeconds();
                }
                tvTime.setBackgroundResource(
                        selected ? R.drawable.live_blind_box_create_auction_time_item_selected_solid_bg
                                : R.drawable.live_blind_box_create_auction_time_item_selected_bg);
                tvTime.setTextColor(Color.parseColor(selected ? "#CF142B" : "#373C43"));

                int finalI = i;
                tvTime.setOnClickListener(v -> onDelayedTimeClicked(list, finalI, v));
            }
        }
    }

    public String getCurAuctionTime() {
        return curAuctionTime;
    }

    public String getCurDelayedTime() {
        return curDelayedTime;
    }

    /**
     * Inflates the layout into this view and binds both rows. Both constructors call this, so the
     * rows exist before any setter runs.
     */
    private void initView() {
        View view =
                View.inflate(getContext(), R.layout.live_blind_box_create_auction_time_layout,
                        this);
        bindView(view);
    }

    private void bindView(View view) {
        ButterKnife.bind(this, view);
    }

}
