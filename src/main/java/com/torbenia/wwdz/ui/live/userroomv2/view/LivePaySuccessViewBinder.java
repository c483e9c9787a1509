/*
 * Finds a pay-success panel's Lottie view, avatar, name text and two ConstraintLayout containers
 * by id in source and assigns them to the target.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class LivePaySuccessViewBinder<T extends LivePaySuccessView> implements Unbinder {
    public LivePaySuccessViewBinder(T target, Finder finder, Object source) {
        // The field name differs from the id: the view at wwdzLottieAnimationView is stored in
        // mLottieView.
        target.mLottieView = finder.findRequiredViewAsType(source, R.id.wwdzLottieAnimationView, "field 'mLottieView'", WwdzLottieAnimationView.class);
        target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mCslInfo = finder.findRequiredViewAsType(source, R.id.csl_info, "field 'mCslInfo'", ConstraintLayout.class);
        target.mCslContainer = finder.findRequiredViewAsType(source, R.id.csl_container, "field 'mCslContainer'", ConstraintLayout.class);
    }

    /**
     * Nothing is registered on the views, so unbind does no work.
     */
    @Override
    public void unbind() {
    }
}
