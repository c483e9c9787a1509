package com.torbenia.wwdz.ui.im.fragment;

import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.view.GroupTaskTopView;

/**
 * super binds the parent's mChatLayout first, then the group task bar is bound. unbind only defers
 * to the parent.
 */
public class GroupChatRoomFragmentUnbinder<T extends GroupChatRoomFragment> extends ChatRoomFragmentUnbinder<T> {
  public GroupChatRoomFragmentUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.groupTaskTopView = finder.findRequiredViewAsType(source, R.id.group_task_top_view, "field 'groupTaskTopView'", GroupTaskTopView.class);
  }

  @Override
  public void unbind() {
    super.unbind();
  }
}
