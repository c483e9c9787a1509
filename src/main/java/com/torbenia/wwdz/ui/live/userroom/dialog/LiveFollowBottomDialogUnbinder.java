/*
 * Binds the avatar and room-name views of a LiveFollowBottomDialog by id and routes debounced
 * clicks on the follow button to its onViewClicked, which checks the same id. unbind detaches that
 * listener.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.SpecialAvatarView;

/**
 * @desc 关注弹窗
 */

public class LiveFollowBottomDialogUnbinder<T extends LiveFollowBottomDialog> implements Unbinder {

  private View followView;

  public LiveFollowBottomDialogUnbinder(final T target, Finder finder, Object source) {
      target.ivAvatar = finder.findRequiredViewAsType(source, 2131297861, "field 'ivAvatar'", SpecialAvatarView.class);
      target.tvRoomName = finder.findRequiredViewAsType(source, 2131302504, "field 'tvRoomName'", TextView.class);

      // The follow button is not stored on the dialog, so this reference is the only handle unbind
      // has to it.
      followView = finder.findRequiredView(source, 2131301513, "field '2131301513' and method 'click'");
      followView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onViewClicked(view);
          }
      });

  }

  @Override
  public void unbind() {

      // Nulls the reference, so unbind is called once.
      followView.setOnClickListener(null);
      followView = null;
  }
}
