/*
 * Binds the classify fragment's filter header and container frame by id from the given source into
 * the target's fields, throwing if either view is absent or of another type.
 */
package com.torbenia.wwdz.ui.mixturev2;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.filterview.FilterHeaderLayout;

public class FragmentUnbinder<T extends V2MixtureLayoutClassifyFragment> implements Unbinder {
    public FragmentUnbinder(T target, Finder finder, Object object) {
        target.filterHeaderLayout = finder.findRequiredViewAsType(object, R.id.filter_header, "field 'filterHeaderLayout'", FilterHeaderLayout.class);
        target.flContainer = finder.findRequiredViewAsType(object, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {

    }
}
