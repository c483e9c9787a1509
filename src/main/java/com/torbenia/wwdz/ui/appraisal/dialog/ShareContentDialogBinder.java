/*
 * Binds the heading views of an AppraisalShareContentDialog and attaches debounced listeners to
 * its three clickable ids. Each listener calls onViewClick with the clicked view, so the dialog's
 * switch on the view id picks the action. Required lookups fail at bind time if a view is missing,
 * and unbind removes all three listeners and releases the references.
 */
package com.torbenia.wwdz.ui.appraisal.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ShareContentDialogBinder<T extends AppraisalShareContentDialog> implements Unbinder {
  /**
   * Each field holds the view found for the id wired to it below; for example, shareWeChatView is
   * the view with id 2131300915. They exist only for unbind.
   */
  private View shareWeChatView;
private View shareMomentsView;
private View closeView;
  public ShareContentDialogBinder(T target, Finder finder, Object source) {
    target.tvTitle = finder.findRequiredViewAsType(source, 2131302654, "field 'tvTitle'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, 2131302632, "field 'tvDesc'", TextView.class);
    target.llTitle = finder.findRequiredViewAsType(source, 2131299359, "field 'llTitle'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, 2131300915, "field '2131300915' and method 'click'");
    shareWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131300916, "field '2131300916' and method 'click'");
    shareMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131299004, "field '2131299004' and method 'click'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Requires a completed constructor, since every field is dereferenced without a null check. A
   * second call would therefore fail.
   */
  @Override
  public void unbind() {
    shareWeChatView.setOnClickListener(null);
    shareWeChatView = null;
    shareMomentsView.setOnClickListener(null);
    shareMomentsView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
