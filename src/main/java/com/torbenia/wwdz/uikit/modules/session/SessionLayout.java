/*
 * Builds the message-center screen from a title bar, a pull-to-refresh layout and the session
 * list, with a head view placed above the list as a header. Session data lives in the
 * SessionManagerKit singleton. This view asks it to pull or refresh, then hears the result through
 * an EventBus message with code 1049, which either reloads the adapter or shows the head view's
 * error state. setupAdapter must run before initHeadView and before the listener setters, because
 * all of them work on the adapter. For service accounts, the title's right icon shows an online
 * state that a confirm dialog and a network call can toggle.
 */
package com.torbenia.wwdz.uikit.modules.session;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R2;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.MsgCenterType;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.uikit.component.TitleBarLayout;
import com.torbenia.wwdz.uikit.modules.session.adapter.SessionListAdapter;
import com.torbenia.wwdz.uikit.modules.session.listener.SessionCallback;
import com.torbenia.wwdz.uikit.modules.session.listener.SessionOperationListener;
import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;
import com.torbenia.wwdz.uikit.wedgit.MessageCenterHeadContract;
import com.torbenia.wwdz.uikit.wedgit.MessageCenterHeadView;
import com.torbenia.wwdz.uikit.wedgit.MessageCenterHeadViewNew;
import com.torbenia.wwdz.uikit.wedgit.RetryListener;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SessionLayout extends LinearLayout {
    /**
     * ButterKnife fills these fields in initViews; they are null until it runs.
     */
    @BindView(R2.id.session_list)
    SessionListView sessionList;
    @BindView(R2.id.session_title_bar)
    TitleBarLayout sessionTitle;
    @BindView(R2.id.session_refresh_layout)
    WwdzRefreshLayout refreshLayout;

    /**
     * Stays null until setupAdapter runs, so setSessionMenuListener, setItemClickListener and
     * notifyDataChanged do nothing before that call.
     */
    private SessionListAdapter adapter;
    /**
     * Set only in initHeadView; until then every show/hide state method returns without doing
     * anything.
     */
    private MessageCenterHeadContract headView;
    /**
     * Holds the state code returned by the server. A successful toggle flips "1" to "4" and back;
     * "2" and "3" only affect the icon.
     */
    private String onlineState;
    /**
     * Guards against a second toggle request while one is in flight; both network callbacks reset
     * it.
     */
    private boolean switching = false;

    public SessionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SessionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflate the layout from XML
        LayoutInflater.from(getContext()).inflate(2131493563, this);
        // Must come after inflate, since binding looks the @BindView ids up among the views that
        // inflation just added.
        ButterKnife.bind(this);
    }

    /**
     * "2", "3" and "4" share one image. Any other value, including null before the first load,
     * leaves the current icon unchanged.
     */
    private void updateRightIcon() {
        if (TextUtils.equals(onlineState, "1")) {
            sessionTitle.getRightIcon().setImageResource(2131624072);
        } else if (TextUtils.equals(onlineState, "4")) {
            sessionTitle.getRightIcon().setImageResource(2131624073);
        } else if (TextUtils.equals(onlineState, "2") || TextUtils.equals(onlineState, "3")) {
            sessionTitle.getRightIcon().setImageResource(2131624073);
        }
    }

    private void toggleOnlineState() {
        if (switching) {
            return;
        }
        switching = true;
        Map<String, Object> map = new HashMap<>();
        // Only state "1" sends "true"; "4", "2" and "3" all send "false".
        map.put("switchState", TextUtils.equals(onlineState, "1") ? "true" : "false");
        WwdzNet.getInstance().createService(IMApiService.class)
                .setStateLeave(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<Boolean> wwdzNetResponse) {
                        ToastUtil.showErrorToast(wwdzNetErrorType, wwdzNetResponse);
                        switching = false;
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> wwdzNetResponse) {
                        // A null or false payload counts as refused: the server message is shown
                        // and onlineState is left as it was.
                        if (wwdzNetResponse.getData() != null && wwdzNetResponse.getData()) {
                            // If the state was "2" or "3", neither branch flips it, but the icon
                            // is still refreshed below.
                            if (TextUtils.equals(onlineState, "1")) {
                                onlineState = "4";
                                ToastUtil.showToast("下线后暂不接收新的会话消息，原有会话可继续发送消息");
                            } else if (TextUtils.equals(onlineState, "4")) {
                                onlineState = "1";
                                ToastUtil.showToast("上线后将立即开始接收新的会话消息");
                            }
                            updateRightIcon();
                        } else {
                            ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
                        }
                        switching = false;
                    }
                });
    }

    public void onLayoutReady(){
    }

    /**
     * Builds a new adapter on every call. The adapter must be attached before initHeadView, which
     * clears its headers and adds the head view.
     */
    public void setupAdapter() {
        adapter = new SessionListAdapter(getContext());
        sessionList.setAdapter(adapter);
        initHeadView();
    }

    /**
     * When the user is not logged in, this returns without touching the icon. For other
     * non-service accounts the icon is hidden. A failed request is ignored, so the icon keeps its
     * earlier visibility.
     */
    public void loadOnlineState() {
        if (!AccountUtil.isLogin()) {
            return;
        }
        if (!AccountUtil.getInstance().isServiceAccount2()) {
            sessionTitle.getRightIcon().setVisibility(GONE);
            return;
        }
        WwdzNet.getInstance().createService(IMApiService.class).getState().subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<String> wwdzNetResponse) {

            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<String> wwdzNetResponse) {
                if (wwdzNetResponse.getData() != null) {
                    onlineState = wwdzNetResponse.getData();
                    sessionTitle.getRightIcon().setVisibility(VISIBLE);
                    updateRightIcon();
                    // Each successful load installs a fresh listener that replaces the previous
                    // one. The listener reads onlineState at click time, so the dialog text
                    // matches the latest state, not the state at load time.
                    sessionTitle.getRightIcon().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops rapid repeat taps so that several dialogs are not stacked.
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            String content;
                            if (TextUtils.equals(onlineState, "1")) {
                                content = "确定要休息一下，暂不接收新的会话消息吗？";
                            } else {
                                content = "确定要立即上线，开始接收新的会话消息吗？";
                            }
                            WwdzCommonDialog.newInstance().setContent(content)
                                    .setLeftAction("取消")
                                    .setCommonAction("确认")
                                    .setCommonActionListener(dialog -> {
                                        onConfirm(dialog);
                                    })
                                    .show(SessionLayout.this.getContext());
                        }

                        private void onConfirm(WwdzCommonDialog dialog) {
                            toggleOnlineState();
                        }
                    });
                }
            }
        });
    }

    public void setSessionMenuListener(SessionOperationListener sessionMenuListener) {
        if (adapter != null) {
            adapter.setMenuListener(sessionMenuListener);
        }
    }

    /**
     * With true, refreshSessionList runs before pullSessions; with false, only the pull is made.
     */
    public void syncSessionState(boolean isWaitFallback){
        if(isWaitFallback){
            SessionManagerKit.getInstance().refreshSessionList();
        }
        SessionManagerKit.getInstance().pullSessions();
    }

    public void refreshSessionData(){
        SessionManagerKit.getInstance().pullRefreshSessions();
    }

    public void setItemClickListener(SessionCallback sessionItemClickListener) {
        if (adapter != null) {
            adapter.setItemClickListener(sessionItemClickListener);
        }
    }

    public TitleBarLayout getTitleBar() {
        return sessionTitle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means events arrive only while the
        // view is on screen, and a detached view is not kept by the bus.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage message) {
        if (message == null) {
            return;
        }
        if (message.getCode() == 1049) {
            // The message data must be an Integer. Any other type throws ClassCastException, and
            // null throws NullPointerException on unboxing.
            int status = (int) message.getData();
            switch (status) {
                // 1001 shows content, stops the refresh spinner and reloads the adapter from the
                // manager. 1002 shows the error state and stops the spinner. Any other status is
                // ignored.
                case 1001:
                    showContentState();
                    finishRefresh();
                    if (adapter != null) {
                        adapter.replaceSessions(getSessionList());
                    }
                    break;
                case 1002:
                    showErrorState();
                    finishRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    public WwdzRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void finishRefresh() {
        // refreshLayout is null only if binding did not run, so this guard simply skips the call.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    public List<String> getSessionC2CUidList() {
        return SessionManagerKit.getInstance().getNonGroupSessionIds();
    }

    public List<SessionInfo> getSessionList() {
        return SessionManagerKit.getInstance().getSessionList();
    }

    public SessionListView getSessionListView() {
        return sessionList;
    }

    public void setSessionTop(SessionInfo sessionInfo) {
        SessionManagerKit.getInstance().toggleTop(sessionInfo);
    }

    public void deleteSession(SessionInfo sessionInfo) {
        SessionManagerKit.getInstance().deleteSession(sessionInfo);
    }

    public void notifyDataChanged() {
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void showLoadingState(){
        if(headView != null){
            headView.showNotice();
        }
    }

    public void showContentState(){
        if(headView != null){
            headView.showContent();
        }
    }

    public void showErrorState(){
        // The error is shown only while no sessions are cached, so an existing list is never
        // hidden behind an error. The code passed is -999.
        if(headView != null && getSessionList().isEmpty()){
            headView.showError(-999);
        }
    }

    public void hideErrorState(){
        // Despite its name, this switches the head view to its loading display, and only while the
        // session list is empty.
        if(headView != null && getSessionList().isEmpty()){
            headView.showLoading();
        }
    }

    public void hideHeadView(){
        if(headView != null){
            headView.loadPreviewData();
        }
    }

    /**
     * Chooses one of two head view implementations from a config flag. This needs a non-null
     * adapter, so it runs from setupAdapter.
     */
    public void initHeadView(){
        if (IMConfigHelper.getInstance().isNewMessageCenterEnabled()) {
            headView = new MessageCenterHeadViewNew(getContext());
        } else {
            headView = new MessageCenterHeadView(getContext(), MsgCenterType.NORMAL);
        }
        headView.setRetryListener(new RetryListener() {
            @Override
            public void onRetry(int code) {
                // The error is cleared first, so the head view shows loading while the retry runs.
                hideErrorState();
                // Codes in the 9501–9520 range resync sessions without a forced refresh. Every
                // other code, including those in 6014–7508, logs in to IM again.
                if (ImConversationUtils.isCodeInRange9501To9520(code)) {
                    syncSessionState(false);
                } else if (ImConversationUtils.isCodeInRange6014To7508(code)) {
                    AccountUtil.getInstance().loginIMIfLogged();
                } else {
                    AccountUtil.getInstance().loginIMIfLogged();
                }
            }
        });
        // Existing headers are removed first, so calling this again replaces the head view instead
        // of stacking a second one.
        adapter.removeAllHeader();
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Both head view implementations are used as Views here. Their content comes from
                // the state methods, which is why onBindView has nothing to do.
                return (View) headView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }
}
