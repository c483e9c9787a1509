/*
 * Binds the pager, position text and change-image text of an ImageBrowseDialog at construction,
 * each as a required view of the stated type; unbind does nothing, so the fields keep their views
 * afterwards.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.PhotoViewPager;

/**
 * The ids come from the com.example.modelcommon R class, not from com.torbenia.wwdz.R like the other
 * binders.
 */
public class ImageBrowseDialogBinder<T extends ImageBrowseDialog> implements Unbinder {

    public ImageBrowseDialogBinder(T target, Finder finder, Object source) {
        // A layout that lacks any of these three ids makes the constructor fail.
        target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PhotoViewPager.class);
        target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvChangeImage = finder.findRequiredViewAsType(source, R.id.tv_change_image, "field 'tvChangeImage'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
