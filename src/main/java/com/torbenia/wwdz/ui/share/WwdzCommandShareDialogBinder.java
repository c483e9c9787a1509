/*
 * Binds a WwdzCommandShareDialog: it fills two view fields from source and routes clicks on the
 * container view to target.click, and unbind removes that listener.
 */
package com.torbenia.wwdz.ui.share;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;

public class WwdzCommandShareDialogBinder<T extends WwdzCommandShareDialog> implements Unbinder {
  private View view2131296997;

  public WwdzCommandShareDialogBinder(final T target, Finder finder, Object source) {
    target.mShareBottomView = finder.findRequiredViewAsType(source, 2131300474, "field 'mShareBottomView'", ShareBottomView.class);
    target.mIvShowContent = finder.findRequiredViewAsType(source, 2131298617, "field 'mIvShowContent'", ImageView.class);
    // Unlike the other lookups, this id comes from the R class of com.example.modelcommon rather
    // than from a numeric literal.
    view2131296997 = finder.findRequiredView(source, R.id.csl_container, "field '2131296997' and method 'click'");
    view2131296997.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled after the listener is cleared, so calling unbind twice would throw.
    view2131296997.setOnClickListener(null);
    view2131296997=null;
  }
}
