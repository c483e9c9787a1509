package com.torbenia.wwdz.ui.community.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.ImageView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of CommunityEncourageDialog (the worker CommunityEncourageDialog_ViewBinder creates).
 */
public class CommunityEncourageDialogBinding<T extends CommunityEncourageDialog> implements Unbinder {
  private T target;
  private View view_onIvCloseClicked_0;
  private View view_onBtnNavigateClicked_0;

  public CommunityEncourageDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivContent = finder.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onIvCloseClicked'");
    view_onIvCloseClicked_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCloseClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_content, "method 'onBtnNavigateClicked'");
    view_onBtnNavigateClicked_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNavigateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivClose = null;
    target.ivContent = null;

    view_onIvCloseClicked_0.setOnClickListener(null);
    view_onIvCloseClicked_0 = null;
    view_onBtnNavigateClicked_0.setOnClickListener(null);
    view_onBtnNavigateClicked_0 = null;
    this.target = null;
  }
}
