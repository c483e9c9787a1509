/*
 * Binds the draw-record dialog. The empty view and the record list go into the target's fields,
 * which initDialog then uses. The close view forwards debounced taps to target.click, whose id
 * check dismisses the dialog, and unbind detaches that one listener.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.view.EmptyView;

public class LuckyBagReceiveRecordDialogUnbinder<T extends LuckyBagReceiveRecordDialog> implements Unbinder {
  private View closeView;

  public LuckyBagReceiveRecordDialogUnbinder(final T target, Finder finder, Object source) {
    target.emptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'emptyView'", EmptyView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, 2131299851, "field 'recyclerView'", EasyRecyclerView.class);
    View view;
    // This id matches the one in the dialog's @OnClick and its click check, which is why taps here
    // dismiss the dialog.
    view = finder.findRequiredView(source, 2131298457, "field '2131298457' and method 'click'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
