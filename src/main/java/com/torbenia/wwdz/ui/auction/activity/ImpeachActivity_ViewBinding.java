package com.torbenia.wwdz.ui.auction.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the @BindView fields and @OnClick methods of ImpeachActivity (ids as in its annotations);
 * unbind clears the fields and the click listeners.
 */
public class ImpeachActivity_ViewBinding<T extends ImpeachActivity> implements Unbinder {
    private T target;

    public ImpeachActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.btnCommit = finder.findRequiredViewAsType(source, R.id.tv_btn_commit, "field 'btnCommit'", TextView.class);
        target.editDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'editDesc'", EditText.class);
        target.releaseRvImgVideo = finder.findRequiredViewAsType(source, R.id.rv_img_video, "field 'releaseRvImgVideo'", RecyclerView.class);
        target.mItemImage = finder.findRequiredViewAsType(source, R.id.item_image, "field 'mItemImage'", ImageView.class);
        target.mItemName = finder.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", TextView.class);
        target.descCount = finder.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'descCount'", TextView.class);
        target.selectReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'selectReason'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.btnCommit = null;
        target.editDesc = null;
        target.releaseRvImgVideo = null;
        target.mItemImage = null;
        target.mItemName = null;
        target.descCount = null;
        target.selectReason = null;
        this.target = null;
    }
}
