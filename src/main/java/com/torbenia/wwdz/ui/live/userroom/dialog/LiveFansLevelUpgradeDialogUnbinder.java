/*
 * Binds the container, close icon, background, title, subtitle and button views of a
 * LiveFansLevelUpgradeDialog. Clicks on the close icon and on the button go to its onViewClicked
 * via debouncing listeners. Both views are also kept here so unbind can detach the listeners; it
 * nulls them, so it runs at most once.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveFansLevelUpgradeDialogUnbinder<T extends LiveFansLevelUpgradeDialog> implements Unbinder {

  private View closeView;
  private View buttonView;

  /**
   * The lookups must come first, because the listeners are set on the dialog's just-assigned
   * iv_close and tv_button fields rather than on fresh lookups.
   */
  public LiveFansLevelUpgradeDialogUnbinder(final T target, Finder finder, Object source) {
      target.dialog_container = finder.findRequiredViewAsType(source,
          2131297085, "field 'dialog_container'", RelativeLayout.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
      target.ll_dialog_background = finder.findRequiredViewAsType(source,
          2131299113, "field 'll_dialog_background'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_sub_title = finder.findRequiredViewAsType(source, 2131302794, "field 'tv_sub_title'", TextView.class);
      target.tv_button = finder.findRequiredViewAsType(source, 2131301073, "field 'tv_button'", TextView.class);

      closeView = target.iv_close;
      closeView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onViewClicked(view);
          }
      });

      buttonView = target.tv_button;
      buttonView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onViewClicked(view);
          }
      });

  }

  @Override
  public void unbind() {

      // Only the listeners and these references are dropped; the dialog keeps its own view fields.
      closeView.setOnClickListener(null);
      closeView = null;
      buttonView.setOnClickListener(null);
      buttonView = null;
  }
}
