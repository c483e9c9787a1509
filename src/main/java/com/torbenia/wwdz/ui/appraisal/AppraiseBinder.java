/*
 * Binds the appraise activity's views onto the target: header container, empty view, refresh
 * layout, share view, scroll view, floating view and record text. Two click listeners forward
 * debounced clicks to target.onViewClick. The report view is held only by the binder, while the
 * record view is the same object as target.tvAppraisalRecord. unbind removes both listeners and
 * nulls the binder's references, not the target's fields.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.community.view.ShareAndResView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.ObservableScrollView;
import com.torbenia.wwdz.view.TrackView.TrackTextView;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class AppraiseBinder<T extends AppraiseActivity> implements Unbinder {
  private View reportView;

  private View recordView;

  public AppraiseBinder(final T target, Finder finder, Object source) {
    target.llHeaderContent = finder.<LinearLayout>findRequiredViewAsType(source, 2131298998, "field 'llHeaderContent'", LinearLayout.class);
    target.emptyView = finder.<EmptyView>findRequiredViewAsType(source, 2131297182, "field 'emptyView'", EmptyView.class);
    target.refreshLayout = finder.<WwdzRefreshLayout>findRequiredViewAsType(source, 2131299871, "field 'refreshLayout'", WwdzRefreshLayout.class);
    target.shareRes = finder.<ShareAndResView>findRequiredViewAsType(source, 2131303570, "field 'shareRes'", ShareAndResView.class);
    target.nsvAppraisal = finder.<ObservableScrollView>findRequiredViewAsType(source, 2131299665, "field 'nsvAppraisal'", ObservableScrollView.class);
    target.floatWindowView = finder.<UserAnchorFloatView>findRequiredViewAsType(source, 2131297448, "field 'floatWindowView'", UserAnchorFloatView.class);
    target.tvAppraisalRecord = finder.<TrackTextView>findRequiredViewAsType(source, 2131300908, "field 'tvAppraisalRecord'", TrackTextView.class);
    // The report view is never assigned to the target, so the activity sees it only as the View
    // passed to onViewClick.
    reportView = finder.<View>findRequiredView(source, 2131297834, "field '2131297834' and method 'click'");
    reportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // Reuses the record text stored on the target just above, so this depends on that assignment
    // having run first.
    recordView = target.tvAppraisalRecord;
    recordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Listeners come off before the references are nulled; calling unbind a second time would find
    // these fields already null.
    reportView.setOnClickListener(null);
    reportView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
