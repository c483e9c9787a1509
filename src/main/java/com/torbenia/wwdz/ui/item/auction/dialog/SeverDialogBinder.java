/*
 * Fills six view fields of the target dialog from the source in one constructor pass: an avatar, a
 * name, a level icon and three further text views. Only lookups happen here and no listeners are
 * attached, so the binding needs no cleanup after construction.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.MemberLevelIcon;
import com.torbenia.wwdz.view.base.avatar.DecorateUserAvatarView;

public class SeverDialogBinder<T extends SeverDialog> implements Unbinder {
  public SeverDialogBinder(T target, Finder finder, Object source) {
    // The avatar and level icon are custom views, and the cast to their classes fails if the
    // layout puts another view type under these ids.
    target.iv_user_avatar = finder.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", DecorateUserAvatarView.class);
    target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.user_level_icon = finder.findRequiredViewAsType(source, R.id.user_level_icon, "field 'user_level_icon'", MemberLevelIcon.class);
    target.tv_warn_content = finder.findRequiredViewAsType(source, R.id.tv_warn_content, "field 'tv_warn_content'", TextView.class);
    target.tv_sever_click = finder.findRequiredViewAsType(source, R.id.tv_sever_click, "field 'tv_sever_click'", TextView.class);
    target.tv_last_sever_count = finder.findRequiredViewAsType(source, R.id.tv_last_sever_count, "field 'tv_last_sever_count'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
