package com.torbenia.wwdz.ui.home.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import butterknife.BindView;
import butterknife.OnClick;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeAdapter;
import com.torbenia.wwdz.ui.home.listener.LiveOnscrollListener;
import com.torbenia.wwdz.ui.home.model.HomeFollowModel;
import com.torbenia.wwdz.ui.home.view.FollowHeadView;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.UserManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds the views and click handlers of HomeFollowFragment (the worker HomeFollowFragment_ViewBinder creates).
 */
public class HomeFollowFragmentUnbinder<T extends HomeFollowFragment> implements Unbinder {
  private T target;
  private View view_onClick_0;

  public HomeFollowFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ivHomeTop = finder.findRequiredViewAsType(source, R.id.iv_home_top, "field 'ivHomeTop'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_home_top, "method 'onClick'");
    view_onClick_0 = view;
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
    target.ivHomeTop = null;

    view_onClick_0.setOnClickListener(null);
    view_onClick_0 = null;
    this.target = null;
  }
}
