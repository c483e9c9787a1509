/*
 * Fills the two unread-count views of an UnreadMsgTextNum from the source through ButterKnife's
 * Finder. Each lookup fails if the id is missing or the view has another type, and the quoted
 * field name appears in that error.
 */
package com.torbenia.wwdz.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class UnreadMsgTextNumBinding<T extends UnreadMsgTextNum> implements Unbinder {

    public UnreadMsgTextNumBinding(T target, Finder finder, Object source) {
        target.tvMsgUnreadNum = finder.findRequiredViewAsType(source, R.id.tv_msg_unread_num, "field 'tvMsgUnreadNum'", TextView.class);
        target.ivMsgUnreadNum = finder.findRequiredViewAsType(source, R.id.iv_msg_unread_num, "field 'ivMsgUnreadNum'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
