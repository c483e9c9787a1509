/*
 * Hosts the conversation list screen: a title bar, a pull-to-refresh container and the list,
 * topped by a header view that shows loading, content, empty or error states. Callers must run
 * initAdapter before loadConversationList. initAdapter creates both the adapter and the header,
 * and the load callback hands its data provider to that adapter. The list data itself lives in the
 * ConversationManager singleton, which the getters, clear, remove and the header checks all read
 * or change. For service accounts, loadServiceState fetches a duty-state string and shows it as
 * the title bar's right icon. A confirmed tap then asks the server to switch the state, and
 * isSwitching blocks overlapping requests.
 */
package com.torbenia.wwdz.uikit.modules.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.ui.im.MsgCenterType;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.ui.im.utils.ImLogUtils;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.base.ITitleBarLayout;
import com.torbenia.wwdz.uikit.component.TitleBarLayout;
import com.torbenia.wwdz.uikit.modules.conversation.base.ConversationInfo;
import com.torbenia.wwdz.uikit.modules.conversation.interfaces.ConversationDataProvider;
import com.torbenia.wwdz.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.torbenia.wwdz.uikit.wedgit.MessageCenterHeadContract;
import com.torbenia.wwdz.uikit.wedgit.MessageCenterHeadView;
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

public class ConversationLayout extends LinearLayout {

    private TitleBarLayout titleBar;
    private ConversationListLayout conversationList;
    /**
     * Created by setupHeadView and null until then, which is why every show method checks it
     * first.
     */
    private MessageCenterHeadContract headView;
    // 下拉刷新
    private WwdzRefreshLayout refreshLayout;
    /**
     * Set by initAdapter. The success callback in loadConversationList uses it with no null check.
     */
    private IConversationAdapter adapter;
    /**
     * Server duty state. "1" shows the on-duty icon; "2", "3" and "4" show the off-duty icon. It
     * stays null until loadServiceState succeeds.
     */
    private String switchState;
    /**
     * True while a switch request is in flight. Both request callbacks reset it.
     */
    private boolean isSwitching = false;

    public ConversationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ConversationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Both constructors call this, so the title bar, refresh layout and list exist before any
     * public method runs.
     */
    private void initView() {
        inflate(getContext(), R.layout.conversation_layout, this);
        titleBar = findViewById(R.id.conversation_title);
        refreshLayout = findViewById(R.id.refreshLayout);
        conversationList = findViewById(R.id.conversation_list);
    }

    /**
     * Any other value, including null, leaves the current icon unchanged.
     */
    private void updateRightIcon() {
        if (TextUtils.equals(switchState, "1")) {
            // 上线了
            titleBar.getRightIcon().setImageResource(R.drawable.ic_conv_on_duty);
        } else if (TextUtils.equals(switchState, "4")) {
            // 下线了
            titleBar.getRightIcon().setImageResource(R.drawable.ic_conv_off_duty);
        } else if (TextUtils.equals(switchState, "2") || TextUtils.equals(switchState, "3")) {
            titleBar.getRightIcon().setImageResource(R.drawable.ic_conv_off_duty);
        }
    }

    /**
     * The request value is "true" when the current state is "1" and "false" otherwise, so "4"
     * sends "false".
     */
    private void toggleServiceState() {
        if (isSwitching) {
            return;
        }
        isSwitching = true;
        Map<String, Object> map = new HashMap<>();
        map.put("switchState", TextUtils.equals(switchState, "1") ? "true" : "false");
        WwdzNet.getInstance()
                .createService(IMApiService.class)
                .setStateLeave(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> result) {
                        ToastUtil.showErrorToast(type, result);
                        isSwitching = false;
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> result) {
                        // Only a true data flag changes state: "1" becomes "4" and "4" becomes
                        // "1", each with a toast. A state of "2" or "3" stays as it is, and the
                        // icon is refreshed after any true result.
                        if (result.getData() != null && result.getData()) {
                            if (TextUtils.equals(switchState, "1")){
                                // 上线变下线
                                switchState = "4";
                                ToastUtil.showToast("下线后暂不接收新的会话消息，原有会话可继续发送消息");
                            } else if (TextUtils.equals(switchState, "4")){
                                // 下线变上线
                                switchState = "1";
                                ToastUtil.showToast("上线后将立即开始接收新的会话消息");
                            }
                            updateRightIcon();
                        } else {
                            ToastUtil.showToastMessage(result.getMessage());
                        }
                        // Cleared after both outcomes so a later confirmed tap can send again.
                        isSwitching = false;
                    }
                });
    }

    public List<String> getConversationC2CUidList() {
        return ConversationManager.getInstance().getC2cUidList();
    }

    public List<ConversationInfo> getConversationList() {
        return ConversationManager.getInstance().getList();
    }

    public ConversationListLayout getConversationListView() {
        return conversationList;
    }

    public MessageCenterHeadContract getHeadView() {
        return headView;
    }

    public WwdzRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public ITitleBarLayout getTitleBar() {
        return getTitleBarLayout();
    }

    /**
     * Clears the list view and the shared manager list together, so header checks that read
     * getConversationList see an empty list afterwards.
     */
    public void clearConversations() {
        conversationList.clearData();
        ConversationManager.getInstance().clear();
    }

    /**
     * 移除某一个会话
     *
     * @param info 会话数据信息
     */
    public void removeConversation(ConversationInfo info) {
        ConversationManager.getInstance().remove(info);
    }

    /**
     * Must run before loadConversationList. It also builds a fresh header through setupHeadView,
     * replacing any earlier one.
     */
    public void initAdapter(MsgCenterType msgCenterType) {
        adapter = new ConversationListAdapter();
        conversationList.setAdapter((ConversationListAdapter) adapter);
        setupHeadView(msgCenterType);
    }

    public void loadServiceState() {
        // A logged-out user causes no change at all. A non-service account gets the right icon and
        // group hidden, and no request is made.
        if (!AccountUtil.isLogin()) {
            return;
        }
        if (!AccountUtil.getInstance().isServiceAccount2()) {
            titleBar.getRightIcon().setVisibility(View.GONE);
            titleBar.getRightGroup().setVisibility(View.GONE);
            return;
        }
        WwdzNet.getInstance()
                .createService(IMApiService.class)
                .getState()
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> result) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> result) {
                        // The click handler is attached only after a successful fetch, so a toggle
                        // cannot start before switchState holds a server value.
                        if (result.isSuccess() && result.getData() != null) {
                            switchState = result.getData();
                            titleBar.getRightGroup().setVisibility(View.VISIBLE);
                            titleBar.getRightIcon().setVisibility(View.VISIBLE);
                            updateRightIcon();
                            titleBar.getRightGroup().setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ClickFilter.isQuickClick()) return;
                                    // The dialog text reads switchState at tap time, so it matches
                                    // the state left by any earlier toggle.
                                    String content = TextUtils.equals(switchState, "1") ? "确定要休息一下，暂不接收新的会话消息吗？"
                                            : "确定要立即上线，开始接收新的会话消息吗？";
                                    WwdzCommonDialog.newInstance()
                                            .setContent(content)
                                            .setLeftAction("取消").setCommonAction("确认")
                                            .setCommonActionListener(commonDialog -> onConfirm(commonDialog))
                                            .show(ConversationLayout.this.getContext());
                                }

                                private void onConfirm(WwdzCommonDialog commonDialog) {
                                    toggleServiceState();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 加载会话列表
     * 通过 {@link ConversationManager} 加载会话列表数据，并设置到适配器中
     *
     * @param msgCenterType 消息中心类型
     */
    public void loadConversationList(MsgCenterType msgCenterType) {
        // On success the header shows content, the refresh ends, and the result, cast to
        // ConversationDataProvider, is handed to the adapter. On error the header shows the code
        // only over an empty list, and the refresh also ends.
        ImLogUtils.logImErrorAndReport("IM track ConversationLayout loadConversationList start type="
                + msgCenterType.name());
        ConversationManager.getInstance().loadConversations(msgCenterType, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                ImLogUtils.logImErrorAndReport("IM track ConversationLayout loadConversationList onSuccess");
                showHeadContent();
                refreshLayout.finishRefresh();
                ConversationDataProvider dataSource = (ConversationDataProvider) data;
                adapter.setDataProvider(dataSource);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ImLogUtils.logImErrorAndReport("IM track ConversationLayout loadConversationList onError : " + errCode + " , " + errMsg);
                showHeadError(errCode);
                refreshLayout.finishRefresh();
            }
        });
    }

    public void showHeadLoading() {
        if (headView != null) {
            headView.showLoading();
        }
    }

    public void showHeadContent() {
        if (headView != null) {
            headView.showContent();
        }
    }

    /**
     * Error and empty states are shown only when the manager list is empty, so a failed reload
     * leaves visible conversations alone.
     */
    public void showHeadError(int errorCode) {
        if (headView != null && getConversationList().isEmpty()) {
            headView.showError(errorCode);
        }
    }

    public void showHeadEmpty() {
        if (headView != null && getConversationList().isEmpty()) {
            headView.showEmpty();
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.reloadData();
        }
    }


    /**
     * Asks the header to load its preview data. It does nothing if no header has been created yet.
     */
    public void hideHeadView() {
        if (headView != null) {
            headView.loadPreviewData();
        }
    }

    /**
     * Builds a new header for the given type and wires its retry handler. It then clears the list
     * data before attaching the header.
     */
    public void setupHeadView(MsgCenterType msgCenterType) {
        headView = new MessageCenterHeadView(getContext(), msgCenterType);
        headView.setRetryListener(new RetryListener() {
            @Override
            public void onRetry(int code) {
                // Retry first shows the empty state, which applies only over an empty list. Codes
                // accepted by isCodeInRange9501To9520 then reload the list. Every other code calls
                // loginIMIfLogged, whether or not isCodeInRange6014To7508 accepts it.
                showHeadEmpty();
                if (ImConversationUtils.isCodeInRange9501To9520(code)) {
                    // 重新加载会话
                    loadConversationList(msgCenterType);
                } else if (ImConversationUtils.isCodeInRange6014To7508(code)) {
                    // 重新连接IM
                    AccountUtil.getInstance().loginIMIfLogged();
                } else {
                    // 其他错误
                    AccountUtil.getInstance().loginIMIfLogged();
                }
            }
        });
        conversationList.clearData();
        conversationList.setHeadView(headView);
    }

    public TitleBarLayout getTitleBarLayout() {
        return titleBar;
    }

}
