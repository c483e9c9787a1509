/*
 * Binds the required child image view of a ViewHolder nested in LiveOperateResourceView's adapter
 * by id during construction, failing through the Finder if it is missing; unbind is empty.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class OperateResourceViewHolderUnbinder<T extends LiveOperateResourceView.OperateResourceAdapter.ViewHolder> implements Unbinder {

    public OperateResourceViewHolderUnbinder(T target, Finder finder, Object source) {
        target.ivOperateResourceChild = finder.findRequiredViewAsType(source, R.id.ivOperateResourceChild, "field 'ivOperateResourceChild'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
