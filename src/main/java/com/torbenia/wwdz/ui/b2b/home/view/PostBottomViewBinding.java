/*
 * ButterKnife binding for PostBottomView that assigns the tvReadNum, tvShareNum, tvCommentsNum and
 * tvPraiseNum labels, three FrameLayout wrappers and a PraiseUserView. Every lookup runs in the
 * constructor against source and throws if a view is missing or mistyped; unbind keeps no state.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PostBottomViewBinding<T extends PostBottomView> implements Unbinder {
  public PostBottomViewBinding(T target, Finder finder, Object source) {
    target.tvReadNum = finder.findRequiredViewAsType(source, 2131302339, "field 'tvReadNum'", TextView.class);
    target.tvShareNum = finder.findRequiredViewAsType(source, 2131302646, "field 'tvShareNum'", TextView.class);
    target.tvCommentsNum = finder.findRequiredViewAsType(source, 2131301185, "field 'tvCommentsNum'", TextView.class);
    target.tvPraiseNum = finder.findRequiredViewAsType(source, 2131302242, "field 'tvPraiseNum'", TextView.class);
    target.viewPraiseUser = finder.findRequiredViewAsType(source, 2131303531, "field 'viewPraiseUser'", PraiseUserView.class);
    // Share, comments and praise each get a FrameLayout bound next to their text field; read has
    // none.
    target.viewShareNum = finder.findRequiredViewAsType(source, 2131303569, "field 'viewShareNum'", FrameLayout.class);
    target.viewCommentsNum = finder.findRequiredViewAsType(source, 2131303334, "field 'viewCommentsNum'", FrameLayout.class);
    target.viewPraiseNum = finder.findRequiredViewAsType(source, 2131303530, "field 'viewPraiseNum'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
