/*
 * Binds the sales-reason dialog's list, tip image and subtitle into SalesReasonDialog, and sends
 * clicks from a close view and from the tip image to its onClick. The tip image is looked up once
 * and reused for its listener.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.recyclerview.MaxHeightRecyclerView;

public class SalesReasonDialogBinding<T extends SalesReasonDialog> implements Unbinder {
  private View btnClose;
  private View ivTip;

  public SalesReasonDialogBinding(final T target, Finder finder, Object source) {
    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxHeightRecyclerView.class);
    target.ivTip = finder.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    target.tvSubtitle = finder.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    // Numeric id literal; it must equal the resource id of the close view in this layout.
    view = finder.findRequiredView(source, 2131296931, "field '2131296931' and method 'click'");
    btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Reuses the ImageView just assigned to the target instead of a second lookup; the local copy
    // lets unbind detach it.
    view = target.ivTip;
    ivTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Expects the constructor to have run; both references are null afterwards.
    btnClose.setOnClickListener(null);
    btnClose = null;
    ivTip.setOnClickListener(null);
    ivTip = null;
  }
}
