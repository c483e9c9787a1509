/*
 * Looks up the complaint dialog's close, comment, list and submit views and stores them in the
 * dialog's fields. Clicks on the submit and close views go to the dialog's click method through
 * debounced listeners. unbind detaches those two listeners and drops the binder's own references,
 * but the dialog's fields stay set.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ComplainCommentDialogBinder<T extends ComplainCommentDialog> implements Unbinder {
  /**
   * Held only so unbind can detach the listener; the target's field for the same view is not
   * cleared.
   */
  private View tvSubmit;
  private View ivClose;

  public ComplainCommentDialogBinder(T target, Finder finder, Object source) {
    // findRequiredViewAsType fails if a view is missing or of another type, so every id here must
    // exist in the layout the source holds.
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvComent = finder.findRequiredViewAsType(source, 2131301169, "field 'tvComent'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, 2131299851, "field 'recyclerView'", RecyclerView.class);
    TextView view = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvSubmit = view;
    this.tvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The close view is taken from the target field set above instead of being looked up again;
    // both listeners call the same click method, which must tell the views apart by the one passed
    // in.
    this.ivClose = target.ivClose;
    this.ivClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Removing the listeners breaks the link from the views back to the target before the
    // references are dropped.
    this.tvSubmit.setOnClickListener(null);
    this.tvSubmit = null;
    this.ivClose.setOnClickListener(null);
    this.ivClose = null;
  }
}
