/*
 * Fills six view fields of a billboard row holder from its row view. Each field is matched to an
 * R.id constant and to the widget class it must have. The constructor does every lookup. unbind
 * has an empty body, so the fields still hold their views after it is called.
 */
package com.torbenia.wwdz.ui.home.card;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class BillBoardItemUnbinder<T extends BillBoardViewHolder.BillboardAdapter.ViewHolder> implements Unbinder {
  public BillBoardItemUnbinder(T target, Finder finder, Object source) {
    // The quoted text only labels the field in the exception thrown when the id is not found in
    // source or the view has another class.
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
