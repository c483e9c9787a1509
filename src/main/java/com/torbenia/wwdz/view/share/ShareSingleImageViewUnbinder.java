/*
 * Assigns the required cover ImageView to ShareSingleImageView's iv_image_cover field when
 * constructed, found by id in the given source.
 */
package com.torbenia.wwdz.view.share;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ShareSingleImageViewUnbinder<T extends ShareSingleImageView> implements Unbinder {
    public ShareSingleImageViewUnbinder(T target, Finder finder, Object source) {
        target.iv_image_cover = finder.findRequiredViewAsType(source, R.id.iv_image_cover, "field 'iv_image_cover'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
