/*
 * Looks up the title bar and tab pager views of the message fragment in the source. Each is
 * assigned to the target's field as a required view of the stated class, so the fragment layout
 * must contain every id with a matching view type.
 */
package com.torbenia.wwdz.ui.im.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

public class CommunityMessageFragmentNewUnbinder<T extends com.torbenia.wwdz.ui.im.message.CommunityMessageFragmentNew> implements Unbinder {
  public CommunityMessageFragmentNewUnbinder(final T target, final Finder finder,
      final Object source) {
    // Bound as a plain View, so any view class carrying this id passes the typed lookup.
    target.titleStatusHeight = finder.findRequiredViewAsType(source, R.id.view_status_height, "field 'titleStatusHeight'", View.class);
    target.titleIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'titleIvBack'", ImageView.class);
    target.titleTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTvTitle'", TextView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // Must be the app's NoScrollViewPager, not a stock pager, or the typed lookup fails.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
