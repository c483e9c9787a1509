package com.torbenia.wwdz.ui.community.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import butterknife.BindView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.NetworkUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.community.adapter.CommunityFollowAdapter;
import com.torbenia.wwdz.ui.community.adapter.CommunityFollowVideoAdapter;
import com.torbenia.wwdz.ui.community.model.CommunityFollowLiveModel;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.community.view.CommunityFollowHeaderView;
import com.torbenia.wwdz.ui.community.view.RecommendLiveListView;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.view.ShareShrinkView;
import com.torbenia.wwdz.ui.manager.FollowLayoutManager;
import com.torbenia.wwdz.ui.share.ShareManager;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.view.EmptyView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds the views and click handlers of CommunityFollowNewFragment (the worker CommunityFollowNewFragment_ViewBinder creates).
 */
public class CommunityFollowNewFragment_Unbinder<T extends CommunityFollowNewFragment> implements Unbinder {
  private T target;

  public CommunityFollowNewFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.ssvShrink = finder.findRequiredViewAsType(source, R.id.ssv_shrink, "field 'ssvShrink'", ShareShrinkView.class);
    target.ivHomeTop = finder.findRequiredViewAsType(source, R.id.iv_home_top, "field 'ivHomeTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.emptyView = null;
    target.ssvShrink = null;
    target.ivHomeTop = null;

    this.target = null;
  }
}
