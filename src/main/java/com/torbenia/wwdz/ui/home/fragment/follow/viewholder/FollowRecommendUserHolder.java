/*
 * Binds a feed row of recommended users to follow, shown in a horizontal list with a button that
 * fetches a new batch. setData records the bean in boundBean and parses moduleDto into
 * FollowUserBean items. It then sets the change-button listener and a follow listener that copies
 * the adapter's data back to the bean, and shows the list through showUsers. loadUsers requests
 * page 1 of the recommend-users endpoint; on success it stores a non-empty result on the
 * requesting bean and redraws only if that bean is still boundBean. One adapter, created in the
 * constructor, serves every bind.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.ui.community.adapter.CommunityFollowRecommendAdapter;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.community.model.RecommendUser;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:首页关注feed流-推荐关注用户
 */
public class FollowRecommendUserHolder extends BaseFollowHolder<DataListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    private CommunityFollowRecommendAdapter adapter;
    private ConstraintLayout rootView;
    private TextView changeUsersView;
    /**
     * Bean from the latest setData, null included; loadUsers compares against it to tell whether
     * the holder was rebound while a request was in flight.
     */
    private DataListBean boundBean;

    public FollowRecommendUserHolder(ViewGroup parent) {
        super(parent, R.layout.item_community_follow_recommend);

        recyclerView = $(R.id.recyclerView);
        rootView = $(R.id.recommend_rootView);
        changeUsersView = $(R.id.tv_change_users);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //横向滚动
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        adapter = new CommunityFollowRecommendAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setData(DataListBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 5062, new Class[]{DataListBean.class}, void.class).isSupported) {
            return;
        }
        super.setData(bean);
        // Set before the empty check, so a response for an earlier bean is never drawn into a row
        // now showing empty or different data.
        boundBean = bean;
        try {
            // Empty input clears the items and the refresh listener, then returns.
            if (bean == null || TextUtils.isEmpty(bean.getModuleDto())) {
                changeUsersView.setOnClickListener(null);
                adapter.removeAll();
                adapter.notifyDataSetChanged();
                return;
            }
            List<CommunityRecommendListModel.DataListBean.FollowUserBean> list = JsonUtils.fromJsonList(bean.getModuleDto(), CommunityRecommendListModel.DataListBean.FollowUserBean.class);
            changeUsersView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5065, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    loadUsers(bean);
                }
            });
            // Replaced on each bind; it writes adapter.getAllData() into this bean, so the bean's
            // module data tracks follow changes made in the list.
            adapter.setFollowListener(new CommunityFollowRecommendAdapter.FollowChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5066, new Class[0], void.class).isSupported) {
                        return;
                    }
                    bean.setModuleDto(adapter.getAllData());
                }
            });
            showUsers(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示用户
     */
    private void showUsers(List<CommunityRecommendListModel.DataListBean.FollowUserBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5063, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // A null or empty list leaves the current users in place; otherwise the items are replaced
        // and the list scrolls back to the first user so a new batch is seen from its start.
        if (list != null && list.size() > 0 && adapter != null) {
            adapter.removeAll();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 加载用户列表
     */
    private void loadUsers(DataListBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 5064, new Class[]{DataListBean.class}, void.class).isSupported) {
            return;
        }
        try {
            // No fast-click filter is applied here, so each tap sends a request, always for page 1
            // with 10 items.
            Map<String, Object> params = new HashMap<>();
            params.put("pageIndex", 1);
            params.put("pageSize", 10);
            HttpClient.getInstance().requestWithParams(ApiUrls.RECOMMEND_USERS, params, new ResponseCallback<ResponseData<RecommendUser>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<RecommendUser>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5067, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    if (response.body().getData() != null) {
                        RecommendUser data = response.body().getData();
                        // A non-empty batch is stored on the requesting bean even if the holder
                        // has since been rebound, so that bean keeps the new users.
                        if (data.getDataList() != null && data.getDataList().size() > 0) {
                            bean.setModuleDto(data.getDataList());
                        }
                        // Example: a tap on row A, then the holder is rebound to row B before the
                        // response; A's bean still receives the users, but B's list is left
                        // untouched. An empty batch reaches showUsers and changes nothing.
                        if (bean == boundBean) {
                            showUsers(data.getDataList());
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<RecommendUser>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5068, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    super.onError(response);
                    // As in the goods row, the server message is toasted only when the body exists
                    // and its message is non-empty.
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getMessage())) {
                        ToastUtils.show(response.body().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
