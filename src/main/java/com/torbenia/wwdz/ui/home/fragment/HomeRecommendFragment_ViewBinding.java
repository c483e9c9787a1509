package com.torbenia.wwdz.ui.home.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.EventTracker;
import com.lib_utils.HashUtil;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.tencent.bugly.crashreport.CrashReport;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.callback.ConfirmListener;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.pb.Logger;
import com.torbenia.wwdz.ui.account.activity.LoginActivity;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.guide.GuideStepFragment;
import com.torbenia.wwdz.ui.home.adapter.HomeAdapter;
import com.torbenia.wwdz.ui.home.adapter.MsgCarouselAdapter;
import com.torbenia.wwdz.ui.home.listener.HomeScrollListener;
import com.torbenia.wwdz.ui.home.listener.HomeSkinListener;
import com.torbenia.wwdz.ui.home.listener.LiveOnscrollListener;
import com.torbenia.wwdz.ui.home.listener.RecommendRefreshListener;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadTotalModel;
import com.torbenia.wwdz.ui.home.model.UserSignEntranceModel;
import com.torbenia.wwdz.ui.home.view.HomeRecommendHeadView;
import com.torbenia.wwdz.ui.home.view.ShareShrinkAndTopView;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.share.DetailShareDialog;
import com.torbenia.wwdz.ui.share.ShareManager;
import com.torbenia.wwdz.ui.shop.dialog.RedPackageDialog;
import com.torbenia.wwdz.util.BannerRouter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.RecommendCache;
import com.torbenia.wwdz.util.UserManager;
import com.torbenia.wwdz.util.ViewStateUtils;
import com.torbenia.wwdz.util.image.ImageLoader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds the views and click handlers of HomeRecommendFragment (the worker HomeRecommendFragment_ViewBinder creates).
 */
public class HomeRecommendFragment_ViewBinding<T extends HomeRecommendFragment> implements Unbinder {
  private T target;

  public HomeRecommendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.cycleMsgVf = finder.findRequiredViewAsType(source, R.id.cycle_msg_vf, "field 'cycleMsgVf'", ViewsFlipper.class);
    target.ssvShrink = finder.findRequiredViewAsType(source, R.id.ssv_shrink, "field 'ssvShrink'", ShareShrinkAndTopView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.cycleMsgVf = null;
    target.ssvShrink = null;

    this.target = null;
  }
}
