package com.torbenia.wwdz.ui.im.message;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.ui.community.service.CommunityService;
import com.torbenia.wwdz.ui.community.service.MessageListRequest;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.example.modelcommon.R;

/**
 * One tab of community messages. The "position" argument selects the message type. The first load
 * is lazy and coordinated through the parent's tab-initialized flag.
 */
public class CommunityMessageFragment extends BaseListFragment {
    private boolean hasUnread;              // 是否有未读
    private boolean viewCreated;            // 视图是否已创建
    private boolean visibleHint;            // 当前Fragment是否可见

    private int messageType;                        // 消息类型 0：评论、1：赞与分享、2：通知
    private int unreadCount;                        // 当前Type的未读条数
    /**
     * Set before each lazy load and never reset, not even in onDestroyView. Later loads come only
     * from refresh, load-more or unread messages.
     */
    private boolean dataLoaded;
    /**
     * Comes from the latest response and decides when load-more stops.
     */
    private int total;

    private CommunityMessageListAdapter adapter;
    private CommunityMessageFragmentNew parentFragment;

    @BindView(R.id.empty_view)
    EmptyView emptyView;


    @BindView(R.id.list_view)
    EasyRecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return 2131493397;
    }

    @Override
    public String getPageTitle() {
        // Positions 3 and above are all titled "关注".
        if (getArguments() != null) {
            int position = getArguments().getInt("position", 0);
            if (position == 0) {
                return "评论";
            } else if (position == 1) {
                return "赞与分享";
            } else if (position == 2) {
                return "通知";
            } else {
                return "关注";
            }
        }
        return super.getPageTitle();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        //获取父Fragment
        Fragment parent = getParentFragment();
        // parentFragment is later used without a null check, so this fragment must be hosted by
        // CommunityMessageFragmentNew.
        if (parent instanceof CommunityMessageFragmentNew) {
            parentFragment = (CommunityMessageFragmentNew) parent;
        }

        //初始化RecyclerView
        initRecyclerView(getRootView(), true, 2);

        //获取Bundle参数
        Bundle bundle = getArguments();
        // Without arguments no adapter is created, and loadData shows "数据错误".
        if (bundle != null) {
            messageType = bundle.getInt("position", 0);
            adapter = new CommunityMessageListAdapter(getContext(), this);
            adapter.setMessageType(messageType);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this::openItem);
        }
        // Set before the check below, so a later visibility change can trigger the load.
        viewCreated = true;
        // 如果当前已经可见，并且还没有加载过数据，并且父Fragment的Tab已经加载，则立即加载
        if (visibleHint && !dataLoaded && parentFragment.isTabInitialized()) {
            dataLoaded = true;
            loadData();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false; // 在视图销毁时标记视图未创建
    }

    @Override
    public void onMoreShow() {
        // Compares loaded items with the server total. Example: total 25 with 20 loaded fetches
        // more; 25 loaded stops. Before the first response total is 0, so load-more stops.
        if (adapter.getAllData().size() >= total) {
            adapter.stopMore();
        } else {
            super.onMoreShow();
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
        // 更新未读消息数
        adapter.setUnreadCount(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置Fragment是否可见
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
        // Unread messages force a reload even if this tab already loaded.
        if (isVisibleToUser) {
            // 可见时在以下情况加载数据：
            // 1. 视图已创建、尚未加载，父Fragment的Tab未初始化且当前为选中的tab
            // 2. 有未读消息
            // 3. 视图已创建、尚未加载，且父Fragment的Tab已初始化

            boolean needToLoadData = (viewCreated && !dataLoaded && !parentFragment.isTabInitialized() && messageType == parentFragment.getSelectedTabIndex()) ||
                    hasUnread() ||
                    (viewCreated && !dataLoaded && parentFragment.isTabInitialized());

            if (needToLoadData) {
                dataLoaded = true; // 标记为已加载
                loadData();        // 执行加载数据操作
            }
        }
    }

    public boolean hasUnread() {
        return hasUnread;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        // Zero or negative counts clear the unread flag.
        this.hasUnread = unreadCount > 0;
        // The adapter is null before initView or without arguments. The count is still stored.
        if (adapter != null) {
            adapter.setUnreadCount(unreadCount);
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshList() {
        // recyclerView is null until views are bound, so calls before then do nothing.
        if (recyclerView != null) {
            recyclerView.setRefreshing(true, true);
        }
    }

    private void openItem(int position) {
        // Items of the notification type (2) are not clickable.
        if (messageType == 2) {
            return;
        }
        try {
            if (adapter != null) {
                if (adapter.getAllData() != null) {
                    if (adapter.getAllData().get(position) != null) {
                        Object item = adapter.getAllData().get(position);
                        CommunityMessageModel.PageDataBean.DataListBean dataListBean = null;
                        if (item instanceof CommunityMessageModel.PageDataBean.DataListBean) {
                            dataListBean = (CommunityMessageModel.PageDataBean.DataListBean) item;
                        }
                        if (dataListBean != null && !TextUtils.isEmpty(dataListBean.getJumpUrl())) {
                            String jumpUrl = dataListBean.getJumpUrl();
                            // fixedToComment is added once. Example: "a?id=1" becomes
                            // "a?id=1&fixedToComment=true", and "a" becomes
                            // "a?fixedToComment=true".
                            if (!jumpUrl.contains("fixedToComment")) {
                                if (jumpUrl.contains("?")) {
                                    jumpUrl = dataListBean.getJumpUrl() + "&fixedToComment=true";
                                } else {
                                    jumpUrl = dataListBean.getJumpUrl() + "?fixedToComment=true";
                                }
                            }
                            //去除错误的连接参数：communityInfo=&
                            jumpUrl = jumpUrl.replace("communityInfo=&", "");
                            SchemeUtil.openUrl(getContext(), jumpUrl);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The first load of any tab marks the parent initialized. After that, other tabs load
        // under the third rule in setUserVisibleHint.
        parentFragment.setTabInitialized(true);
        if (adapter == null) {
            emptyView.showEmpty("数据错误");
            return;
        }
        MessageListRequest request = new MessageListRequest();
        request.setType(String.valueOf(messageType));
        request.setPageIndex(String.valueOf(listPageIndex));
        request.setPageSize(String.valueOf(listPageSize));
        // The request is asynchronous. The parent's unread counts are refreshed right after
        // sending, without waiting for the response.
        WwdzNet.getInstance().createService(CommunityService.class)
                .getCommunityMsgList(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<CommunityMessageModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<CommunityMessageModel> body) {
                        emptyView.showError(ToastUtil.getErrorMessage(type, body));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CommunityMessageModel> response) {
                        if (recyclerView.getSwipeToRefresh().isRefreshing()) {
                            recyclerView.getSwipeToRefresh().setRefreshing(false);
                        }
                        if (recyclerView.getSwipeToRefresh().isRefreshing()) {
                            recyclerView.getSwipeToRefresh().setRefreshing(false);
                        }
                        if (response.isSuccess() && response.getData() != null) {
                            CommunityMessageModel communityMessageModel = response.getData();
                            if (communityMessageModel != null) {
                                CommunityMessageModel.PageDataBean pageData = communityMessageModel.getPageData();
                                if (pageData != null) {
                                    // total is updated even when the page is empty.
                                    total = pageData.getTotal();
                                    if (pageData.getTotal() > 0 && pageData.getDataList() != null && !pageData.getDataList().isEmpty()) {
                                        // Page 1 replaces the list, and later pages append to it.
                                        // An empty page shows the empty state.
                                        if (pageData.getPageIndex() == 1) {
                                            adapter.clear();
                                        }
                                        adapter.addAll(pageData.getDataList());
                                        emptyView.showContent();
                                        return;
                                    }
                                }
                                emptyView.showEmpty("暂无数据");
                            }
                        } else {
                            emptyView.showError(response.getMessage());
                        }
                    }
                });

        // 刷新父Fragment的未读消息数
        parentFragment.refreshUnreadCounts(messageType);
    }
}
