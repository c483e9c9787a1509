/*
 * Binds the views of one list-item holder: the constructor looks up five views by id in source
 * through the Finder and stores each, cast to its expected type, in the matching holder field.
 * ButterKnife throws if a required id is missing, so later fields stay unset.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class VIPSelectLiveBottomTofuViewHolderBinder<T extends VIPSelectLiveBottomTofuAdapter.ViewHolder> implements Unbinder {

    public VIPSelectLiveBottomTofuViewHolderBinder(T target, Finder finder, Object source) {

        target.tv_item_name = finder.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);

        target.tv_item_text = finder.findRequiredViewAsType(source, R.id.tv_item_text, "field 'tv_item_text'", TextView.class);

        target.lav_live = finder.findRequiredViewAsType(source, R.id.lav_live, "field 'lav_live'", WwdzLottieAnimationView.class);

        target.cl_content = finder.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    
        target.cv_content = finder.findRequiredViewAsType(source, R.id.cv_content, "field 'cv_content'",CardView.class);
    
    }

    /**
     * Empty, so unbinding leaves all five holder fields as they were.
     */
    @Override
    public void unbind() {

    }
}
