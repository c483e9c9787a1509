/*
 * Fills the nine view fields of a rookie live holder from the source during construction. These
 * are the cover and room images, an animated logo, a state row, several texts and the container.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class RookieLiveUnbinder<T extends VIPSelectedRookieLiveViewHolder> implements Unbinder {

    /**
     * Each view is cast to its field's declared class, so the view at iv_live_logo must be a
     * WwdzLottieAnimationView and the state view a LinearLayout. Any missing id or other class
     * throws with the quoted field name.
     */
    public RookieLiveUnbinder(T target, Finder finder, Object source) {
        target.ivLive = finder.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", ImageView.class);
        target.ivLiveLogo = finder.findRequiredViewAsType(source, R.id.iv_live_logo, "field 'ivLiveLogo'", WwdzLottieAnimationView.class);
        target.llLiveState = finder.findRequiredViewAsType(source, R.id.ll_live_state, "field 'llLiveState'", LinearLayout.class);
        target.tvLiveCount = finder.findRequiredViewAsType(source, R.id.tv_live_count, "field 'tvLiveCount'", TextView.class);
        target.tvLiveName = finder.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
        target.ivRoom = finder.findRequiredViewAsType(source, R.id.iv_room, "field 'ivRoom'", ImageView.class);
        target.tvRoom = finder.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
        target.tvLiveText = finder.findRequiredViewAsType(source, R.id.tv_live_text, "field 'tvLiveText'", TextView.class);
        target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    }

    /**
     * Leaves all nine fields set.
     */
    @Override
    public void unbind() {

    }
}
