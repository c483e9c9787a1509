/*
 * Binds eight views of a same-goods card onto a StaticSaleSameGoodsFeedView by resource ID, all
 * inside the constructor. Each view is checked against the class it is stored as, and a failed
 * lookup throws an exception that names the field.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;

public class StaticSaleSameGoodsFeedBinder<T extends StaticSaleSameGoodsFeedView> implements Unbinder {
  public StaticSaleSameGoodsFeedBinder(T target, Finder finder, Object source) {
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The tag area is a MultiLineLabelView, so the layout must declare that class for this ID.
    target.mlvTag = finder.findRequiredViewAsType(source, R.id.mlv_tag, "field 'mlvTag'", MultiLineLabelView.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfo1 = finder.findRequiredViewAsType(source, R.id.tv_info_1, "field 'tvInfo1'", TextView.class);
    target.tvInfo2 = finder.findRequiredViewAsType(source, R.id.tv_info_2, "field 'tvInfo2'", TextView.class);
    target.tvGoShop = finder.findRequiredViewAsType(source, R.id.tv_go_shop, "field 'tvGoShop'", TextView.class);
  }

  /**
   * Does nothing; the target keeps its views.
   */
  @Override
  public void unbind() {
  }
}
