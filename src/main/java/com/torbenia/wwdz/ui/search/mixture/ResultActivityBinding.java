/*
 * Binds the result screen's views into the target activity and attaches a debounced click listener
 * to three of them, each forwarding to the activity's onClick. The three view references kept here
 * exist only so unbind can detach those listeners.
 */
package com.torbenia.wwdz.ui.search.mixture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;

public class ResultActivityBinding<T extends MixtureSearchResultNewActivity> implements Unbinder {
  private View rightCancelView;

  private View tvSearchView;

  private View cetSearchView;

  public ResultActivityBinding(T target, Finder finder, Object source) {
    target.viewStatusHeight = finder.findRequiredViewAsType(source, R.id.view_status_height, "field 'viewStatusHeight'", View.class);
    target.cetSearch = finder.findRequiredViewAsType(source, R.id.cet_search, "field 'cetSearch'", ClearEditText.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.layoutWorld = finder.findRequiredViewAsType(source, R.id.layout_world, "field 'layoutWorld'", ViewGroup.class);
    target.scrollWord = finder.findRequiredViewAsType(source, R.id.scroll_word, "field 'scrollWord'", HorizontalScrollView.class);
    target.layoutWordTag = finder.findRequiredViewAsType(source, R.id.layout_word_tag, "field 'layoutWordTag'", LinearLayout.class);
    target.floatWindowView = finder.findRequiredViewAsType(source, R.id.float_window_view, "field 'floatWindowView'", UserAnchorFloatView.class);
    target.flContentContainer = finder.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
    target.fragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", View.class);
    // The cancel view is not stored on the target, so this class keeps the only reference to it.
    rightCancelView = finder.findRequiredView(source, R.id.right_cancel, "field '2131298522' and method 'click'");
    rightCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, which must tell the views apart by the view
        // passed in.
        target.onClick(v);
      }
    });
    // Reads back the field bound above instead of doing a second lookup, so this must stay after
    // that assignment or the listener would be set on null.
    tvSearchView = target.tvSearch;
    tvSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    cetSearchView = target.cetSearch;
    cetSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears each listener before nulling the reference, so the views stop holding the target; a
    // second call would then fail on the null fields.
    rightCancelView.setOnClickListener(null);
    rightCancelView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    cetSearchView.setOnClickListener(null);
    cetSearchView = null;
  }
}
