/*
 * Fills llChildTag, tvChildNum and llChildTagRight of a BlindBoxGoodsChildTagView from the layout.
 * Each lookup throws if its view is missing or of the wrong type, so a layout without these ids
 * fails when bound. unbind does nothing.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class GoodsChildTagBinder<T extends BlindBoxGoodsChildTagView> implements Unbinder {
  public GoodsChildTagBinder(T target, Finder finder, Object source) {
    target.llChildTag = finder.findRequiredViewAsType(source, R.id.ll_child_tag, "field 'llChildTag'", LinearLayout.class);
    target.tvChildNum = finder.findRequiredViewAsType(source, R.id.tv_child_num, "field 'tvChildNum'", TextView.class);
    target.llChildTagRight = finder.findRequiredViewAsType(source, R.id.ll_child_tag_right, "field 'llChildTagRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
