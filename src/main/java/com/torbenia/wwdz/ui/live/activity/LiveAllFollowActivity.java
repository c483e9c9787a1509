/*
 * Shows the live rooms the user follows in a refreshable list. The list loads from
 * LiveService.getAllFollowLive and reloads on pull-to-refresh or on the empty view's retry.
 * Tapping a row opens its jump URL, and tapping reserve subscribes to the row's preview through
 * SubscribeLivePreNoticeHelper. Each helper outcome posts event 3025 with the preview id.
 * receiveEvent sends that event to markSubscribed, which flags the matching row and updates it
 * with a partial payload.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.adapter.LiveAllFollowAdapter;
import com.torbenia.wwdz.ui.live.common.SubscribeLivePreNoticeHelper;
import com.torbenia.wwdz.ui.live.model.channel.LiveAllFollowListModel;
import com.torbenia.wwdz.ui.live.model.channel.LiveAllFollowModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

@Route(path = "/WwLive/allFollow")
public class LiveAllFollowActivity extends BaseActivity {
    @BindView(2131299852)
    RecyclerView mRecyclerView;
    @BindView(2131299873)
    WwdzRefreshLayout mWwdzRefreshLayout;
    @BindView(2131297182)
    EmptyView mEmptyView;

    private LiveAllFollowAdapter adapter;
    private SubscribeLivePreNoticeHelper preNoticeHelper;

    /**
     * Left empty, so this screen does no title bar setup of its own.
     */
    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_all_follow;
    }

    @Override
    public void initView() {

        // 设置RecyclerView布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        CommonItemDecoration itemDecoration = new CommonItemDecoration(this, 1);
        // Sets a vertical list with 8dp between items and the same 8dp before the first item.
        int inPx = ViewUtil.dpToPx(8f);
        itemDecoration.setSpacing(inPx);
        itemDecoration.setFirstOffset(inPx);
        mRecyclerView.addItemDecoration(itemDecoration);

        // 创建并设置适配器
        adapter = new LiveAllFollowAdapter(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(final int position) {
                // Drops rapid repeat taps before a URL is opened.
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                LiveAllFollowModel model = adapter.getItem(position);
                // A row without a jump URL does nothing when tapped.
                if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                    SchemeUtil.openUrl(LiveAllFollowActivity.this, model.getJumpUrl());
                }
            }
        });
        adapter.setOnReserveClickListener(new LiveAllFollowAdapter.OnReserveClickListener() {
            @Override
            public void onReserveClick(int position) {
                // This preview id is what markSubscribed later uses to find the row.
                LiveAllFollowModel model = adapter.getItem(position);
                subscribePreNotice(model.getPreviewId());
            }
        });
        mRecyclerView.setAdapter(adapter);

        //订阅预告帮助类
        preNoticeHelper = new SubscribeLivePreNoticeHelper(this);

        // 配置下拉刷新
        mWwdzRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFollowList();
            }
        });

        // 配置空视图重载监听
        mEmptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                mEmptyView.showLoading();
                loadFollowList();
            }
        });

        // 初始化数据
        mEmptyView.showLoading();
        loadFollowList();
    }

    private void subscribePreNotice(final String previewId) {
        // All five outcomes, including failures and an existing subscription, post the same event
        // 3025, so markSubscribed treats them all alike.
        preNoticeHelper.subscribe2(previewId, new SubscribeLivePreNoticeHelper.SubscribeCallback() {
            @Override
            public void onEventInserted() {
                postSubscribeEvent(previewId);
            }

            @Override
            public void onSubscribed() {
                postSubscribeEvent(previewId);
            }

            @Override
            public void onInsertFailed() {
                postSubscribeEvent(previewId);
            }

            @Override
            public void onRequestFailed() {
                postSubscribeEvent(previewId);
            }

            @Override
            public void onAlreadySubscribed() {
                postSubscribeEvent(previewId);
            }
        });
    }

    /**
     * Shared by the first load, pull-to-refresh and reload. finishRefresh runs on every path, so
     * the pull indicator always stops. If data is null, the list is left as it was, and the empty
     * state is shown when the list has no items.
     */
    private void loadFollowList() {
        WwdzNet.getInstance().createService(LiveService.class)
                .getAllFollowLive()
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveAllFollowListModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveAllFollowListModel> tResponse) {
                        mEmptyView.showError(ToastUtil.getErrorMessage(type, tResponse));
                        mWwdzRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveAllFollowListModel> tResponse) {
                        // A response with data replaces the whole list; if focusRoom is empty, the
                        // empty state is shown.
                        if (tResponse.getData() != null) {
                            adapter.clear();
                            if (ValueUtils.isNotEmptyCollection(tResponse.getData().getFocusRoom())) {
                                mEmptyView.showContent();
                                adapter.addAll(tResponse.getData().getFocusRoom());
                            } else {
                                mEmptyView.showEmpty("暂无数据");
                            }
                        } else if (adapter.getCount() == 0) {
                            mEmptyView.showEmpty("暂无数据");
                        }
                        mWwdzRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opts in to event delivery, so receiveEvent gets the 3025 events this screen posts.
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        switch (message.getCode()) {
            // Any exception, such as a non-String payload failing the cast, is swallowed and the
            // event is ignored.
            case 3025:
                try{
                    markSubscribed((String) message.getData());
                }catch (Exception e){}
                break;
            default:
                break;
        }
    }

    private void markSubscribed(String previewId) {
        // The toast appears for every 3025 event, even when no row matches or the adapter has not
        // been created.
        ToastUtils.showToastText(this,"预约成功");
        if (adapter == null) {
            return;
        }
        List<LiveAllFollowModel> live = adapter.getAllData();
        if (ValueUtils.isNotEmptyCollection(live)) {
            // Stops at the first row whose previewId equals the given id; TextUtils.equals treats
            // two nulls as equal.
            for (int i = 0, size = live.size(); i < size; i++) {
                if (TextUtils.equals(live.get(i).getPreviewId(), previewId)) {
                    live.get(i).setSubscribed(true);
                    // Passing a payload lets RecyclerView do a partial bind of that row instead of
                    // a full rebind.
                    adapter.notifyItemChanged(i, "partial_update_payloads_reserve");
                    break;
                }
            }
        }
    }

    private void postSubscribeEvent(String previewId) {
        // Goes through the event bus rather than calling markSubscribed directly; this screen
        // picks the event up in receiveEvent.
        EventBusUtils.postEvent(new EventMessage<>(3025, previewId));
    }

}
