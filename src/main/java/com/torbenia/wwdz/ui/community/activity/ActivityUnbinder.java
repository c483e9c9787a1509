package com.torbenia.wwdz.ui.community.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.ListUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.model.VideoCorrelateStateModel;
import com.torbenia.wwdz.ui.community.adapter.VideoCorrelateShopAdapter;
import com.torbenia.wwdz.ui.community.model.VideoCorrelateShopModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds the views and click handlers of VideoCorrelateListActivity (the worker VideoCorrelateListActivity_ViewBinder creates).
 */
public class ActivityUnbinder<T extends VideoCorrelateListActivity> implements Unbinder {
  private T target;

  public ActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.tvSelectDone = finder.findRequiredViewAsType(source, R.id.tv_select_done, "field 'tvSelectDone'", TextView.class);
    target.tvCorrelateTip = finder.findRequiredViewAsType(source, R.id.tv_correlate_tip, "field 'tvCorrelateTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLlEmpty = null;
    target.tvSelectDone = null;
    target.tvCorrelateTip = null;

    this.target = null;
  }
}
