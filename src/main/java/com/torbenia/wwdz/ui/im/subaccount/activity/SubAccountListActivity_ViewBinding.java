package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;

/**
 * Binds the refresh layout, the account list and the empty view, and sends taps on the title
 * bar's right text ("添加") through a debouncing listener to click. unbind drops that listener.
 */
public class SubAccountListActivity_ViewBinding<T extends SubAccountListActivity> implements Unbinder {
  private View rightTextView;

  public SubAccountListActivity_ViewBinding(final T target, Finder finder, Object source) {
    target.viewRefresh = finder.findRequiredViewAsType(source, R.id.view_refresh, "field 'viewRefresh'", SwipeRefreshLayout.class);
    target.elvSubAccount = finder.findRequiredViewAsType(source, R.id.elv_sub_account, "field 'elvSubAccount'", ExpandableListView.class);
    target.viewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", EmptyView.class);
    rightTextView = finder.findRequiredView(source, R.id.tv_right_text, "method 'click'");
    rightTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
