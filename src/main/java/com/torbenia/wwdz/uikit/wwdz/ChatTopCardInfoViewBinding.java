/*
 * Fills the fields of a ChatTopCardInfoView with its child views, looked up by id in the source
 * when the binding is built; unbind leaves them untouched.
 */
package com.torbenia.wwdz.uikit.wwdz;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ChatTopCardInfoViewBinding<T extends ChatTopCardInfoView> implements Unbinder {

  /**
   * The ids come from the com.example.modelcommon R class rather than the app's own R, so the
   * source layout must use those ids. Any missing or wrongly typed view makes the required lookup
   * throw.
   */
  public ChatTopCardInfoViewBinding(T target, Finder finder, Object source) {
    target.tvSourceTitle = finder.findRequiredViewAsType(source, R.id.tv_source_title, "field 'tvSourceTitle'", TextView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rlGoodsInfo = finder.findRequiredViewAsType(source, R.id.rl_goods_info, "field 'rlGoodsInfo'", RelativeLayout.class);
    target.ivGoodsImage = finder.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
    target.tvGoodsTitle = finder.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
