/*
 * Binds the single rounded image of an operate-resource list item holder from source into its
 * field, with nothing to undo on unbind.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.RoundedImageView;

public class OperateResourceViewHolderBinder<T extends NewLiveOperateResourceView.OperateResourceAdapter.ViewHolder> implements Unbinder {
    public OperateResourceViewHolderBinder(T target, Finder finder, Object source) {
        // Throws if the item layout lacks this id or the view there is not a RoundedImageView.
        target.ivOperateResourceChild = finder.findRequiredViewAsType(source, R.id.iv_operate_resource_child, "field 'ivOperateResourceChild'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
    }
}
