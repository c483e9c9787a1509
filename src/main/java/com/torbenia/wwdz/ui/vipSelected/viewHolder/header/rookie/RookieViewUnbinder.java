/*
 * Fills the sixteen view fields of the rookie header view from the source during construction.
 * They cover an animated title, the goods list, the day, hour, minute and second countdown texts
 * with their separators, a right-hand animated button, a bubble, the background and two
 * containers. The generic bound lets subclasses of the view reuse these lookups.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.TrackView.TrackWwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class RookieViewUnbinder<T extends VIPSelectedRookieView> implements Unbinder {

    /**
     * Lookups stop at the first missing id or wrong type by throwing, with the quoted field name
     * in the message. Fields assigned before that point stay set.
     */
    public RookieViewUnbinder(T target, Finder finder, Object source) {
        target.ivTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", WwdzLottieAnimationView.class);
        target.rvRookieGoods = finder.findRequiredViewAsType(source, R.id.rv_rookie_goods, "field 'rvRookieGoods'", RecyclerView.class);
        target.llTime = finder.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.tvCountDownTitle = finder.findRequiredViewAsType(source, R.id.tv_count_down_title, "field 'tvCountDownTitle'", TextView.class);
        target.tvTimeDayUnit = finder.findRequiredViewAsType(source, R.id.tv_time_day_unit, "field 'tvTimeDayUnit'", TextView.class);
        target.tvTimeDay = finder.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tvTimeDay'", TextView.class);
        target.tvTimeHour = finder.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
        target.tvTimeMinute = finder.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tvTimeMinute'", TextView.class);
        target.tvTimeSecond = finder.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tvTimeSecond'", TextView.class);
        target.tvDotOne = finder.findRequiredViewAsType(source, R.id.tv_dot_one, "field 'tvDotOne'", TextView.class);
        target.tvDotTwo = finder.findRequiredViewAsType(source, R.id.tv_dot_two, "field 'tvDotTwo'", TextView.class);
        // This view must be a TrackWwdzLottieAnimationView, a different class from the one the
        // title uses, or the lookup throws.
        target.ivBtnRight = finder.findRequiredViewAsType(source, R.id.iv_btn_right, "field 'ivBtnRight'", TrackWwdzLottieAnimationView.class);
        // Unlike the others, this id does not mirror its field name. The quoted text is what
        // appears in the error if the id is missing.
        target.mViewBubble = finder.findRequiredViewAsType(source, R.id.vip_selected_home_rookie_bubbleview, "field 'mViewBubble'", WwdzBubbleView.class);
        target.ivBackground = finder.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        target.clTimeDay = finder.findRequiredViewAsType(source, R.id.cl_time_day, "field 'clTimeDay'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {

    }
}
