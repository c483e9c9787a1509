package com.torbenia.wwdz.ui.home.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.lib_utils.LogUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.home.fragment.FollowGoodsFragment;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.ui.shop.fragment.FollowShopFragment;
import com.torbenia.wwdz.view.NoScrollViewPager;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds the views and click handlers of FollowActivity (the worker FollowActivity_ViewBinder creates).
 */
public class FollowActivityBinding<T extends FollowActivity> implements Unbinder {
  private T target;

  public FollowActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.xtbFollow = finder.findRequiredViewAsType(source, R.id.xtb_follow, "field 'xtbFollow'", XTabLayout.class);
    target.vpFollow = finder.findRequiredViewAsType(source, R.id.vp_follow, "field 'vpFollow'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xtbFollow = null;
    target.vpFollow = null;

    this.target = null;
  }
}
