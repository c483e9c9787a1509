package com.torbenia.wwdz.ui.im.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.torbenia.wwdz.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.adapter.OfficialSessionListAdapter;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.session.listener.SessionCallback;
import com.torbenia.wwdz.uikit.modules.session.model.RecentSessionModel;
import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.timer.IntervalTimer;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the sessions under one official session id. The list reloads on resume, on pull-to-refresh
 * and every 10 seconds while the timer runs.
 */
@Route(path = "/im/officialSessionList")
public class OfficialSessionListActivity extends BaseListActivity {
    private String title;
    private String sessionId;
    private IntervalTimer refreshTimer;
    private OfficialSessionListAdapter sessionListAdapter;

    @Override
    public String getPageTitle() {
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "玩物助手";
        }
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_official_session_list;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(!TextUtils.isEmpty(title)?title:"玩物助手");
    }

    @Override
    public void initView() {
        title = mParams.get("title");
        sessionId = mParams.get("sessionId");
        // Without a session id nothing can be loaded, so the screen closes before the adapter and
        // the timer are set up.
        if (TextUtils.isEmpty(sessionId)) {
            ToastUtil.showToastMessage("未获取到sessionId");
            finish();
            return;
        }

        initRecyclerView(true, 2);
        sessionListAdapter = new OfficialSessionListAdapter(mContext);
        sessionListAdapter.setItemClickListener(new SessionCallback() {
            @Override
            public void onSessionClicked(SessionInfo sessionInfo) {
                try {
                    // Repeated taps in quick succession are ignored.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    if (sessionInfo == null) {
                        return;
                    }
                    // Type 3 items open their jump URL, and only when it is non-empty. Every other
                    // type opens a chat screen built from the session.
                    if (sessionInfo.getSessionType() == 3) {
                        if (!TextUtils.isEmpty(sessionInfo.getJumpUrl())) {
                            SchemeUtil.openUrl(mContext, sessionInfo.getJumpUrl());
                        }
                    } else {
                        // Conversation
                        ChatInfo chatInfo = new ChatInfo(sessionInfo.getSessionId());
                        chatInfo.setChatName(sessionInfo.getSessionName());
                        chatInfo.setGroup(sessionInfo.isGroup());
                        chatInfo.setUnreadNum(sessionInfo.getUnreadNum());
                        chatInfo.setChildSessionIds(sessionInfo.getChildSessionIds());
                        Bundle mExtraMap = new Bundle();
                        mExtraMap.putSerializable("bundle_key", chatInfo);
                        WWDZRouterJump.toMessageActivity(mContext, mExtraMap);
                    }

                } catch (Exception ignored) {
                }
            }
        });
        recyclerView.setAdapter(sessionListAdapter);

        startRefreshTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic reload so it no longer fires after the screen is gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadSessionList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, in addition to the timer and
        // pull-to-refresh.
        loadSessionList();
    }

    /**
     * 加载数据
     */
    private void loadSessionList() {
        Map<String,Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Requests type 3, the same type the click handler opens by URL.
        map.put("sessionType", 3);
        WwdzNet.getInstance().createService(IMApiService.class).getListBySessionId(map).subscribe(new WwdzObserver<WwdzNetResponse<RecentSessionModel>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<RecentSessionModel> response) {
                emptyView.showError(ToastUtil.getErrorMessage(type, response));
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<RecentSessionModel> response) {
                // A null data block shows an error with the server message, and an empty list
                // shows the placeholder. In both cases the previous items stay in the adapter,
                // because it is cleared only when new items arrive.
                if (response.getData() != null) {
                    if (ValueUtils.isNotEmptyCollection(response.getData().getImSessionList())) {
                        emptyView.showContent();
                        sessionListAdapter.clear();
                        sessionListAdapter.addAll(sortSessions(response.getData().getImSessionList()));
                    } else {
                        emptyView.showEmpty("暂无内容");
                    }

                } else {
                    emptyView.showError(response.getMessage());
                }
            }
        });
    }

    /**
     * Overwrites each session's unread count with the local IM SDK count, then sorts the same list
     * in place by SessionInfo's natural order. A session without child ids is looked up by its own
     * id, as group or C2C. Otherwise the counts of all child ids are summed, always as C2C; for
     * example, children with 2 and 5 unread give 7.
     */
    private List<SessionInfo> sortSessions(List<SessionInfo> sessionList) {
        for (SessionInfo sessionInfo : sessionList) {
            int unreadNum = 0;
            if (sessionInfo.getChildSessionIds().isEmpty()) {
                TIMConversation conversation = TIMManager.getInstance().getConversation(sessionInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, sessionInfo.getSessionId());
                // The SDK count is a long and is narrowed to int.
                unreadNum += (int) conversation.getUnreadMessageNum();
            } else {
                for (String id : sessionInfo.getChildSessionIds()) {
                    TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, id);
                    unreadNum += (int) conversation.getUnreadMessageNum();
                }
            }
            sessionInfo.setUnreadNum(unreadNum);
        }
        // A failing comparison is reported instead of thrown. The list is returned either way,
        // possibly not fully sorted.
        try {
            Collections.sort(sessionList);
        } catch (Exception e) {
            TrackUtil.get().report().uploadThrowable(e, "IM官方会话排序失败");
        }
        return sessionList;
    }

    /**
     * Any running schedule is cancelled before starting, so repeated calls leave one 10-second
     * (10,000 ms) timer.
     */
    private void startRefreshTimer() {
        if (refreshTimer == null) {
            refreshTimer = new IntervalTimer();
        }
        refreshTimer.cancel();
        refreshTimer.start(10 * 1000L, this::onRefreshTick);
    }

    private void onRefreshTick(long millisInFuture) {
        loadSessionList();
    }

}
