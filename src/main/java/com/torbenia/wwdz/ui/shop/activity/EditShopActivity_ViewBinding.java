package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds EditShopActivity's annotated views and click handlers. unbind clears the fields and listeners.
 */
public class EditShopActivity_ViewBinding<T extends EditShopActivity> implements Unbinder {
  private T target;
  private View view0;
  private View view1;
  private View view2;
  private View view3;

  public EditShopActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivShopInfoBackground = finder.findRequiredViewAsType(source, R.id.iv_shop_info_background, "field 'ivShopInfoBackground'", ImageView.class);
    target.ivShopInfoBgHead = finder.findRequiredViewAsType(source, R.id.iv_shop_info_bg_head, "field 'ivShopInfoBgHead'", ImageView.class);
    target.ivShopInfoHead = finder.findRequiredViewAsType(source, R.id.iv_shop_info_head, "field 'ivShopInfoHead'", ImageView.class);
    target.vclubIcon = finder.findRequiredViewAsType(source, R.id.vclubIcon, "field 'vclubIcon'", ImageView.class);
    target.tvClickUpdateHead = finder.findRequiredViewAsType(source, R.id.tv_click_update_head, "field 'tvClickUpdateHead'", TextView.class);
    target.tvShopInfoAddress = finder.findRequiredViewAsType(source, R.id.tv_shop_info_address, "field 'tvShopInfoAddress'", TextView.class);
    target.etShopInfoName = finder.findRequiredViewAsType(source, R.id.et_shop_info_name, "field 'etShopInfoName'", EditText.class);
    target.etShopInfoDesc = finder.findRequiredViewAsType(source, R.id.et_shop_info_desc, "field 'etShopInfoDesc'", EditText.class);
    target.etShopInfoWx = finder.findRequiredViewAsType(source, R.id.et_shop_info_wx, "field 'etShopInfoWx'", EditText.class);
    target.etShopInfoPhone = finder.findRequiredViewAsType(source, R.id.et_shop_info_phone, "field 'etShopInfoPhone'", EditText.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mainTypeWrap = finder.findRequiredViewAsType(source, R.id.mainTypeWrap, "field 'mainTypeWrap'", View.class);
    target.tvSelectedMainType = finder.findRequiredViewAsType(source, R.id.tvSelectedMainType, "field 'tvSelectedMainType'", TextView.class);
    view0 = finder.findRequiredView(source, R.id.ll_shop_info_head, "method 'click'");
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view1 = finder.findRequiredView(source, R.id.tv_save_shop_info, "method 'click'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view2 = finder.findRequiredView(source, R.id.tv_shop_info_address, "method 'click'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view3 = finder.findRequiredView(source, R.id.tv_shop_info_background_map, "method 'click'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivShopInfoBackground = null;
    target.ivShopInfoBgHead = null;
    target.ivShopInfoHead = null;
    target.vclubIcon = null;
    target.tvClickUpdateHead = null;
    target.tvShopInfoAddress = null;
    target.etShopInfoName = null;
    target.etShopInfoDesc = null;
    target.etShopInfoWx = null;
    target.etShopInfoPhone = null;
    target.ivBack = null;
    target.mainTypeWrap = null;
    target.tvSelectedMainType = null;
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    this.target = null;
  }
}
