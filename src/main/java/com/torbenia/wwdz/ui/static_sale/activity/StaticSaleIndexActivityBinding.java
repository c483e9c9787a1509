/*
 * Binds three header views into a StaticSaleIndexActivity and sends debounced clicks on the back
 * view and the search view to target.onViewClick, which tells them apart by id. The two views are
 * kept in private fields only so that unbind can detach their listeners and release them.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;

public class StaticSaleIndexActivityBinding<T extends StaticSaleIndexActivity> implements Unbinder {
  /**
   * The back view has no target field, so this is the only reference the binding keeps.
   */
  private View backView;

  /**
   * Also has no target field, and is kept only for unbind.
   */
  private View searchView;

  public StaticSaleIndexActivityBinding(final T target, Finder finder, Object object) {
    target.mCslHeader = finder.findRequiredViewAsType(object, R.id.csl_header, "field 'mCslHeader'", ConstraintLayout.class);
    target.mStatusView = finder.findRequiredViewAsType(object, R.id.statusView, "field 'mStatusView'", View.class);
    target.vfWordsFlipper = finder.findRequiredViewAsType(object, R.id.vf_words_flipper, "field 'vfWordsFlipper'", ViewsFlipper.class);
    // The message string only labels the exception if the view is missing.
    backView = finder.findRequiredView(object, R.id.iv_back, "field '2131297869' and method 'click'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClick(v);
      }
    });
    // Both listeners call the same method, so onViewClick must handle both ids.
    searchView = finder.findRequiredView(object, 2131299159, "field '2131299159' and method 'click'");
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Detaches both listeners and nulls the fields, so the views stop holding the activity through
    // these listeners.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
