/*
 * ButterKnife binding that finds five child views of an ArticleItemBottomView by id in source and
 * assigns them to the target's fields; unbind keeps no state and does nothing.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ArticleItemBottomViewBinding<T extends ArticleItemBottomView> implements Unbinder {
  public ArticleItemBottomViewBinding(T target, Finder finder, Object source) {
    // findRequiredViewAsType throws if an id is absent or its view has another type; the quoted
    // text only names the field in that error.
    target.tvBottomTime = finder.findRequiredViewAsType(source, 2131301050, "field 'tvBottomTime'", TextView.class);
    target.ivBottomIcon1 = finder.findRequiredViewAsType(source, 2131297897, "field 'ivBottomIcon1'", ImageView.class);
    target.ivBottomIcon2 = finder.findRequiredViewAsType(source, 2131297898, "field 'ivBottomIcon2'", ImageView.class);
    target.tvBottomText1 = finder.findRequiredViewAsType(source, 2131301048, "field 'tvBottomText1'", TextView.class);
    target.tvBottomText2 = finder.findRequiredViewAsType(source, 2131301049, "field 'tvBottomText2'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
