/*
 * Wires the three action views of an AlbumPicDialogFragment to its click method, and detaches them
 * again later. The constructor finds each view in source, keeps it in a field and installs a
 * debouncing listener that passes the clicked view to target.click, so one handler serves all
 * three. unbind undoes this.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AlbumPicDialogUnbinder<T extends AlbumPicDialogFragment> implements Unbinder {
  private View confirmCameraView;

  private View confirmPickView;

  private View cancelView;

  public AlbumPicDialogUnbinder(final T target, Finder finder, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message.
    view = finder.findRequiredView(source, R.id.tv_confirm_camera, "field '2131296811' and method 'click'");
    this.confirmCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm_pick, "field '2131299755' and method 'click'");
    this.confirmPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field '2131296598' and method 'click'");
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Each field is nulled after its listener is removed, so unbind may run only once; a second
    // call throws NullPointerException.
    this.confirmCameraView.setOnClickListener(null);
    confirmCameraView = null;
    this.confirmPickView.setOnClickListener(null);
    confirmPickView = null;
    this.cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
