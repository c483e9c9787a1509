package com.torbenia.wwdz.ui.im.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.tab.WTablayout;

public class LogisticMessageActivityUnbinder<T extends LogisticMessageActivity> implements Unbinder {
  private View rightTitleView;

  public LogisticMessageActivityUnbinder(T target, Finder finder, Object source) {
    target.tvRightTitle = finder.findRequiredViewAsType(source, 2131302493, "field 'tvRightTitle'", TextView.class);
    target.wTabLayout = finder.findRequiredViewAsType(source, 2131303696, "field 'wTabLayout'", WTablayout.class);
    // Uses the same id as OfficialActivity's msgListPager.
    target.msgListPager = finder.findRequiredViewAsType(source, 2131299587, "field 'msgListPager'", ViewPager.class);
    // The click target is the tvRightTitle view itself, kept here so unbind can remove its
    // listener.
    rightTitleView = target.tvRightTitle;
    rightTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Call once per binding, because the reference is cleared right after the listener is removed.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
