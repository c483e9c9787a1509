/*
 * Fills the seven child views of a WwdzLogoView by id through ButterKnife's Finder: two
 * guidelines, a Lottie animation with a fallback image, a Lottie corner mark, and a dot and a
 * number badge. Each lookup is required and fails if the id is missing or the view has another
 * type. The quoted field name appears in that error.
 */
package com.torbenia.wwdz.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class WwdzLogoViewBinding<T extends WwdzLogoView> implements Unbinder {

    public WwdzLogoViewBinding(T target, Finder finder, Object source) {
        // Guidelines are looked up like any other view, so they must exist in the inflated layout.
        target.mGuideLineHorizontal = finder.findRequiredViewAsType(source, R.id.guideLine_horizontal, "field 'mGuideLineHorizontal'", Guideline.class);
        target.mGuideLineVertical = finder.findRequiredViewAsType(source, R.id.guideLine_vertical, "field 'mGuideLineVertical'", Guideline.class);
        // Both Lottie views are typed as WwdzLottieAnimationView, so plain Lottie views in the
        // layout would fail the type check.
        target.mLottieView = finder.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieView'", WwdzLottieAnimationView.class);
        target.mImageView = finder.findRequiredViewAsType(source, R.id.iv_logo_icon, "field 'mImageView'", ImageView.class);
        target.mLottieCornerMark = finder.findRequiredViewAsType(source, R.id.lottie_corner_mark, "field 'mLottieCornerMark'", WwdzLottieAnimationView.class);
        target.mLittleRedDot = finder.findRequiredViewAsType(source, R.id.little_red_dot, "field 'mLittleRedDot'", ImageView.class);
        target.mNumRedDot = finder.findRequiredViewAsType(source, R.id.tv_num_red_dot, "field 'mNumRedDot'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
