package com.torbenia.wwdz.ui.nirvana;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.base.ComPagerAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowFragmentNew;
import com.torbenia.wwdz.ui.home.model.HomeHeadAndBotModel;
import com.torbenia.wwdz.ui.home.model.HomeSearchWordListModel;
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.ui.home.view.TopResourceIconView;
import com.torbenia.wwdz.ui.nirvana.listener.LiftListener;
import com.torbenia.wwdz.ui.static_sale.fragment.StaticSaleHomeFragment;
import com.torbenia.wwdz.ui.static_sale.model.SaleConfigModel;
import com.torbenia.wwdz.ui.static_sale.net.SaleService;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.ui.vipSelected.model.MissionGuideTipModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleView;
import com.torbenia.wwdz.view.tab.EmptyIndicator;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.TabView;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds the views and click handlers of NirvanaContainerFragment (the worker NirvanaContainerFragment_ViewBinder creates).
 */
public class NirvanaContainerFragmentViewBinding<T extends NirvanaContainerFragment> implements Unbinder {
  private T target;

  public NirvanaContainerFragmentViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.actionBar = finder.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", ConstraintLayout.class);
    target.clParentContainer = finder.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'clParentContainer'", ConstraintLayout.class);
    target.topResourceIconView = finder.findRequiredViewAsType(source, R.id.top_resource_icon_view, "field 'topResourceIconView'", TopResourceIconView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.wTablayout = finder.findRequiredViewAsType(source, R.id.wTablayout, "field 'wTablayout'", WTablayout.class);
    target.viewStatus = finder.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.vbLuckyBagPopup = finder.findRequiredViewAsType(source, R.id.vb_lucky_bag_popup, "field 'vbLuckyBagPopup'", ViewStub.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.actionBar = null;
    target.clParentContainer = null;
    target.topResourceIconView = null;
    target.viewPager = null;
    target.wTablayout = null;
    target.viewStatus = null;
    target.vbLuckyBagPopup = null;

    this.target = null;
  }
}
