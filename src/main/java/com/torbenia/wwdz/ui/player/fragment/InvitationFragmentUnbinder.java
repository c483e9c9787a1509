package com.torbenia.wwdz.ui.player.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the @BindView fields and @OnClick methods of InvitationManagerChildFragment (ids as in its annotations);
 * unbind clears the fields and the click listeners.
 */
public class InvitationFragmentUnbinder<T extends InvitationManagerChildFragment> implements Unbinder {
    private T target;

    public InvitationFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.tvInvitationManagerText = finder.findRequiredViewAsType(source, R.id.tv_invitation_manager_text, "field 'tvInvitationManagerText'", TextView.class);
        target.rlInvitationManager = finder.findRequiredViewAsType(source, R.id.rl_invitation_manager, "field 'rlInvitationManager'", RelativeLayout.class);
        target.tvInvitationManagerCountPrice = finder.findRequiredViewAsType(source, R.id.tv_invitation_manager_count_price, "field 'tvInvitationManagerCountPrice'", TextView.class);
        target.bannerll = finder.findRequiredViewAsType(source, R.id.banner_ll, "field 'bannerll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvInvitationManagerText = null;
        target.rlInvitationManager = null;
        target.tvInvitationManagerCountPrice = null;
        target.bannerll = null;
        this.target = null;
    }
}
