/*
 * Renders a compact live-status badge: a count label, plus a state label and icon, over a
 * background that bindStatus picks from the live status and from whether the badge sits in a
 * waterfall recommendation. The other setters adjust the background, count visibility and state
 * text size afterwards.
 */
package com.torbenia.wwdz.ui.live.view;

import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.util.glide.GlideImageUtil;

public class SmallLiveStateStyleView extends FrameLayout {
    private TextView tvFans;
    private TextView tvState;
    private ImageView ivState;
    private LinearLayout layoutBackground;

    public SmallLiveStateStyleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        View rootView = View.inflate(getContext(), 2131494161, this);
        tvFans = rootView.findViewById(2131301882);
        tvState = rootView.findViewById(2131301920);
        ivState = rootView.findViewById(2131298331);
        layoutBackground = rootView.findViewById(2131299207);
    }

    /**
     * Status 0 shows the fan count with ended text, 1 the viewer count with live text, and 2 the
     * fan count with upcoming text and its own icon and backgrounds; any other value shows fans
     * with an empty state.
     */
    public void bindStatus(int liveStatus, int fansCount, int onLiveCount, boolean isWaterfallRecommend) {
        String tempFans;
        String tempState;
        int bgRes;
        if(liveStatus == 0){
            tempFans = ValueUtils.formatCount(fansCount) + "粉丝" ;
            tempState = "直播结束";
            GlideImageUtil.getInstance().loadResource(getContext(), 2131231651, ivState);
            if (isWaterfallRecommend){
                bgRes = 2131232565;
            }else {
                bgRes = 2131232572;
            }
        }else if (liveStatus == 1){
            // In waterfall mode the viewer count is shown raw, for example 12345 stays "12345观看",
            // while elsewhere it goes through formatCount.
            if(isWaterfallRecommend){
                tempFans = onLiveCount + "观看" ;
                bgRes = 2131232565;
            }else {
                tempFans = ValueUtils.formatCount(onLiveCount) + "观看" ;
                bgRes = 2131232572;
            }
            tempState = "直播中";
            GlideImageUtil.getInstance().loadResource(getContext(), 2131231651, ivState);
        }else if(liveStatus == 2){
            tempFans = ValueUtils.formatCount(fansCount) + "粉丝" ;
            tempState = "即将开播";
            // Status 2 sets its icon directly; the other cases load one shared resource through
            // Glide.
            ivState.setImageResource(2131624281);
            if(isWaterfallRecommend){
                bgRes = 2131232566;
            }else {
                bgRes = 2131232573;
            }
        }else {
            tempFans = ValueUtils.formatCount(fansCount) + "粉丝" ;
            tempState = "";
            GlideImageUtil.getInstance().loadResource(getContext(), 2131231651, ivState);
            if(isWaterfallRecommend){
                bgRes = 2131232565;
            }else {
                bgRes = 2131232572;
            }
        }
        tvState.setText(tempState);
        layoutBackground.setBackgroundResource(bgRes);
        tvFans.setText(tempFans);
    }

    public void setBackGround(int res) {
        // Zero or negative ids are ignored, leaving the current background.
        if(res>0){
            layoutBackground.setBackground(getResources().getDrawable(res));
        }
    }

    public void setFanceShow(boolean hide){
        // Only false acts, hiding the count; true leaves its visibility as it was.
        if(!hide){
            tvFans.setVisibility(GONE);
        }
    }

    /**
     * 隐身
     */
    public void setHineLook(boolean hideLook) {
        // Unlike setFanceShow, this can show the count again.
        if (hideLook) {
            tvFans.setVisibility(GONE);
        } else {
            tvFans.setVisibility(VISIBLE);
        }
    }

    public void setTextSize(int size){
        // Resizes the state label only; the count label keeps its size.
        tvState.setTextSize(size);
    }

    public SmallLiveStateStyleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
}
