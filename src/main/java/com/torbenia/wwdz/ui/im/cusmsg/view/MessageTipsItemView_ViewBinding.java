/*
 * Sets the target's tv_message_item by finding that id in the source through the finder, which
 * requires the view to exist; unbind clears nothing.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the views of a {@link MessageTipsItemView}.
 */
public class MessageTipsItemView_ViewBinding<T extends MessageTipsItemView> implements Unbinder {
    public MessageTipsItemView_ViewBinding(T target, Finder finder, Object source) {
        target.tv_message_item =
                finder.findRequiredViewAsType(source, R.id.tv_message_item, "field 'tv_message_item'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
