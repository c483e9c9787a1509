/*
 * Binds the image, name and container views of a HomeRecommendWithClickAdapter view holder using
 * ButterKnife's Finder. Each view is looked up by resource id in the source view and cast to its
 * field's type.
 */
package com.torbenia.wwdz.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class HomeRecommendWithClickViewBinder<T extends HomeRecommendWithClickAdapter.ViewHolder> implements Unbinder {
    public HomeRecommendWithClickViewBinder(T target, Finder finder, Object source) {
        // A missing id makes findRequiredViewAsType throw, so the layout needs all three views.
        target.ivClassifyImg = finder.findRequiredViewAsType(source, 2131297944, "field 'ivClassifyImg'", ImageView.class);
        target.tvClassifyName = finder.findRequiredViewAsType(source, 2131301154, "field 'tvClassifyName'", TextView.class);
        target.clContainer = finder.findRequiredViewAsType(source, 2131296838, "field 'clContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
