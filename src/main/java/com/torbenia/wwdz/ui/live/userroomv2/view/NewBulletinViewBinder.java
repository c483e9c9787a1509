/*
 * Binds a bulletin panel's collapsed row, title, content, expanded area, scrolling content, image
 * and shrink label into the target, and sends clicks on the collapsed row and the expanded area to
 * one onViewClicked method.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.RoundedImageView;

public class NewBulletinViewBinder<T extends NewBulletinView> implements Unbinder {
    /**
     * Both click views are kept here so unbind can detach their listeners even after the target's
     * fields change.
     */
    private View llDownView;
    private View rlUpView;

    public NewBulletinViewBinder(T target, Finder finder, Object source) {
        // The collapsed row is required to be a RelativeLayout; a different layout class at
        // ll_down makes this lookup throw.
        target.llDown = finder.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", RelativeLayout.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rlUp = finder.findRequiredViewAsType(source, R.id.rl_up, "field 'rlUp'", RelativeLayout.class);
        target.scrollViewContent = finder.findRequiredViewAsType(source, R.id.scroll_view_content, "field 'scrollViewContent'", LinearLayout.class);
        target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RoundedImageView.class);
        target.tvTopShrink = finder.findRequiredViewAsType(source, R.id.tv_top_shrink, "field 'tvTopShrink'", TextView.class);
        // Reuses the view already stored in the target instead of a second lookup, so the listener
        // lands on that same instance.
        llDownView = target.llDown;
        llDownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same method with the clicked view, so the target must
                // tell ll_down from rl_up by that argument.
                target.onViewClicked(v);
            }
        });
        rlUpView = target.rlUp;
        rlUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Each view's listener is cleared before its reference is nulled; a second unbind would
        // throw on the null fields.
        llDownView.setOnClickListener(null);
        llDownView = null;
        rlUpView.setOnClickListener(null);
        rlUpView = null;
    }
}
