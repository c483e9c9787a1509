/*
 * Performs the field lookups for SpecialHintView: the constructor finds the text, icon and content
 * container by id in the source and stores them in the view's package-visible fields. Each lookup
 * is required, and unbind leaves all three set.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class SpecialHintViewUnbinder<T extends SpecialHintView> implements Unbinder {

    public SpecialHintViewUnbinder(T target, Finder finder, Object source) {
        target.tvSpecialHint = finder.findRequiredViewAsType(source, R.id.tv_special_hint, "field 'tvSpecialHint'", TextView.class);
        target.ivSpecialHint = finder.findRequiredViewAsType(source, R.id.iv_special_hint, "field 'ivSpecialHint'", ImageView.class);
        target.layoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ViewGroup.class);
    }

    @Override
    public void unbind() {

    }
}
