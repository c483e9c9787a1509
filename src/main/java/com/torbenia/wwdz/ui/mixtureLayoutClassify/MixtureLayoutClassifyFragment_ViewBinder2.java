package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.filterview.FilterHeaderLayout;

/**
 * @Description: MixtureLayoutClassifyFragment_ViewBinder2
 */
public class MixtureLayoutClassifyFragment_ViewBinder2<T extends MixtureLayoutClassifyFragment> implements Unbinder {

    /**
     * Given the view for MixtureLayoutClassifyFragment, bind its fields (annotated with {@link ButterKnife})
     * to the specified source, using {@link Finder} to find the views on the source object.
     *
     * @param target      Target class for view binding.
     * @param finder      Finder to use to find views.
     * @param source      Object on which View finding methods will be called.
     */
    public MixtureLayoutClassifyFragment_ViewBinder2(T target, Finder finder, Object source) {
        // Both views are required and resolve through com.torbenia.wwdz.R. A layout missing
        // filter_layout or fl_container fails when binding.
        target.filterHeaderLayout = finder.findRequiredViewAsType(source, R.id.filter_layout, "field \'filterHeaderLayout\'", FilterHeaderLayout.class);
        target.flContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field \'flContainer\'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
