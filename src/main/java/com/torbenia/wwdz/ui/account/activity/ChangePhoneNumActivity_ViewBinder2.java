/*
 * Binds four required views of a ChangePhoneNumActivity into its fields: two ChangePhoneNumView
 * instances and two text views. Clicks on both text views go to the same target.click method,
 * which receives the clicked view as its argument. The constructor installs the two listeners and
 * unbind removes them, so unbind is only meaningful after construction.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.ui.account.view.ChangePhoneNumView;

public class ChangePhoneNumActivity_ViewBinder2<T extends ChangePhoneNumActivity> implements Unbinder {
  /**
   * Held only so unbind can remove the listener; the target keeps its own reference in
   * tv_change_phone_num_change.
   */
  private View changePhoneNumView;

  private View changePhoneNumNotChangeView;

  public ChangePhoneNumActivity_ViewBinder2(final T target, Finder finder, Object source) {
    // findRequiredViewAsType fails if the view is absent or of another type; the quoted string
    // names the field in that failure message.
    target.cpnv_current_bind = finder.findRequiredViewAsType(source, 2131296983, "field 'cpnv_current_bind'", ChangePhoneNumView.class);
    target.cpnv_current_login = finder.findRequiredViewAsType(source, 2131296984, "field 'cpnv_current_login'", ChangePhoneNumView.class);
    target.tv_change_phone_num_change = finder.findRequiredViewAsType(source, 2131301122, "field 'tv_change_phone_num_change'", TextView.class);
    target.tv_change_phone_num_not_change = finder.findRequiredViewAsType(source, 2131301125, "field 'tv_change_phone_num_not_change'", TextView.class);
    // Listeners are attached only after all four fields are assigned, reading the views back from
    // the target fields.
    this.changePhoneNumView = target.tv_change_phone_num_change;
    changePhoneNumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    this.changePhoneNumNotChangeView = target.tv_change_phone_num_not_change;
    changePhoneNumNotChangeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }


  @Override
  public void unbind() {
    // Clearing each listener breaks the link from the view back to the target that the anonymous
    // listener captured; the target's own view fields are left as they are.
    changePhoneNumView.setOnClickListener(null);
    changePhoneNumView = null;
    changePhoneNumNotChangeView.setOnClickListener(null);
    changePhoneNumNotChangeView = null;
  }
}
