package com.torbenia.wwdz.ui.community.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import butterknife.BindView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.NetworkUtils;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.community.adapter.CommunityRecommendAdapter;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.community.model.OpenLiveModel;
import com.torbenia.wwdz.ui.community.view.CommunityRecommendHeadView;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.share.ShareManager;
import com.torbenia.wwdz.util.display.DensityUtils;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.view.EmptyView;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds the views and click handlers of CommunityRecommendFragment (the worker CommunityRecommendFragment_ViewBinder creates).
 */
public class CommunityRecommendFragment_ViewBinding<T extends CommunityRecommendFragment> implements Unbinder {
  private T target;

  public CommunityRecommendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivHomeTop = finder.findRequiredViewAsType(source, R.id.ivHomeTop, "field 'ivHomeTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivHomeTop = null;

    this.target = null;
  }
}
