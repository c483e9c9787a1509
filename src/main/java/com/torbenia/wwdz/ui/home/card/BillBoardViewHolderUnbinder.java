/*
 * Binds seven views of a BillBoardViewHolder: the inner RecyclerView, the top-resource strip and
 * its text, the title and subtitle texts, the subtitle icon and the container. The lookups run in
 * the constructor against the source passed in. Each one must succeed, or construction throws
 * before the holder can use any field.
 */
package com.torbenia.wwdz.ui.home.card;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class BillBoardViewHolderUnbinder<T extends BillBoardViewHolder> implements Unbinder {
  public BillBoardViewHolderUnbinder(T target, Finder finder, Object source) {
    // Each call searches only inside source. So when source is the card's view, tv_title and
    // tv_sub_title resolve within this card, even though the row binders look up the same ids in
    // their own row views.
    target.rvBillboard = finder.findRequiredViewAsType(source, R.id.rv_billboard, "field 'rvBillboard'", RecyclerView.class);
    target.rlTopResource = finder.findRequiredViewAsType(source, R.id.rl_top_resource, "field 'rlTopResource'", RelativeLayout.class);
    target.tvTopResource = finder.findRequiredViewAsType(source, R.id.tv_top_resource, "field 'tvTopResource'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.ivSubTitle = finder.findRequiredViewAsType(source, R.id.iv_sub_title, "field 'ivSubTitle'", ImageView.class);
    target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
  }

  /**
   * With an empty body, calling this clears nothing, and all seven fields keep pointing at their
   * views.
   */
  @Override
  public void unbind() {
  }
}
