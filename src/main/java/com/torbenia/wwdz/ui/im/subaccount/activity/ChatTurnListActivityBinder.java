/*
 * Binds the chat-turn list screen: the constructor looks up two required views by id in the source
 * and assigns them to the target's empty view and list fields. No listeners are attached, so
 * unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;

public class ChatTurnListActivityBinder<T extends com.torbenia.wwdz.ui.im.subaccount.activity.ChatTurnListActivity>
        implements Unbinder {

    public ChatTurnListActivityBinder(final T target, Finder finder, Object source) {
        target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.rvAccountList = finder.findRequiredViewAsType(source, R.id.rv_account_list, "field 'rvAccountList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
