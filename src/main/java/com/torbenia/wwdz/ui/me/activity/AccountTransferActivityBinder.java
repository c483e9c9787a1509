/*
 * Stores five transfer-screen views on the activity and wires three of them to the activity's
 * onViewClick. Those three are the get-code text, the commit text and one view that is found by id
 * only. Unbind removes exactly those three listeners.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class AccountTransferActivityBinder<T extends AccountTransferActivity> implements Unbinder {
  // Clickable view that has no field on the activity
  private View actionView;

  private View getCodeView;

  private View commitView;

  public AccountTransferActivityBinder(final T target, Finder finder, Object source) {
    target.edtCode = finder.findRequiredViewAsType(source, 2131297165, "field 'edtCode'", EditText.class);
    target.tvGetCode = finder.findRequiredViewAsType(source, 2131301533, "field 'tvGetCode'", TextView.class);
    target.tvCommit = finder.findRequiredViewAsType(source, 2131301190, "field 'tvCommit'", TextView.class);
    // The two explanation texts are stored only and get no click handling here.
    target.tvExplainTitle = finder.findRequiredViewAsType(source, 2131300808, "field 'tvExplainTitle'", TextView.class);
    target.tvExplainContent = finder.findRequiredViewAsType(source, 2131300807, "field 'tvExplainContent'", TextView.class);
    actionView = finder.findRequiredView(source, 2131297979, "field '2131297979' and method 'click'");
    actionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this binder calls onViewClick with the tapped view, so that method has
        // to branch on which view it receives.
        target.onViewClick(v);
      }
    });
    // Taken from the field assigned above rather than looked up again, so this must come after
    // that lookup.
    getCodeView = target.tvGetCode;
    getCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    commitView = target.tvCommit;
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    actionView.setOnClickListener(null);
    actionView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
