/*
 * Fills three fields of the target item view with its avatar, unread-count and title views, looked
 * up by numeric id in the source. unbind does nothing, so the fields keep their views.
 */
package com.torbenia.wwdz.uikit.wedgit;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.uikit.component.UnreadNumTextView;

public class TopAccountItemViewBinder<T extends TopAccountItemView> implements Unbinder {

    public TopAccountItemViewBinder(T target, Finder finder, Object source) {
        // ButterKnife's findRequiredViewAsType fails with the quoted field name in its message
        // when the view is missing.
        target.ivItemAvatar = finder.findRequiredViewAsType(source, 2131298213, "field 'ivItemAvatar'", ImageView.class);
        target.tvItemUnreadNum = finder.findRequiredViewAsType(source, 2131301804, "field 'tvItemUnreadNum'", UnreadNumTextView.class);
        target.tvItemTitle = finder.findRequiredViewAsType(source, 2131301803, "field 'tvItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
