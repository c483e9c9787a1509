/*
 * Binds the three required child views of a SessionLayout by resource id into its fields: the
 * title bar, the refresh layout and the session list.
 */
package com.torbenia.wwdz.uikit.modules.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.uikit.component.TitleBarLayout;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class SessionLayoutViewBinder<T extends com.torbenia.wwdz.uikit.modules.session.SessionLayout> implements Unbinder {

    public SessionLayoutViewBinder(T target, Finder finder, Object source) {
        target.sessionTitle = finder.findRequiredViewAsType(source,
                R.id.session_title, "field 'sessionTitle'", TitleBarLayout.class);
        target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout,
                "field 'refreshLayout'", WwdzRefreshLayout.class);
        target.sessionList = finder.findRequiredViewAsType(source,
                R.id.session_message_list, "field 'sessionList'", SessionListView.class);
    }

    /**
     * No listeners or references are held here, so unbinding has nothing to release.
     */
    @Override
    public void unbind() {
    }
}
