package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.tab.WTablayout;

/**
 * @Description: MixtureLayoutClassifyActionBar_ViewBinder2
 */
public class MixtureLayoutClassifyActionBar_ViewBinder2<T extends MixtureLayoutClassifyActionBar> implements Unbinder {

    /**
     * Given the view for MixtureLayoutClassifyActionBar, bind its fields (annotated with {@link ButterKnife})
     * to the specified source, using {@link Finder} to find the views on the source object.
     *
     * @param target      Target class for view binding.
     * @param finder      Finder to use to find views.
     * @param source      Object on which View finding methods will be called.
     */
    public MixtureLayoutClassifyActionBar_ViewBinder2(T target, Finder finder, Object source) {
        // Both views are required. The finder fails when an id is absent or has another type. The
        // description strings name the field.
        target.kolClassifyView = finder.findRequiredViewAsType(source, R.id.kolClassifyView, "field \'kolClassifyView\'", KOLClassifyView.class);
        target.wTablayout = finder.findRequiredViewAsType(source, R.id.wTablayout, "field \'wTablayout\'", WTablayout.class);
    }

    /**
     * Leaves the bound fields set.
     */
    @Override
    public void unbind() {
    }
}
