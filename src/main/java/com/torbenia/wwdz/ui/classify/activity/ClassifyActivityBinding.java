/*
 * Connects ClassifyActivity's annotated fields to views and routes taps on the back icon and the
 * search container to onViewClicked. The constructor looks each view up by id as a required view
 * of the declared type and writes it straight into the activity's package-private fields, so this
 * class must stay in the same package. Only the two clickable views are kept here. unbind clears
 * their listeners and references and leaves the activity's view fields as they are.
 */
package com.torbenia.wwdz.ui.classify.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;

public class ClassifyActivityBinding<T extends ClassifyActivity> implements Unbinder {
  private View backIconView;

  private View searchContainerView;

  public ClassifyActivityBinding(final T target, Finder finder, Object source) {
    target.view_status_height = finder.findRequiredViewAsType(source, R.id.view_status_height, "field 'view_status_height'", View.class);
    target.iv_back_icon = finder.findRequiredViewAsType(source, 2131297872, "field 'iv_back_icon'", ImageView.class);
    target.ll_search_container = finder.findRequiredViewAsType(source, 2131299333, "field 'll_search_container'", LinearLayout.class);
    target.tv_search_hint = finder.findRequiredViewAsType(source, 2131302542, "field 'tv_search_hint'", TextView.class);
    target.vf_search_words = finder.findRequiredViewAsType(source, 2131303252, "field 'vf_search_words'", ViewsFlipper.class);
    target.fl_container = finder.findRequiredViewAsType(source, 2131297366, "field 'fl_container'", FrameLayout.class);
    backIconView = target.iv_back_icon;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding. onViewClicked then
    // switches on the view id, so both listeners share one handler.
    backIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    searchContainerView = target.ll_search_container;
    searchContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the listener drops the anonymous listener, which holds the activity, along with the
    // binding.
    backIconView.setOnClickListener(null);
    backIconView = null;

    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
  }
}
