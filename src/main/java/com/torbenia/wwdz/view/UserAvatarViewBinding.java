/*
 * Fills the avatar and mask image views of a UserAvatarView through ButterKnife's Finder. Each
 * required lookup fails if its id is missing or its view is not an ImageView.
 */
package com.torbenia.wwdz.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class UserAvatarViewBinding<T extends UserAvatarView> implements Unbinder {

    public UserAvatarViewBinding(T target, Finder finder, Object source) {
        target.ivAvatarView = finder.findRequiredViewAsType(source, R.id.iv_avatar_view, "field 'ivAvatarView'", ImageView.class);
        target.ivMaskView = finder.findRequiredViewAsType(source, R.id.iv_mask_view, "field 'ivMaskView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
