/*
 * Fills the four view fields of an IngotSignInView by looking up each id in the given source and
 * checking the view's type. findRequiredViewAsType throws if a view is missing or of the wrong
 * class, and the error names the field given as the third argument. unbind does nothing, so the
 * fields keep their references.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class IngotSignInViewBinding<T extends IngotSignInView> implements Unbinder {
    public IngotSignInViewBinding(T target, Finder finder, Object source) {
        target.mIvClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.flContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.vipSelectedIngotMissionView = finder.findRequiredViewAsType(source, R.id.vip_selected_ingot_mission_view, "field 'vipSelectedIngotMissionView'", VIPSelectedIngotMissionView.class);
        target.mIvIngotTitleImage = finder.findRequiredViewAsType(source, R.id.iv_ingot_title_image, "field 'mIvIngotTitleImage'", WwdzLottieAnimationView.class);
    }

    @Override
    public void unbind() {
    }
}
