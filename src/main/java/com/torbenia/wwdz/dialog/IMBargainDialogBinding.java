/*
 * Binds the bargain dialog's price input, price labels, list and protocol views into the target's
 * fields, and sends clicks on the bargain button and the protocol text to the target's
 * onViewClicked. The two clickable views are kept here only so unbind can detach their listeners.
 */
package com.torbenia.wwdz.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class IMBargainDialogBinding<T extends com.torbenia.wwdz.dialog.IMBargainDialog> implements Unbinder {
  private View bargainButtonView;

  private View protocolView;

  public IMBargainDialogBinding(final T target, Finder finder, Object source) {
    target.mInputPrice = finder.findRequiredViewAsType(source, 2131297682, "field 'mInputPrice'", EditText.class);
    target.mTvBargainPrice = finder.findRequiredViewAsType(source, 2131300985, "field 'mTvBargainPrice'", TextView.class);
    target.mRvList = finder.findRequiredViewAsType(source, 2131300287, "field 'mRvList'", RecyclerView.class);
    target.mTvDialogProtocol = finder.findRequiredViewAsType(source, 2131301394, "field 'mTvDialogProtocol'", TextView.class);
    target.mTvDialogChina = finder.findRequiredViewAsType(source, 2131301374, "field 'mTvDialogChina'", TextView.class);
    target.tvLastBargainPrice = finder.findRequiredViewAsType(source, 2131301818, "field 'tvLastBargainPrice'", TextView.class);
    target.tvLastBargainPriceStr = finder.findRequiredViewAsType(source, 2131301819, "field 'tvLastBargainPriceStr'", TextView.class);
    // Found by id without a target field, so this binding holds the only reference used to clear
    // its listener.
    bargainButtonView = finder.findRequiredView(source, 2131296577, "field '2131296577' and method 'click'");
    bargainButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the view already bound above instead of a second lookup; both listeners call the same
    // method, so the target tells them apart by the view passed in.
    protocolView = target.mTvDialogProtocol;
    protocolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears listeners and drops references but leaves the target's view fields set; a second call
    // would throw NullPointerException.
    bargainButtonView.setOnClickListener(null);
    bargainButtonView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
