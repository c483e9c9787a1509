/*
 * Butter Knife binder for NirvanaMineGuideDialogNew: it binds the guide image and the skip label,
 * and sends skip taps to onViewClicked.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.example.modelcommon.R;

public class NirvanaMineGuideDialogBinder<T extends NirvanaMineGuideDialogNew> implements Unbinder {
  private View skipView;

  public NirvanaMineGuideDialogBinder(final T target, Finder finder, Object source) {
    target.iv_guide_image = finder.findRequiredViewAsType(source, R.id.iv_guide_image, "field 'iv_guide_image'", ImageView.class);
    TextView view;
    view = finder.findRequiredViewAsType(source, R.id.tv_guide_skip, "field 'tv_guide_skip'", TextView.class);
    target.tv_guide_skip = view;
    // The skip label is also kept here so unbind can remove its listener; the image has no
    // listener to release.
    this.skipView = view;
    // Debounced, so a second tap on skip that arrives before the first is handled does not reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is set to null afterwards, so unbind is meant to run once per binding.
    this.skipView.setOnClickListener(null);
        this.skipView = null;
  }
}
