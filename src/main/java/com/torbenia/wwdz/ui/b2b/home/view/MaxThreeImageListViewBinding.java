/*
 * ButterKnife binding that assigns the three ImageViews of a MaxThreeImageListView, first, second
 * and third, in that order; the constructor throws if any id is absent or not an ImageView, and
 * unbind does nothing.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MaxThreeImageListViewBinding<T extends MaxThreeImageListView> implements Unbinder {
    public MaxThreeImageListViewBinding(T target, Finder finder, Object source) {
        target.mIvFirstImage = finder.findRequiredViewAsType(source, 2131298078, "field 'mIvFirstImage'", ImageView.class);
        target.mIvSecondImage = finder.findRequiredViewAsType(source, 2131298524, "field 'mIvSecondImage'", ImageView.class);
        target.mIvThirdImage = finder.findRequiredViewAsType(source, 2131298673, "field 'mIvThirdImage'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
