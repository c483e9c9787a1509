/*
 * Binds DecorateUserAvatarView's view fields for ButterKnife. The constructor finds each of eight
 * children by ID through the Finder and stores it on the target with a type check.
 * findRequiredViewAsType fails when an ID is missing or has another type, so the inflated layout
 * must hold all eight views. The IDs come from the com.example.modelcommon R class, not the view's
 * own package R.
 */
package com.torbenia.wwdz.view.base.avatar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class DecorateUserAvatarView_Unbinder<T extends DecorateUserAvatarView> implements Unbinder {
    public DecorateUserAvatarView_Unbinder(T target, Finder finder, Object source) {
        target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mIvMiddleMask = finder.findRequiredViewAsType(source, R.id.iv_middle_mask, "field 'mIvMiddleMask'", ImageView.class);
        target.mIvSpecialMask = finder.findRequiredViewAsType(source, R.id.iv_special_mask, "field 'mIvSpecialMask'", ImageView.class);
        target.mIvDecorateMask = finder.findRequiredViewAsType(source, R.id.iv_decorate_mask, "field 'mIvDecorateMask'", ImageView.class);
        target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.llLiving = finder.findRequiredViewAsType(source, R.id.ll_living, "field 'llLiving'", LinearLayout.class);
        target.ivLivingAnim = finder.findRequiredViewAsType(source, R.id.iv_living_anim, "field 'ivLivingAnim'", ImageView.class);
        target.vLivingStoke = finder.findRequiredViewAsType(source, R.id.v_living_stoke, "field 'vLivingStoke'", View.class);
    }


    @Override
    public void unbind() {
    }
}
