package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 7 view fields of FansDetailActivity.
 * Created by FansDetailActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class FansDetailActivity_ViewBinding<T extends FansDetailActivity> implements Unbinder {
  protected T target;

  public FansDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.iv_fans_detail_image = finder.findRequiredViewAsType(source, R.id.iv_fans_detail_image, "field 'iv_fans_detail_image'", ImageView.class);
    target.tv_fans_detail_name = finder.findRequiredViewAsType(source, R.id.tv_fans_detail_name, "field 'tv_fans_detail_name'", TextView.class);
    target.tv_fans_detail_purchase_describe = finder.findRequiredViewAsType(source, R.id.tv_fans_detail_purchase_describe, "field 'tv_fans_detail_purchase_describe'", TextView.class);
    target.tv_fans_detail_purchase_number = finder.findRequiredViewAsType(source, R.id.tv_fans_detail_purchase_number, "field 'tv_fans_detail_purchase_number'", TextView.class);
    target.tv_fans_detail_time = finder.findRequiredViewAsType(source, R.id.tv_fans_detail_time, "field 'tv_fans_detail_time'", TextView.class);
    target.tv_fans_detail_contribution_income = finder.findRequiredViewAsType(source, R.id.tv_fans_detail_contribution_income, "field 'tv_fans_detail_contribution_income'", TextView.class);
    target.rv_fans_detail = finder.findRequiredViewAsType(source, R.id.rv_fans_detail, "field 'rv_fans_detail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_fans_detail_image = null;
    target.tv_fans_detail_name = null;
    target.tv_fans_detail_purchase_describe = null;
    target.tv_fans_detail_purchase_number = null;
    target.tv_fans_detail_time = null;
    target.tv_fans_detail_contribution_income = null;
    target.rv_fans_detail = null;
    this.target = null;
  }
}
