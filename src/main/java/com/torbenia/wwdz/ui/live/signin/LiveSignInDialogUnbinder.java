/*
 * Binds the sign-in dialog's views. The constructor looks up each view by resource id and stores
 * it in the matching field of the target dialog. It then attaches debounced click listeners to two
 * views: the receive-list image, and a confirm view that is looked up only for its listener and is
 * not stored on the dialog. Both listeners forward to the dialog's onClick, so that method must
 * tell them apart by view id. The unbinder keeps its own references to the two clickable views so
 * unbind can detach their listeners later.
 */
package com.torbenia.wwdz.ui.live.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.live.signin.weight.NoTouchRecyclerView;

public class LiveSignInDialogUnbinder<T extends LiveSignInDialog>
    implements Unbinder {
  private View receiveListView;
  private View confirmView;
  /**
   * Every lookup here is a required one, so a layout that lacks any of these ids makes binding
   * fail at once instead of leaving a dialog field null.
   */
  public LiveSignInDialogUnbinder(final T target, Finder finder, Object source) {
    target.contentLayout = finder.findRequiredViewAsType(source, 2131298938, "field 'contentLayout'", View.class);
    target.errorLayout = finder.findRequiredViewAsType(source, 2131298940, "field 'errorLayout'", View.class);
    target.loadingLayout = finder.findRequiredViewAsType(source, 2131298941, "field 'loadingLayout'", View.class);
    target.signInfoTextView = finder.findRequiredViewAsType(source, 2131298954, "field 'signInfoTextView'", TextView.class);
    target.signInEndTimeTextView = finder.findRequiredViewAsType(source, 2131298951, "field 'signInEndTimeTextView'", TextView.class);
    target.signInfoRecyclerView = finder.findRequiredViewAsType(source, 2131298945, "field 'signInfoRecyclerView'", RecyclerView.class);
    target.mRewardsList = finder.findRequiredViewAsType(source, 2131299909, "field 'mRewardsList'", RecyclerView.class);
    target.mReceiveList = finder.findRequiredViewAsType(source, 2131299846, "field 'mReceiveList'", ImageView.class);
    target.mIvBg = finder.findRequiredViewAsType(source, 2131297880, "field 'mIvBg'", ImageView.class);
    target.signInMessageRecyclerView = finder.findRequiredViewAsType(source, 2131298944, "field 'signInMessageRecyclerView'", NoTouchRecyclerView.class);
    receiveListView = target.mReceiveList;
    receiveListView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    confirmView = finder.findRequiredView(source, 2131298936, "field '2131298936' and method 'click'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call this once: it nulls the stored views after removing their listeners, so a second call
   * would dereference null.
   */
  @Override public void unbind() {
    receiveListView.setOnClickListener(null);
    receiveListView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
