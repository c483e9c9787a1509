/*
 * Finds three required child views in the source through ButterKnife's Finder and assigns them to
 * the target's icon, name and description fields when the binding is built; unbind does nothing
 * and leaves those fields set.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class CircleEnterViewBinding<T extends CircleEnterView> implements Unbinder {
    /**
     * findRequiredViewAsType throws if an id is absent or has another view type, quoting the field
     * name in its message, so the constructor fails rather than leaving a field null.
     */
    public CircleEnterViewBinding(T target, Finder finder, Object source) {
        target.ivCircleIcon = finder.findRequiredViewAsType(source, R.id.iv_circle_icon, "field 'ivCircleIcon'", ImageView.class);
        target.tvCircleName = finder.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
        target.tvCircleDesc = finder.findRequiredViewAsType(source, R.id.tv_circle_desc, "field 'tvCircleDesc'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
