package com.torbenia.wwdz.ui.search.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.os.Bundle;
import butterknife.BindView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeAdapter;
import com.torbenia.wwdz.ui.home.listener.LiveOnscrollListener;
import com.torbenia.wwdz.ui.search.activity.SearchGoodsActivity;
import com.torbenia.wwdz.ui.search.model.SortLabelItemModel;
import com.torbenia.wwdz.ui.search.view.SortHeaderView;
import com.torbenia.wwdz.util.ListDataHelper;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds the views and click handlers of SearchGoodFragment (the worker SearchGoodFragment_ViewBinder creates).
 */
public class SearchGoodFragment_ViewBinding<T extends SearchGoodFragment> implements Unbinder {
  private T target;

  public SearchGoodFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.shvSortLabel = finder.findRequiredViewAsType(source, R.id.shv_sort_label, "field 'shvSortLabel'", SortHeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.shvSortLabel = null;

    this.target = null;
  }
}
