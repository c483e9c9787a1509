/*
 * Binds the three views of a HomeRecommendByUserAdapter view holder using ButterKnife's Finder.
 * Each view is looked up by resource id inside the source view and cast to its field's type.
 */
package com.torbenia.wwdz.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class HomeRecommendByUserViewBinder<T extends HomeRecommendByUserAdapter.ViewHolder> implements Unbinder {
    public HomeRecommendByUserViewBinder(T target, Finder finder, Object source) {
        // findRequiredViewAsType throws when an id is absent, so the row layout must contain all
        // three ids.
        target.ivClassifyImg = finder.findRequiredViewAsType(source, 2131297944, "field 'ivClassifyImg'", ImageView.class);
        target.tvTvClassifyName = finder.findRequiredViewAsType(source, 2131302935, "field 'tvTvClassifyName'", TextView.class);
        target.clContainer = finder.findRequiredViewAsType(source, 2131296838, "field 'clContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
