/*
 * Binds the password input view, the error text and the content text of a WwdzPayPwdDialog into
 * its fields, and sends clicks from two views to its onViewClick method. Each clickable view is
 * kept in a binder field and gets a debouncing listener. unbind removes both listeners and nulls
 * the fields, so calling it a second time would throw.
 */
package com.torbenia.wwdz.ui.pay.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.NewPasswordInputView;

public class WwdzPayPwdDialogBinder<T extends WwdzPayPwdDialog> implements Unbinder {
  private View view2131301525;

  private View view2131297947;

  public WwdzPayPwdDialogBinder(final T target, Finder finder, Object source) {
    target.mNewPwdInoutView = finder.findRequiredViewAsType(source, 2131299633, "field 'mNewPwdInoutView'", NewPasswordInputView.class);
    target.mTvErrorInfo = finder.findRequiredViewAsType(source, 2131301437, "field 'mTvErrorInfo'", TextView.class);
    target.mTvPayContent = finder.findRequiredViewAsType(source, 2131302204, "field 'mTvPayContent'", TextView.class);
    view2131301525 = finder.findRequiredView(source, 2131301525, "field '2131301525' and method 'click'");
    view2131301525.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This view is found through the R.id.iv_close constant from the common module's R class, not
    // through a literal id.
    view2131297947 = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
    view2131297947.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The listeners are removed first, and then the references are released.
    view2131301525.setOnClickListener(null);
    view2131301525 = null;
    view2131297947.setOnClickListener(null);
    view2131297947 = null;
  }
}
