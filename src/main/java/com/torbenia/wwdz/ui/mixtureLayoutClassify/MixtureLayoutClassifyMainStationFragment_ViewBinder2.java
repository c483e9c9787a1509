package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

/**
 * @Description: MixtureLayoutClassifyMainStationFragment_ViewBinder2
 */
public class MixtureLayoutClassifyMainStationFragment_ViewBinder2<T extends MixtureLayoutClassifyMainStationFragment> implements Unbinder {

    /**
     * Given the view for MixtureLayoutClassifyMainStationFragment, bind its fields (annotated with {@link ButterKnife})
     * to the specified source, using {@link Finder} to find the views on the source object.
     *
     * @param target      Target class for view binding.
     * @param finder      Finder to use to find views.
     * @param source      Object on which View finding methods will be called.
     */
    public MixtureLayoutClassifyMainStationFragment_ViewBinder2(T target, Finder finder, Object source) {
        // All three views are required.
        target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field \'refreshLayout\'", WwdzRefreshLayout.class);
        // The field rvAuction binds to the id rvChanging, so look for that id in the layout. It is
        // typed as a plain RecyclerView.
        target.rvAuction = finder.findRequiredViewAsType(source, R.id.rvChanging, "field \'rvAuction\'", RecyclerView.class);
        target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field \'emptyView\'", EmptyView.class);
    }

    @Override
    public void unbind() {
    }
}
