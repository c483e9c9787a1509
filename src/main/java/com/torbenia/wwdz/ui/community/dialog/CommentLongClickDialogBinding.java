package com.torbenia.wwdz.ui.community.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of CommentLongClickDialog (the worker CommentLongClickDialog_ViewBinder creates).
 */
public class CommentLongClickDialogBinding<T extends CommentLongClickDialog> implements Unbinder {
  private T target;
  private View view_click_0;
  private View view_click_1;
  private View view_click_2;
  private View view_click_3;
  private View view_click_4;
  private View view_click_5;

  public CommentLongClickDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.llAddBlack = finder.findRequiredView(source, R.id.tv_add_black, "field 'llAddBlack'");
    target.llDelete = finder.findRequiredView(source, R.id.tv_delete, "field 'llDelete'");
    target.viewDivider = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.topCommentTv = finder.findRequiredViewAsType(source, R.id.top_comment_tv, "field 'topCommentTv'", TextView.class);
    target.topCommentLL = finder.findRequiredViewAsType(source, R.id.top_comment_ll, "field 'topCommentLL'", LinearLayout.class);
    target.complainCommentLL = finder.findRequiredViewAsType(source, R.id.complain_comment_ll, "field 'complainCommentLL'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'click'");
    view_click_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_black, "method 'click'");
    view_click_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_comment, "method 'click'");
    view_click_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    view_click_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complain_comment, "method 'click'");
    view_click_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llAddBlack = null;
    target.llDelete = null;
    target.viewDivider = null;
    target.topCommentTv = null;
    target.topCommentLL = null;
    target.complainCommentLL = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    view_click_1.setOnClickListener(null);
    view_click_1 = null;
    view_click_2.setOnClickListener(null);
    view_click_2 = null;
    view_click_3.setOnClickListener(null);
    view_click_3 = null;
    view_click_4.setOnClickListener(null);
    view_click_4 = null;
    view_click_5.setOnClickListener(null);
    view_click_5 = null;
    this.target = null;
  }
}
