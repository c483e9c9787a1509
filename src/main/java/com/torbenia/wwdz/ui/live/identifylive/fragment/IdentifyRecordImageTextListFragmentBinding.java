/*
 * Assigns the fragment's five @BindView fields from source by resource id, and checks each view
 * against its expected class. Nothing is left to detach in unbind, because no listeners are set
 * here.
 */
package com.torbenia.wwdz.ui.live.identifylive.fragment;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.appraisal.view.AppraiseIdentifyBottomView;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.view.tab.WTablayout;

public class IdentifyRecordImageTextListFragmentBinding<T extends IdentifyRecordImageTextListFragment> implements Unbinder {


    public IdentifyRecordImageTextListFragmentBinding(final T target, Finder finder, Object source) {

        // tab_identify
        target.tabIdentify = finder.findRequiredViewAsType(source, R.id.tab_identify, "field 'tabIdentify'", WTablayout.class);

        // list_view (the id BaseListFragment.initRecyclerView sets up)
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", EasyRecyclerView.class);

        // view_empty
        target.viewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", WwdzEmptyView.class);

        //底部根view
        target.flIdentifyBottom = finder.findRequiredViewAsType(source, R.id.fl_identify_bottom, "field 'flIdentifyBottom'", FrameLayout.class);


        // This is the bottom view in the fragment's own layout. createEmptyCustomView inflates a
        // separate layout that uses the same id.
        target.appraiseIdentifyBottomView = finder.findRequiredViewAsType(source, R.id.appraise_identify_bottom_view, "field 'appraiseIdentifyBottomView'", AppraiseIdentifyBottomView.class);
    }

    @Override
    public void unbind() {


    }
}
