package com.torbenia.wwdz.ui.community.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of ComplainCommentDialog (the worker ComplainCommentDialog_ViewBinder creates).
 */
public class ComplainCommentDialog_ViewBinding<T extends ComplainCommentDialog> implements Unbinder {
  private T target;
  private View view_click_0;
  private View view_click_1;

  public ComplainCommentDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tvComent = finder.findRequiredViewAsType(source, R.id.tv_coment, "field 'tvComent'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_close, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'click'");
    view_click_1 = view;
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
    target.tvComent = null;
    target.recyclerView = null;
    target.tvSubmit = null;
    target.ivClose = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    view_click_1.setOnClickListener(null);
    view_click_1 = null;
    this.target = null;
  }
}
