/*
 * Binds the empty view onto LivePreNoticeListActivity and sends clicks on the create view to
 * onViewClicked through ButterKnife's debouncing listener. The click view is kept so that unbind
 * can detach the listener; the empty view field stays assigned after unbind.
 */
package com.torbenia.wwdz.ui.live.userroomv2.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;

public class LivePreNoticeListActivityUnbinder<T extends LivePreNoticeListActivity> implements Unbinder {
  private View clickView;

  public LivePreNoticeListActivityUnbinder(T target, Finder finder, Object source) {
    target.mWwdzEmptyView = finder.findRequiredViewAsType(source, R.id.wwdz_empty_view, "field 'mWwdzEmptyView'", WwdzEmptyView.class);
    clickView = finder.findRequiredView(source, R.id.tv_live_pre_notice_another_view, "field '2131302493' and method 'click'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Removing the listener drops its reference to the activity, and nulling clickView releases
    // this binder's hold on the view.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
