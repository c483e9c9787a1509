/*
 * Binds a CancelCertificationActivity's reason input, counter, hint and submit views, and sends
 * debounced submit taps to the activity's click method; unbind detaches that one listener.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.NestedEditText;
import com.torbenia.wwdz.view.TrackView.TrackTextView;

public class CancelCertificationActivityBinder<T extends CancelCertificationActivity> implements Unbinder {
  private View submitView;

  public CancelCertificationActivityBinder(final T target, Finder finder, Object source) {
    target.editText = finder.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", NestedEditText.class);
    target.tvReasonNum = finder.findRequiredViewAsType(source, R.id.tv_reason_num, "field 'tvReasonNum'", TextView.class);
    target.tvReasonHint = finder.findRequiredViewAsType(source, R.id.tv_reason_hint, "field 'tvReasonHint'", TextView.class);
    // The submit view is looked up once into a local, and that same object goes to target.tvSubmit
    // and submitView, so unbind clears the listener on exactly the view the activity holds.
    TrackTextView view = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TrackTextView.class);
    target.tvSubmit = view;
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Runs once per binder: afterwards submitView is null, so a repeat call throws.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
