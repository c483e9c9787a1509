/*
 * Fills the four view fields of the multi-stable adapter's holder from its item view, using
 * com.example.modelcommon.R ids. The main image and the corner flag must be
 * WwdzLottieAnimationView, the name a TextView and the corner image a plain ImageView.
 */
package com.torbenia.wwdz.ui.home.component.multiStable;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class MultiStableViewHolderBinder<T extends VIPSelectedMultiStableAdapter.ViewHolder> implements Unbinder {
    public MultiStableViewHolderBinder(T target, Finder finder, Object source) {
        target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", WwdzLottieAnimationView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivCornerFlag = finder.findRequiredViewAsType(source, R.id.iv_corner_flag, "field 'ivCornerFlag'", WwdzLottieAnimationView.class);
        target.ivCornerFlagImage = finder.findRequiredViewAsType(source, R.id.iv_corner_flag_image, "field 'ivCornerFlagImage'", ImageView.class);
    }

    /**
     * Unbind leaves the holder's fields as they are.
     */
    @Override
    public void unbind() {
    }
}
