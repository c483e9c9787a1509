package com.torbenia.wwdz.ui.home.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import butterknife.OnClick;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.guide.GuideStepFragment;
import com.torbenia.wwdz.ui.home.adapter.SpikeAdapter;
import com.torbenia.wwdz.ui.home.model.TopicModel;
import com.torbenia.wwdz.ui.home.view.ActivityImageHeadView;
import com.torbenia.wwdz.ui.share.CommonShareDialog;
import com.torbenia.wwdz.util.ListDataHelper;

/**
 * Binds the views and click handlers of SpikeActivity (the worker SpikeActivity_ViewBinder creates).
 */
public class SpikeActivityUnbinder<T extends SpikeActivity> implements Unbinder {
  private T target;
  private View view_onClick_0;
  private View view_onClick_1;

  public SpikeActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.iv_common_share, "method 'onClick'");
    view_onClick_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right_image, "method 'onClick'");
    view_onClick_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view_onClick_0.setOnClickListener(null);
    view_onClick_0 = null;
    view_onClick_1.setOnClickListener(null);
    view_onClick_1 = null;
    this.target = null;
  }
}
