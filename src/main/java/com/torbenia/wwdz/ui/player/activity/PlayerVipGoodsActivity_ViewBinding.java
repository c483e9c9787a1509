package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 3 view fields of PlayerVipGoodsActivity and wires 3 click listeners to it.
 * Created by PlayerVipGoodsActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class PlayerVipGoodsActivity_ViewBinding<T extends PlayerVipGoodsActivity> implements Unbinder {
  protected T target;

  private View viewIvTitleRightImage;

  private View viewIvInvitation;

  private View viewTvMoreGoods;

  public PlayerVipGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.srlVip = finder.findRequiredViewAsType(source, R.id.srl_vip, "field 'srlVip'", SwipeRefreshLayout.class);
    target.rvPlayer = finder.findRequiredViewAsType(source, R.id.rv_player, "field 'rvPlayer'", RecyclerView.class);
    target.tvMoreGoods = finder.findRequiredViewAsType(source, R.id.tv_more_goods, "field 'tvMoreGoods'", TextView.class);
    viewIvTitleRightImage = finder.findRequiredView(source, R.id.iv_title_right_image, "method 'onClick'");
    viewIvTitleRightImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewIvInvitation = finder.findRequiredView(source, R.id.iv_invitation, "method 'onClick'");
    viewIvInvitation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvMoreGoods = finder.findRequiredView(source, R.id.tv_more_goods, "method 'onClick'");
    viewTvMoreGoods.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.srlVip = null;
    target.rvPlayer = null;
    target.tvMoreGoods = null;
    viewIvTitleRightImage.setOnClickListener(null);
    viewIvTitleRightImage = null;
    viewIvInvitation.setOnClickListener(null);
    viewIvInvitation = null;
    viewTvMoreGoods.setOnClickListener(null);
    viewTvMoreGoods = null;
    this.target = null;
  }
}
