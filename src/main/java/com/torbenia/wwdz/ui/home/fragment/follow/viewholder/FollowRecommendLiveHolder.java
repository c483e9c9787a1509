/*
 * Binds a feed row of live streams in a horizontal list whose title and change button depend on
 * the bean's follow flag. setData parses moduleDto into DoPushModel items. It then builds a new
 * FollowRecommendLiveAdapter on each bind with the follow flag, layoutType as tab index and the
 * liveStyle-based fromTab flag, and passes the list to showLives. For non-followed rows the change
 * button runs loadLives, which requests page 1 of the recommend-live endpoint, keeps at most three
 * results and writes them back to the bean. setLiveStyle must be called before setData for its
 * value to reach the adapter.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.FollowRecommendLiveAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:首页关注feed流-推荐直播
 */
public class FollowRecommendLiveHolder extends BaseFollowHolder<DataListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    private TextView changeLiveView;
    private FollowRecommendLiveAdapter adapter;
    private TextView nameView;
    private int layoutType;
    private int liveStyle;

    /**
     * layoutType is kept for setData, which passes it to each new adapter as its tab index; no
     * adapter exists until the first bind with module data.
     */
    public FollowRecommendLiveHolder(ViewGroup parent, int layoutType) {
        super(parent, R.layout.item_home_follow_recommend_live);

        recyclerView = $(R.id.rv_follow_recommend_live);
        changeLiveView = $(R.id.tv_change_live);
        nameView = $(R.id.tv_name);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //横向滚动
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        this.layoutType = layoutType;
    }

    /**
     * Takes effect at the next setData. Only a value of 4 sets the adapter's fromTab flag.
     */
    public void setLiveStyle(int liveStyle) {
        this.liveStyle = liveStyle;
    }

    @Override
    public void setData(DataListBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 5050, new Class[]{DataListBean.class}, void.class).isSupported) {
            return;
        }
        super.setData(bean);
        try {
            // With null or empty module data the return happens before a new adapter is built, so
            // the previous adapter and its items stay attached; a holder never bound before shows
            // nothing.
            if (bean == null || TextUtils.isEmpty(bean.getModuleDto())) {
                showLives((List<DoPushModel>) null);
                return;
            }
            List<DoPushModel> list = JsonUtils.fromJsonList(bean.getModuleDto(), DoPushModel.class);
            boolean isFollow = bean.isFollow();
            // A fresh adapter per bind means the follow flag, tab index and fromTab value reflect
            // the current bean and the liveStyle set before this call.
            adapter = new FollowRecommendLiveAdapter(getContext(), isFollow);
            adapter.setTabIndex(layoutType);
            adapter.setFromTab(liveStyle == 4);
            if (isFollow) {
                //title文案不同
                recyclerView.setAdapter(adapter);
                nameView.setText("关注的直播");
                //更多文案不显示
                changeLiveView.setVisibility(View.GONE);
            } else {
                recyclerView.setAdapter(adapter);
                //title文案不同
                nameView.setText("推荐的直播");
                //更多文案显示
                changeLiveView.setVisibility(View.VISIBLE);
                // The listener captures this bean so loadLives writes the new batch into it.
                changeLiveView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5053, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        loadLives(bean);
                    }
                });
            }
            showLives(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示直播
     */
    private void showLives(List<DoPushModel> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5051, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // A null or empty list, or no adapter yet, leaves the shown lives unchanged; otherwise
        // updateLiveList receives the new list.
        if (list == null || list.size() <= 0 || adapter == null) {
            return;
        }
        adapter.updateLiveList(list);
    }


    /**
     * 更换一批
     */
    private void loadLives(DataListBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 5052, new Class[]{DataListBean.class}, void.class).isSupported) {
            return;
        }
        try {
            // Rapid repeat taps, as judged by ClickFilter.isFastClick, are dropped before any
            // request is made.
            if (ClickFilter.isFastClick()) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("pageIndex", 1);
            // The request is always for page 1 with 10 items, as in the goods row.
            params.put("pageSize", 10);
            HttpClient.getInstance().requestWithParams(ApiUrls.FOLLOW_RECOMMEND_LIVE, params, new ResponseCallback<ResponseData<DataListBean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<DataListBean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5054, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    // Only code 1001 with data is handled; empty module data goes to showLives
                    // with null, which changes nothing.
                    if (response.body().getCode() == 1001 && response.body().getData() != null) {
                        DataListBean data = response.body().getData();
                        if (data == null || TextUtils.isEmpty(data.getModuleDto())) {
                            showLives((List<DoPushModel>) null);
                            return;
                        }
                        List<DoPushModel> list = JsonUtils.fromJsonList(data.getModuleDto(), DoPushModel.class);
                        // Capped at three: with 5 results, items 0 to 2 are shown and only those
                        // three are stored back on the bean; 3 or fewer are shown and stored
                        // whole.
                        if (list.size() > 3) {
                            List<DoPushModel> list1 = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                list1.add(list.get(i));
                            }
                            showLives(list1);
                            bean.setModuleDto(list1);
                        } else {
                            showLives(list);
                            bean.setModuleDto(list);
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<DataListBean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5055, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    // Errors get only the default ResponseCallback handling, with no toast.
                    super.onError(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
