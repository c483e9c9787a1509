/*
 * ButterKnife binder for FollowGuideView. The constructor finds each bound view in source and
 * assigns it to the matching package-visible field. It also routes clicks on the follow text and
 * the close icon to onViewClick through debouncing listeners. unbind detaches both listeners and
 * drops its own references, while the target's fields keep their views.
 */
package com.torbenia.wwdz.ui.item.auction.view.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class FollowGuideViewUnbinder<T extends FollowGuideView> implements Unbinder {

    private View followUserView;
    private View closeView;

    public FollowGuideViewUnbinder(T target, Finder finder, Object source) {
        // Each lookup requires the id to exist with the given type; the quoted field name is used
        // in the error message when it does not.
        target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.clContainer = finder.findRequiredViewAsType(source, R.id.clContainer, "field 'clContainer'", ConstraintLayout.class);
        target.iv_user_avatar = finder.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
        target.tv_follow_tips = finder.findRequiredViewAsType(source, R.id.tv_follow_tips, "field 'tv_follow_tips'", TextView.class);

        TextView followUser = finder.findRequiredViewAsType(source, R.id.tv_follow_user, "field 'tv_follow_user'", TextView.class);
        target.tv_follow_user = followUser;
        followUserView = followUser;
        followUser.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        // Reads the close view from the field assigned above, so this must come after the iv_close
        // lookup.
        closeView = target.iv_close;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    public void unbind() {
        followUserView.setOnClickListener(null);
        this.followUserView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }

}
