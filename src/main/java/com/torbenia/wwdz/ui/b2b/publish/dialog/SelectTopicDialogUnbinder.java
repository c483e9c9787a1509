/*
 * Fills a SelectTopicDialog's cancel text, search box, refresh layout and topic list by looking
 * each one up by id in the inflated source through ButterKnife's Finder. The constructor does all
 * the binding, and unbind does not clear the fields.
 */
package com.torbenia.wwdz.ui.b2b.publish.dialog;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.b2b.publish.view.DialogSearchView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class SelectTopicDialogUnbinder<T extends SelectTopicDialog> implements Unbinder {


    /**
     * Each view is required and cast to its field's class, so a missing id or a wrong view type
     * fails here instead of leaving a null that initView would use.
     */
    public SelectTopicDialogUnbinder(T target, Finder finder, Object source) {
        target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.etSearchTopic = finder.findRequiredViewAsType(source, R.id.et_search_topic, "field 'etSearchTopic'", DialogSearchView.class);
        target.viewRefresh = finder.findRequiredViewAsType(source, R.id.view_refresh, "field 'viewRefresh'", WwdzRefreshLayout.class);
        target.rvTopicList = finder.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'rvTopicList'", RecyclerView.class);

    }

    @Override
    public void unbind() {
    }
}
