/*
 * Fills the guide dialog's four bound fields by id. The image is typed as TrackImageView, and the
 * guide line as a plain View whose layout params initView edits. Each lookup is required, so a
 * layout missing any of these ids fails at bind time instead of later in initView.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.TrackView.TrackImageView;

public class SellerCenterGuideDialogBinder<T extends SellerCenterGuideDialog> implements Unbinder {

    public SellerCenterGuideDialogBinder(T target, Finder finder, Object source) {
        target.mTvSkip = finder.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
        target.mIvGuide = finder.findRequiredViewAsType(source, R.id.iv_guide, "field 'mIvGuide'", TrackImageView.class);
        target.mTvNextPic = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNextPic'", TextView.class);
        target.mGuideLine = finder.findRequiredViewAsType(source, R.id.guide_line, "field 'mGuideLine'", View.class);
    }

    /**
     * No listeners were installed here, so there is nothing to detach.
     */
    @Override
    public void unbind() {
    }

}
