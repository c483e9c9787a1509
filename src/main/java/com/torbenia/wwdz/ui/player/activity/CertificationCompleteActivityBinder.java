/*
 * Binds the completion screen's image, text, description and complete button into a
 * CertificationCompleteActivity. Taps on the back view and the complete button are forwarded to
 * its click method, with the debouncing listener dropping quick repeats. unbind removes both
 * listeners and the binder's references.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class CertificationCompleteActivityBinder<T extends CertificationCompleteActivity> implements Unbinder {
  private View backView;

  private View completeView;

  public CertificationCompleteActivityBinder(final T target, Finder finder, Object source) {
    target.ivCompleteImage = finder.findRequiredViewAsType(source, R.id.iv_complete_image, "field 'ivCompleteImage'", ImageView.class);
    target.tvCompleteText = finder.findRequiredViewAsType(source, R.id.tv_complete_text, "field 'tvCompleteText'", TextView.class);
    target.tvCompleteDesc = finder.findRequiredViewAsType(source, R.id.tv_complete_desc, "field 'tvCompleteDesc'", TextView.class);
    target.tvComplete = finder.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    // The back view is not stored on target, so the binder's field is the only handle for
    // detaching its listener later.
    backView = finder.findRequiredView(source, R.id.iv_back, "field '2131297869' and method 'click'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Reuses target.tvComplete, so the lookup that fills it must run first or this would call
    // setOnClickListener on null.
    completeView = target.tvComplete;
    completeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    backView.setOnClickListener(null);
    backView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
