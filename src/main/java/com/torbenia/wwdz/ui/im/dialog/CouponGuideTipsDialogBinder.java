/*
 * Binds the title, close icon, empty-state view, guide list and send text of a
 * CouponGuideTipsDialog, and sends taps on the close icon and the send text to the dialog's
 * onViewClicked with the tapped view. Only those two views get listeners; the list and the empty
 * view are only assigned to fields.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.EmptyView;

public class CouponGuideTipsDialogBinder<T extends CouponGuideTipsDialog> implements Unbinder {
  private View closeView;

  private View sendView;

  public CouponGuideTipsDialogBinder(final T target, Finder finder, Object source) {
    target.tvDialogTitle = finder.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.rvGuideList = finder.findRequiredViewAsType(source, R.id.rv_guide_list, "field 'rvGuideList'", RecyclerView.class);
    target.tvSend = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    View view;
    view = target.ivClose;
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same method, so the view argument is what separates close from
        // send.
        target.onViewClicked(v);
      }
    });
    view = target.tvSend;
    this.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reverses only the listener wiring; the dialog keeps its view fields.
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.sendView.setOnClickListener(null);
    this.sendView = null;
  }
}
