/*
 * Binds the keyboard, password input and error-tip views of a PayKeyboardDialog into its fields,
 * and sends clicks from two other views to its onClick method. Only this binder holds those two
 * clickable views, so that unbind can remove their debouncing listeners and release them. unbind
 * can run only once, because a second call would dereference fields that are already null.
 */
package com.torbenia.wwdz.ui.pay.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.PasswordInputView;
import com.torbenia.wwdz.view.xnumberkeyboard.XNumberKeyboardView;

public class PayKeyboardDialogBinder<T extends PayKeyboardDialog> implements Unbinder {
  private View view2131301525;

  private View view2131297626;

  public PayKeyboardDialogBinder(final T target, Finder finder, Object source) {
    target.keyboardView = finder.findRequiredViewAsType(source, 2131303457, "field 'keyboardView'", XNumberKeyboardView.class);
    target.passwordInputView = finder.findRequiredViewAsType(source, 2131299770, "field 'passwordInputView'", PasswordInputView.class);
    target.tvPwdErrorTip = finder.findRequiredViewAsType(source, 2131302321, "field 'tvPwdErrorTip'", TextView.class);
    // Both listeners call the same onClick and pass the tapped View, which is the only way the
    // dialog can tell the two sources apart.
    view2131301525 = finder.findRequiredView(source, 2131301525, "field '2131301525' and method 'click'");
    view2131301525.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view2131297626 = finder.findRequiredView(source, 2131297626, "field '2131297626' and method 'click'");
    view2131297626.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Removing the listeners stops the views from calling back into a dialog that is being torn
    // down.
    view2131301525.setOnClickListener(null);
    view2131301525 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
  }
}
