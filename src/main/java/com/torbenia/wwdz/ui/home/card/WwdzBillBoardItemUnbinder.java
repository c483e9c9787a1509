/*
 * Binds the six views of one row in WwdzBillBoardViewHolder's billboard list. Its fields match the
 * @BindView declarations on BillboardAdapter.ViewHolder: title, goods image, tag image, subtitle,
 * container and live badge. The row ViewBinder creates it, and unbind does nothing.
 */
package com.torbenia.wwdz.ui.home.card;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class WwdzBillBoardItemUnbinder<T extends WwdzBillBoardViewHolder.BillboardAdapter.ViewHolder> implements Unbinder {
  public WwdzBillBoardItemUnbinder(T target, Finder finder, Object source) {
    // Lookups run inside the row view given as source, so the card layout's own tv_title and
    // cl_container are never reached from here.
    target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.ivTag = finder.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.ivLive = finder.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", ImageView.class);
    target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
