/*
 * Shows the IM session list, either as a message tab or in share mode, where tapping a session
 * sends a card message instead of opening the chat. initView reads the arguments, registers the
 * fragment as an IM message listener and wires the list's callbacks. onResume and onHiddenChanged
 * refresh forward info, extra C2C info and online state, then sync sessions. Network replies write
 * into the static ImPushConfig fields and SessionCache and then redraw the list. Event bus codes
 * and incoming custom messages also update the list, and onDestroy removes the message listener.
 */
package com.torbenia.wwdz.ui.im.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.torbenia.wwdz.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.download.IMMessageConverter;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.ImPushConfig;
import com.torbenia.wwdz.ui.im.MsgCenterType;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusSystemBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.SchoolCardBody;
import com.torbenia.wwdz.ui.im.dialog.IMShareDialog;
import com.torbenia.wwdz.ui.im.dialog.IMShareSuccessDialog;
import com.torbenia.wwdz.ui.im.model.ForwardInfoModel;
import com.torbenia.wwdz.ui.im.model.IMShareModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.uikit.base.ITitleBarLayout;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.session.SessionCache;
import com.torbenia.wwdz.uikit.modules.session.SessionLayout;
import com.torbenia.wwdz.uikit.modules.session.SessionManagerKit;
import com.torbenia.wwdz.uikit.modules.session.listener.SessionCallback;
import com.torbenia.wwdz.uikit.modules.session.listener.SessionOperationListener;
import com.torbenia.wwdz.uikit.modules.session.model.SessionExtra;
import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;
import com.torbenia.wwdz.uikit.modules.session.model.service.SessionAPI;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionListFragment extends BaseFragment implements TIMMessageListener {
    @BindView(R.id.session_layout)
    SessionLayout sessionLayout; //会话列表
    @BindView(R.id.rl_title_group)
    RelativeLayout rlTitleGroup;//顶部标题
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle; //顶部标题
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;

    /**
     * Last session opened from the list in normal mode; event 1042 deletes it, and it is still
     * null if no session was opened.
     */
    private SessionInfo selectedSession;
    /**
     * Cleared only after a sync while IM is available, so syncSessionState receives true on the
     * first such call and false afterwards.
     */
    private boolean firstLoad = true;  // 标记是否是第一次加载会话列表
    /**
     * A non-null value puts the list in share mode; it comes from arguments or setShareModel and
     * is reset to null once a send succeeds or fails.
     */
    private IMShareModel shareModel;

    /**
     * Requests forwarding settings only when the account is logged in and
     * ImPushConfig.soundEnabled is true.
     */
    private void loadForwardInfo() {
        if (!AccountUtil.isLogin()) return;
        if(!ImPushConfig.soundEnabled) return;
        WwdzNet.getInstance().createService(IMApiService.class).getForwardInfo().subscribe(new WwdzObserver<WwdzNetResponse<ForwardInfoModel>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<ForwardInfoModel> rs) {
                // 160003 时不再加载
                if(rs != null && rs.getCode() == 160003)
                    ImPushConfig.soundEnabled = false;
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ForwardInfoModel> rs) {
                // The reply arrives asynchronously, so nothing is touched once isFragmentEnable
                // reports false.
                if (!isFragmentEnable()) return;
                if (rs.getData() != null) {
                    // The forward user id and the on/off flag go into static config shared beyond
                    // this fragment, then the rows are redrawn to reflect them.
                    ImPushConfig.chatId = rs.getData().getForwardUserId();
                    ImPushConfig.enabled = rs.getData().isOpenForward();
                    sessionLayout.notifyDataChanged();
                }
            }
        });
    }

    /**
     * 加载c2c会话的个人信息
     * @param isLoad true：加载后刷新列表，false：不刷新列表
     */
    private void loadSessionExtraInfo(boolean isLoad) {
        // Sends the list's current C2C user ids under the key userIds and caches the returned
        // extra info.
        if (!AccountUtil.isLogin()) return;
        Map<String,Object> param = new HashMap<>();
        param.put("userIds",sessionLayout.getSessionC2CUidList());
        WwdzNet.getInstance().createService(SessionAPI.class).getSessionExtraInfo(param).subscribe(
                new WwdzObserver<WwdzNetResponse<SessionExtra>>(null) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SessionExtra> rs) {
                        if (!isFragmentEnable()) return;
                        if(rs.getData() != null) {
                            if (ValueUtils.isNotEmpty(rs.getData().getC2cExtraInfo())) {
                                // Extra info is cached in any case, but the list is redrawn only
                                // when isLoad is true: the delayed call in initListeners passes
                                // true and refreshAll passes false.
                                SessionCache.putInfos(rs.getData().getC2cExtraInfo());
                                if(isLoad)sessionLayout.notifyDataChanged();
                            }
                            // A right title shows tvRightText with its text and a click that opens
                            // its jump url; without one the text is hidden.
                            if (rs.getData().getRightTitle() != null) {
                                tvRightText.setVisibility(View.VISIBLE);
                                tvRightText.setText(rs.getData().getRightTitle().getTitle());
                                tvRightText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(ClickFilter.isQuickClick())return;
                                        // The url is read from the response captured by this
                                        // listener, and a later reply installs a new listener with
                                        // its own response.
                                        SchemeUtil.openUrl(getContext(), rs.getData().getRightTitle().getJumpUrl());
                                    }
                                });
                            } else {
                                tvRightText.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<SessionExtra> rs) {

                    }
                }
        );
    }

    /**
     * Share-mode factory: the model is stored under param_share_model and initView reads it back
     * into shareModel. show_tab_title is absent, so getBoolean returns false and the title group
     * is hidden.
     */
    public static SessionListFragment newShareInstance(IMShareModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_share_model", model);
        SessionListFragment conversationListFragment = new SessionListFragment();
        conversationListFragment.setArguments(bundle);
        return conversationListFragment;
    }

    /**
     * Tab factory: param_share_model is absent, so initView sets shareModel to null and taps open
     * chats.
     */
    public static SessionListFragment newTabTitleInstance(boolean showTabTitle){
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_tab_title", showTabTitle);
        SessionListFragment conversationListFragment = new SessionListFragment();
        conversationListFragment.setArguments(bundle);
        return conversationListFragment;
    }

    /**
     * Installs the refresh, item-click and menu listeners on the session layout, then schedules an
     * extra-info load after 2000 ms.
     */
    private void initListeners() {
        sessionLayout.setupAdapter();
        sessionLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When IM is unavailable the pull-to-refresh is finished at once instead of
                // starting any loads.
                if (IMDataUtils.isImAvailable()) {
                    IMDataUtils.fetchTopAccounts();
                    //主动刷新其他数据
                    refreshAll();
                    //刷新会话数据
                    sessionLayout.refreshSessionData();
                } else {
                    sessionLayout.finishRefresh();
                }
            }
        });
        sessionLayout.setItemClickListener(new SessionCallback() {
            @Override
            public void onSessionClicked(SessionInfo select) {
                // Any exception while routing the tap is caught and ignored, leaving the list
                // unchanged.
                try {
                    if(ClickFilter.isQuickClick())return;
                    if (select == null) {
                        return;
                    }
                    // Session type 3 only opens its jump url when one is set. Otherwise share mode
                    // shows the share dialog and normal mode opens the message screen.
                    if (select.getSessionType() == 3) {
                        if(!TextUtils.isEmpty(select.getJumpUrl()))SchemeUtil.openUrl(getContext(), select.getJumpUrl());
                    } else if (shareModel != null) {
                        showShareDialog(select.getSessionId(), select.getSessionAvatar(), select.getSessionName(), select.isGroup());
                    } else {
                        // Kept so that a later event 1042 can delete this session.
                        selectedSession = select;
                        // ChatInfo carries the id, name, group flag, unread count, child session
                        // ids and draft to the message screen under bundle_key.
                        ChatInfo chatInfo = new ChatInfo(select.getSessionId());
                        chatInfo.setChatName(select.getSessionName());
                        chatInfo.setGroup(select.isGroup());
                        chatInfo.setUnreadNum(select.getUnreadNum());
                        chatInfo.setChildSessionIds(select.getChildSessionIds());
                        chatInfo.setDraftInput(select.getDraftContent());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bundle_key", chatInfo);
                        WWDZRouterJump.toMessageActivity(getContext(), bundle);
                    }
                }catch (Exception e){}
            }
        });

        sessionLayout.setSessionMenuListener(new SessionOperationListener() {
            @Override
            public void onSessionRemoved(SessionInfo session) {
                if (session == null) {
                    return;
                }
                // After the local delete, event 1031 is posted for other subscribers.
                sessionLayout.deleteSession(session);
                EventMessage<String> message = new EventMessage<>(1031);
                EventBusUtils.postEvent(message);
            }

            @Override
            public void onSessionUpdated(SessionInfo session) {
                if (session == null) {
                    return;
                }
                // An updated session is handed to setSessionTop.
                sessionLayout.setSessionTop(session);
            }
        });
        //获取会话个人信息延时
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs when the delayed task fires, because the fragment may have gone
                // away during the 2000 ms wait.
                if (!isFragmentEnable()) return;
                loadSessionExtraInfo(true);
            }
        }, 2000);
    }

    /**
     * Used for the title bar's left group, which finishes the host activity.
     */
    private void onBackClicked(View view) {
        finishActivity();
    }

    /**
     * 重新拉取，刷新最近会话
     */
    private void updateSessionsState(){
        // With IM available, the layout syncs and firstLoad is cleared. With the account logged in
        // but IM not, the error state is hidden and an IM login is retried. Otherwise nothing
        // happens.
        if(IMDataUtils.isImAvailable()) {
            sessionLayout.syncSessionState(firstLoad);
            firstLoad = false;
        } else if(AccountUtil.isLogin() && !IMDataUtils.isLoggedIn()) {
            sessionLayout.hideErrorState();
            // 再尝试注册下IM
            AccountUtil.getInstance().loginIMIfLogged();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493531;
    }

    @Override
    protected void initView(Bundle viewCreated) {
        applyStatusBarPadding(viewStatusHeight);
        if(getArguments() != null){
            // The title group's visibility follows show_tab_title, which is false when the key is
            // missing.
            ViewUtils.setVisible(rlTitleGroup,getArguments().getBoolean("show_tab_title"));
            if(ViewUtils.isVisible(rlTitleGroup)){
                applyNavigationBarPadding(rlTitleGroup);
                tvTabTitle.setOnClickListener(new View.OnClickListener() {
                    // Holds the last five tap times, oldest first.
                    final long[] clickTimes = new long[5];
                    @Override
                    public void onClick(View view) {
                        try {
                            // Shifts the times left by one and stores now at the end. With taps at
                            // 0, 200, 400, 600 and 800 ms, the oldest (0) is at or after 800 -
                            // 1000, so the sync runs. Four fast taps leave an older time in slot
                            // 0.
                            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                            clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                            // 1s内连续点击5次才生效
                            if (clickTimes[0] >= (SystemClock.uptimeMillis() - 1000)) {
                                SessionManagerKit.getInstance().syncRecentSessions(true, false);
                                ToastUtil.showToast("会话刷新成功~");
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
            // getSerializable returns null when the key is absent, which keeps normal mode.
            shareModel = (IMShareModel) getArguments().getSerializable("param_share_model");
        }

        FileNameUtils.init();

        // Paired with removeMessageListener in onDestroy; until then onNewMessages runs for
        // incoming messages.
        TIMManager.getInstance().addMessageListener(this);
        sessionLayout.getTitleBar().setTitle("消息", ITitleBarLayout.POSITION.MIDDLE);
        sessionLayout.getTitleBar().getLeftGroup().setOnClickListener(this::onBackClicked);
        sessionLayout.getTitleBar().getRightGroup().setVisibility(View.VISIBLE);
        initListeners();
        // Fetched again on pull-to-refresh and when the fragment is shown after being hidden.
        IMDataUtils.fetchTopAccounts();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public String getPageTitle() {
        return "消息中心";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView, then posts event 1040.
        TIMManager.getInstance().removeMessageListener(this);
        EventBusUtils.postEvent(new EventMessage<>(1040));
    }

    @Override
    public void onDestroyView() {
        // onLayoutReady is called before the base teardown, the same call made for event 5005.
        sessionLayout.onLayoutReady();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again repeats onResume's refresh and sync, and also fetches top
        // accounts.
        if (!hidden) {
            IMDataUtils.fetchTopAccounts();
            refreshAll();
            updateSessionsState();
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        try {
            // An empty list or message throws here; the exception is caught and only its stack
            // trace is printed.
            TIMElem timElem = msgs.get(0).getElement(0);
            if (timElem.getType() == TIMElemType.Custom) {
                TIMCustomElem tli = (TIMCustomElem) timElem;
                IMCusMsg imCusMsg =GsonUtil.fromJson2(new String(tli.getData(), StandardCharsets.UTF_8), IMCusMsg.class);
                if (imCusMsg != null && ImConversationUtils.isSpecialMsgType2223(imCusMsg.getType())) {
                    CusSystemBody imCusMsgBody = GsonUtil.fromJson2(imCusMsg.getBody(), CusSystemBody.class);
                    if (imCusMsgBody != null) {
                        if (imCusMsgBody.getOpType() == 3) {
                            // 接待已开启
                            ImPushConfig.enabled = true;
                            sessionLayout.notifyDataChanged();
                        } else if (imCusMsgBody.getOpType() == 4) {
                            // 接待已关闭
                            ImPushConfig.enabled = false;
                            sessionLayout.notifyDataChanged();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 界面从后台切换到前台以后触发
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAll();
        updateSessionsState();
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()){
            case 1041:
            case 1104:
                sessionLayout.showErrorState();
                break;
            case 1067:
                sessionLayout.notifyDataChanged();
                break;
            case 1017:
                // Event 1017 hides the head view only when its data is null or equals the name of
                // MsgCenterType.NORMAL.
                if (event.getData() == null || MsgCenterType.NORMAL.name().equals(event.getData())) {
                    sessionLayout.hideHeadView();
                }
                break;
            case 1050:
                sessionLayout.initHeadView();
                break;
            case 5005:
                sessionLayout.onLayoutReady();
                break;
            case 1042:
                // Deletes the last session opened from the list, and passes null when none has
                // been opened.
                sessionLayout.deleteSession(selectedSession);
                break;
        }
    }

    /**
     * Starts both network requests, with the extra-info path not redrawing (isLoad false), then
     * loads online state and shows the loading state. Each reply later updates the list on its
     * own.
     */
    private void refreshAll() {
        loadForwardInfo();      //加载会话接待客服
        loadSessionExtraInfo(false); //加载会话信息
        sessionLayout.loadOnlineState();
        sessionLayout.showLoadingState();
    }

    /**
     * The dialog shows the target's avatar and name. On share it builds a card body from
     * shareModel, wraps it as custom type 2231 and sends it to a group or C2C conversation
     * depending on isGroup.
     */
    private void showShareDialog(String sessionId, String avatar, String name, boolean isGroup) {
        IMShareDialog.newInstance(avatar, name, shareModel)
                .setOnShareClickListener(new IMShareDialog.OnShareClickListener() {
                    @Override
                    public void onShare() {
                        // An empty link url only shows a toast and keeps shareModel, so another
                        // session can still be picked.
                        if (shareModel != null && !TextUtils.isEmpty(shareModel.getLinkUrl())) {
                            SchoolCardBody schoolCardBody = new SchoolCardBody();
                            schoolCardBody.setTitle(shareModel.getTitle());
                            schoolCardBody.setSubTitle(shareModel.getSubTitle());
                            schoolCardBody.setImgUrl(shareModel.getImgUrl());
                            schoolCardBody.setLinkUrl(shareModel.getLinkUrl());

                            IMCusMsg imCusMsg = new IMCusMsg();
                            imCusMsg.setType("2231");
                            imCusMsg.setBody(GsonUtil.getGson().toJsonTree(schoolCardBody));
                            TIMConversationType type = isGroup ? TIMConversationType.Group : TIMConversationType.C2C;
                            TIMConversation conversation = TIMManager.getInstance().getConversation(type, sessionId);
                            // The JSON of the wrapped message is passed to buildCustomMessage as
                            // bytes together with the text [分享].
                            conversation.sendMessage(IMMessageConverter.buildCustomMessage("[分享]", GsonUtil.toJson2(imCusMsg).getBytes()),
                                    new TIMValueCallBack<TIMMessage>() {
                                        @Override
                                        public void onError(int i, String s) {
                                            // The SDK error code is appended to the toast, and
                                            // shareModel is cleared so that later taps open chats
                                            // again.
                                            ToastUtil.showToast("分享失败，请稍后再试【" + i +"】" );
                                            shareModel = null;
                                        }
                                        @Override
                                        public void onSuccess(TIMMessage timMessage) {
                                            IMShareSuccessDialog.newInstance().show(getContext());
                                            shareModel = null;
                                        }
                                    });
                            return;
                        }
                        ToastUtil.showToast("分享链接不能为空");
                    }
                }).show(getContext());
    }

    /**
     * Switches to share mode with a non-null model, or back to normal mode with null, for later
     * taps without recreating the fragment.
     */
    public void setShareModel(IMShareModel model) {
        this.shareModel = model;
    }
}
