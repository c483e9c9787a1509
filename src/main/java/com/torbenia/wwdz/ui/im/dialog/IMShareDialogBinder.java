/*
 * Binds the avatar, name, subtitle and the cancel and share texts of an IMShareDialog. Taps on
 * cancel and share both go to the dialog's onViewClicked with the tapped view, so that method must
 * branch on it, and unbind detaches just those two listeners.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class IMShareDialogBinder<T extends IMShareDialog> implements Unbinder {
  private View cancelView;

  private View shareView;

  public IMShareDialogBinder(final T target, Finder finder, Object source) {
    // The avatar and the name and subtitle texts get no listener; the binder only assigns them.
    target.ivUserAvatar = finder.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    View view;
    view = target.tvCancel;
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = target.tvShare;
    this.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // After unbind this binder holds no view references, though the dialog's own fields still do.
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
    this.shareView.setOnClickListener(null);
    this.shareView = null;
  }
}
