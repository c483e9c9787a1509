package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of RelationGoodsActivity (the worker RelationGoodsActivity_ViewBinder creates).
 */
public class RelationGoodsUnbinder<T extends RelationGoodsActivity> implements Unbinder {
  private T target;

  public RelationGoodsUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.chooseLinearLayout = finder.findRequiredViewAsType(source, R.id.choose_linear_layout, "field 'chooseLinearLayout'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", EasyRecyclerView.class);
    target.tvChoose = finder.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.chooseLinearLayout = null;
    target.recyclerView = null;
    target.tvChoose = null;
    target.tvSubmit = null;

    this.target = null;
  }
}
