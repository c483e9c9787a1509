/*
 * Fills the avatar and round image views of a UserAvatarRoundView by id through ButterKnife's
 * Finder. A missing view or a wrong type makes the lookup fail, and the error names the field.
 */
package com.torbenia.wwdz.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class UserAvatarRoundViewBinding<T extends UserAvatarRoundView> implements Unbinder {

    public UserAvatarRoundViewBinding(T target, Finder finder, Object source) {
        target.ivAvatarView = finder.findRequiredViewAsType(source, R.id.iv_avatar_view, "field 'ivAvatarView'", ImageView.class);
        target.ivRoundView = finder.findRequiredViewAsType(source, R.id.iv_round_view, "field 'ivRoundView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
