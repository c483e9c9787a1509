/*
 * Shows the IM conversation list and keeps it current from IM, event-bus and network signals.
 * initView reads the arguments, registers the fragment as an IM message listener, and wires the
 * list's tap, long-press and pull-to-refresh handlers. It then either loads conversations at once
 * or starts an IM login. Each resume or unhide reloads forwarding settings and per-user extra info
 * from the server; these update the static ImPushConfig fields and the ConversationProvider cache
 * before the adapter is redrawn. While a share model is held, tapping a conversation sends a share
 * card to it instead of opening the chat.
 */
package com.torbenia.wwdz.ui.im.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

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
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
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
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.model.ForwardInfoModel;
import com.torbenia.wwdz.ui.im.model.IMShareModel;
import com.torbenia.wwdz.ui.im.model.SessionExtraInfoModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.ui.im.utils.ImLogUtils;
import com.torbenia.wwdz.uikit.base.ITitleBarLayout;
import com.torbenia.wwdz.uikit.component.popup.PopupMenuAdapter;
import com.torbenia.wwdz.uikit.component.popup.PopupMenuItem;
import com.torbenia.wwdz.uikit.component.popup.PopupMenuListener;
import com.torbenia.wwdz.uikit.model.IMGroupModel;
import com.torbenia.wwdz.uikit.model.IMUserModel;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.conversation.ConversationLayout;
import com.torbenia.wwdz.uikit.modules.conversation.ConversationListLayout;
import com.torbenia.wwdz.uikit.modules.conversation.base.ConversationInfo;
import com.torbenia.wwdz.uikit.modules.conversation.ConversationProvider;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.uikit.utils.PopupHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
@Deprecated
public class ConversionListFragment extends BaseFragment implements TIMMessageListener {

    @BindView(2131296972)
    ConversationLayout conversationLayout;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;
    @BindView(2131302824)
    TextView tvTabTitle;

    /**
     * While non-null, a tap on a conversation shares into it instead of opening it. It is set back
     * to null only when a send finishes, on success or on error.
     */
    private IMShareModel shareModel;
    /**
     * Holds the most recently shown long-press menu; both menus and dismissPopupTask use this same
     * reference.
     */
    private PopupWindow popupWindow;

    /**
     * The conversation last opened by a tap; event 1042 removes it. It stays null if nothing has
     * been opened yet.
     */
    private ConversationInfo selectedConversation;
    /**
     * Rebuilt by initMenuItems; the tapped row index is used directly as an index into this list.
     */
    private final List<PopupMenuItem> chatMenuItems = new ArrayList<>();
    private final List<PopupMenuItem> pinnedMenuItems = new ArrayList<>();

    /**
     * Dismisses the menu only if it is still showing, so it is harmless when the menu was already
     * closed by a tap. It is posted 10 seconds after each menu opens and is also run directly in
     * onDestroyView.
     */
    private final Runnable dismissPopupTask = new Runnable() {
        @Override
        public void run() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Stores the share model under "param_share_model", which initView reads back.
     * "show_tab_title" is not set, so getBoolean yields false there and the tab title stays
     * hidden.
     */
    public static ConversionListFragment newInstance(IMShareModel iMShareModel) {
        ConversionListFragment fragment = new ConversionListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_share_model", iMShareModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No share model is stored, so initView's getSerializable returns null and the fragment opens
     * chats on tap.
     */
    public static ConversionListFragment newInstanceWithTitle(boolean showTitle) {
        ConversionListFragment fragment = new ConversionListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_tab_title", showTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * If this is called before initView and the fragment has arguments, initView overwrites the
     * value with the argument (null for newInstanceWithTitle).
     */
    public void setShareModel(IMShareModel shareModel) {
        this.shareModel = shareModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_fragment_conversion;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        applyStatusBarPadding(viewStatusHeight);
        if (getArguments() != null) {
            // A missing key reads as false, hiding the title for fragments made by newInstance.
            boolean showTabTitle = getArguments().getBoolean("show_tab_title");
            ViewUtils.setVisible(tvTabTitle, showTabTitle);
            if (ViewUtils.isVisible(tvTabTitle)) {
                applyNavigationBarPadding(tvTabTitle);
                tvTabTitle.setOnClickListener(v -> {
                    Log.d("ZZZ", "click tab title ...");
                });
            }
            // Read after the title handling; this is where a share model passed through
            // newInstance becomes active.
            shareModel = (IMShareModel) getArguments().getSerializable("param_share_model");
        }
        FileNameUtils.init();

        // 注册IM消息监听器
        TIMManager.getInstance().addMessageListener(this);

        conversationLayout.getTitleBar().setTitle("消息", ITitleBarLayout.POSITION.MIDDLE);
        conversationLayout.getTitleBar().getLeftGroup().setOnClickListener(v -> onTitleLeftClick(v));
        // The adapter and list handlers are set up before syncImLoginState may load conversations
        // into the list.
        initConversationList();
        syncImLoginState();
        IMDataUtils.fetchTopAccounts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TIMManager.getInstance().removeMessageListener(this);
        EventBusUtils.postEvent(new EventMessage<>(1040));
    }

    @Override
    public void onDestroyView() {
        // Clears the list, closes any open menu now, and cancels the pending auto-dismiss so it
        // cannot fire after the view is gone.
        conversationLayout.clearConversations();
        // 清除 PopupWindow 和 Runnable
        dismissPopupTask.run();
        MainThreadUtils.removeCallbacks(dismissPopupTask);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers work: top accounts are fetched again and the server-side
        // info is reloaded.
        if (!hidden) {
            IMDataUtils.fetchTopAccounts();
            refreshConversationList();
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgList) {
        try {
            // An empty batch throws here and lands in the catch below; later messages in a batch
            // are never checked.
            TIMMessage tMsg = msgList.get(0);
            TIMElem elem = tMsg.getElement(0);
            TIMElemType type = elem.getType();

            if (type == TIMElemType.Custom) {
                TIMCustomElem customElem = (TIMCustomElem) elem;

                // The custom payload is decoded as UTF-8 JSON, first into the envelope and then
                // its body into CusSystemBody.
                String dataStr = new String(customElem.getData(), StandardCharsets.UTF_8);
                IMCusMsg cusMsg = GsonUtil.fromJson2(dataStr, IMCusMsg.class);
                if (null != cusMsg && ImConversationUtils.isSpecialMsgType2223(cusMsg.getType())) {
                    CusSystemBody body = GsonUtil.fromJson2(cusMsg.getBody(), CusSystemBody.class);
                    if (body != null) {
                        // opType values other than 3 and 4 change nothing.
                        if (body.getOpType() == 3) {
                            // 3 开启
                            ImPushConfig.enabled = true;
                            conversationLayout.refreshAdapter();
                        } else if (body.getOpType() == 4) {
                            // 4 关闭
                            ImPushConfig.enabled = false;
                            conversationLayout.refreshAdapter();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method returns false in every path.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads forwarding and extra info; the conversations themselves are loaded
        // only on login events, on pull-to-refresh or in syncImLoginState.
        refreshConversationList();
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 1050:// 基础配置拉取成功
                ImLogUtils.reportImError("IM track ConversionListFragment receiveEvent base config success");
                conversationLayout.setupHeadView(MsgCenterType.NORMAL);
                break;
            case 1017:
                // The header hides only when the event carries no data or carries "NORMAL", so
                // events naming another message centre are ignored.
                if (event.getData() == null || MsgCenterType.NORMAL.name().equals(event.getData())) {
                    conversationLayout.hideHeadView();
                }
                break;
            // 1040 is also posted by this class's own onDestroy and takes the same reload path as
            // a login success.
            case 1040:
            case 1103:// IM 登录成功
                ImLogUtils.reportImError("IM track ConversionListFragment receiveEvent im login success");
                conversationLayout.loadConversationList(MsgCenterType.NORMAL);
                break;
            case 1104:
            case 1041:
                ImLogUtils.reportImError("IM track ConversionListFragment receiveEvent im login fail/out");
                conversationLayout.showHeadError(-999);
                break;
            case 5005:
                ImLogUtils.reportImError("IM track ConversionListFragment receiveEvent account logout");
                conversationLayout.clearConversations();
                break;
            case 1042:
                // Removes the last tapped conversation; if no conversation was tapped,
                // selectedConversation is still null here.
                conversationLayout.removeConversation(selectedConversation);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public String getPageTitle() {
        return "消息";
    }

    /**
     * Both network loads are asynchronous. Here the extra-info load only fills the cache without
     * redrawing, while the forwarding load redraws when it succeeds. The header shows its loading
     * state right away.
     */
    private void refreshConversationList() {
        loadForwardInfo();
        loadSessionExtraInfo(false);
        conversationLayout.loadServiceState();
        conversationLayout.showHeadLoading();
    }

    /**
     * Shows a confirm dialog with the target's avatar and name. On confirm it wraps shareModel's
     * title, subtitle, image and link in a type "2231" custom message, serialises it to JSON bytes
     * and sends it to the group or C2C conversation with the given id. Either send outcome clears
     * shareModel so later taps open chats again. An empty link only shows a toast and keeps
     * shareModel.
     */
    private void showShareDialog(String id, String faceUrl, String title, boolean isGroup) {
        ((WwdzBaseDialog) IMShareDialog.newInstance(faceUrl, title, shareModel).setOnShareClickListener(() -> {
            if (null != shareModel && !TextUtils.isEmpty(shareModel.getLinkUrl())) {
                IMCusMsg cusMsg = new IMCusMsg();
                cusMsg.setType("2231");
                SchoolCardBody body = new SchoolCardBody();
                body.setTitle(shareModel.getTitle());
                body.setSubTitle(shareModel.getSubTitle());
                body.setImgUrl(shareModel.getImgUrl());
                body.setLinkUrl(shareModel.getLinkUrl());
                cusMsg.setBody(GsonUtil.getGson().toJsonTree(body));
                byte[] datas = GsonUtil.toJson2(cusMsg).getBytes();
                TIMMessage message = IMMessageConverter.buildCustomMessage("[分享]", datas);
                // 获取会话
                TIMConversationType type = isGroup ? TIMConversationType.Group : TIMConversationType.C2C;
                TIMConversation conv = TIMManager.getInstance().getConversation(type, id);
                // 发送消息
                conv.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.showToastMessage("分享失败，请稍后再试[" + code + "]");
                        // Clearing on failure as well ends share mode, so the user must start the
                        // share again.
                        shareModel = null;
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        ((WwdzBaseDialog) IMShareSuccessDialog.newInstance()).show(getContext());
                        shareModel = null;
                    }
                });
            } else {
                ToastUtil.showToastMessage("分享链接不能为空");
            }
        })).show(getContext());
    }

    /**
     * Inflates a popup list of chatMenuItems anchored at the row's x and vertical midpoint, for
     * example a row at y=200 with height 80 gives y=240. A tap runs the item's listener with the
     * position and info captured at long-press time, then closes the popup.
     */
    private void showChatMenu(View v, int position, ConversationInfo info) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.im_popup_menu, null);
        ListView listView = popupView.findViewById(R.id.lv_popup_list);
        listView.setOnItemClickListener((parent, view, index, id) -> {
            PopupMenuItem item = chatMenuItems.get(index);
            if (item.getListener() != null) {
                item.getListener().onMenuClick(position, info);
            }
            popupWindow.dismiss();
        });

        PopupMenuAdapter menuAdapter = new PopupMenuAdapter();
        listView.setAdapter(menuAdapter);
        menuAdapter.setItems(chatMenuItems);

        // The returned window replaces any earlier reference, so dismissPopupTask always targets
        // the newest menu.
        popupWindow = PopupHelper.showPopup(popupView, conversationLayout,
                (int) v.getX(), (int) (v.getY() + v.getHeight() / 2f));

        // 移除之前的任务并设置新的延时任务
        MainThreadUtils.removeCallbacks(dismissPopupTask);
        MainThreadUtils.postDelayed(dismissPopupTask, 10000);
    }

    /**
     * Works exactly like showChatMenu but lists pinnedMenuItems. As initMenuItems fills both lists
     * with the same delete item, the two menus currently show the same entry.
     */
    private void showPinnedMenu(View v, int position, ConversationInfo info) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.im_popup_menu, null);
        ListView listView = popupView.findViewById(R.id.lv_popup_list);
        listView.setOnItemClickListener((parent, view, index, id) -> {
            PopupMenuItem item = pinnedMenuItems.get(index);
            if (item.getListener() != null) {
                item.getListener().onMenuClick(position, info);
            }
            popupWindow.dismiss();
        });

        PopupMenuAdapter menuAdapter = new PopupMenuAdapter();
        listView.setAdapter(menuAdapter);
        menuAdapter.setItems(pinnedMenuItems);

        popupWindow = PopupHelper.showPopup(popupView, conversationLayout,
                (int) v.getX(), (int) (v.getY() + v.getHeight() / 2f));

        // 移除之前的任务并设置新的延时任务
        MainThreadUtils.removeCallbacks(dismissPopupTask);
        MainThreadUtils.postDelayed(dismissPopupTask, 10000);
    }

    /**
     * Does nothing when the account is logged out. On a successful response with data, it writes
     * the forwarding user id and the enable flag into ImPushConfig's static fields and redraws the
     * list. Failures are ignored, leaving the previous values in place.
     */
    private void loadForwardInfo() {
        if (!AccountUtil.isLogin()) {
            return;
        }
        WwdzNet.getInstance().createService(IMApiService.class).getForwardInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<ForwardInfoModel>>(getContext()) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ForwardInfoModel> response) {
                        // The response may arrive after the fragment is gone; this check stops it
                        // from touching the layout then.
                        if (!isFragmentEnable()) {
                            return;
                        }
                        if (response.isSuccess() && response.getData() != null) {
                            ImPushConfig.chatId = response.getData().getForwardUserId();
                            ImPushConfig.enabled = response.getData().isOpenForward();
                            conversationLayout.refreshAdapter();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<ForwardInfoModel> errorRes) {
                    }
                });
    }

    /**
     * Posts the current C2C user ids as "userIds" and stores a non-empty returned map in the
     * ConversationProvider cache. refresh decides whether the adapter redraws at once. An empty or
     * failed result leaves the old cache in place.
     */
    private void loadSessionExtraInfo(boolean refresh) {
        if (!AccountUtil.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The ids are taken when the call is made, so a call before conversations load sends
        // whatever the list holds at that moment.
        params.put("userIds", conversationLayout.getConversationC2CUidList());
        WwdzNet.getInstance().createService(IMApiService.class).getSessionExtraInfo(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<SessionExtraInfoModel>>(getContext()) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SessionExtraInfoModel> response) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        if (response.isSuccess() && response.getData() != null
                                && ValueUtils.isNotEmptyMap(response.getData().getC2cExtraInfo())) {
                            ConversationProvider.setSessionExtraCache(response.getData().getC2cExtraInfo());
                            if (refresh) {
                                conversationLayout.refreshAdapter();
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<SessionExtraInfoModel> errorRes) {
                    }
                });
    }

    private void initConversationList() {
        initMenuItems();
        conversationLayout.initAdapter(MsgCenterType.NORMAL);
        conversationLayout.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When IM is not available, the spinner is finished at once. Otherwise top
                // accounts, server info and conversations are all reloaded.
                if (IMDataUtils.isImAvailable()) {
                    IMDataUtils.fetchTopAccounts();
                    refreshConversationList();
                    conversationLayout.loadConversationList(MsgCenterType.NORMAL);
                } else {
                    conversationLayout.getRefreshLayout().finishRefresh();
                }
            }
        });
        conversationLayout.getConversationListView().setOnItemClickListener(new ConversationListLayout.ItemClickListener() {
            // Any exception from a tap is swallowed, so a failing tap simply does nothing.
            @Override
            public void onItemClick(View view, int position, ConversationInfo info) {
                try {
                    // Rapid repeated taps are dropped here.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    // In share mode the group or user profile is loaded asynchronously, and its
                    // name and avatar then feed the share dialog.
                    if (shareModel != null) {
                        if (info.isGroup()) {
                            IMProfileUtils.loadGroupModel(info.getId(), model -> shareToGroup(info, model));
                        } else {
                            IMProfileUtils.loadUserModel(info.getId(), model -> shareToUser(info, model));
                        }
                    } else {
                        // Remembered so that event 1042 can remove this conversation later.
                        selectedConversation = info;
                        ChatInfo chatInfo = new ChatInfo(info.getId());
                        chatInfo.setChatName(info.getTitle());
                        chatInfo.setGroup(info.isGroup());
                        chatInfo.setUnreadNum(info.getUnRead());
                        // Merged conversations pass their member ids to the chat screen as child
                        // session ids.
                        chatInfo.setChildSessionIds(info.getMergeUidList());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bundle_key", chatInfo);
                        WWDZRouterJump.toMessageActivity(getContext(), bundle);
                    }
                } catch (Exception ignored) {
                }
            }

            private void shareToGroup(ConversationInfo info, IMGroupModel model) {
                showShareDialog(info.getId(), model.getGroupFaceUrl(), model.getGroupName(), true);
            }

            private void shareToUser(ConversationInfo info, IMUserModel model) {
                // 单聊
                showShareDialog(info.getId(), model.getFaceUrl(), model.getNickName(), false);
            }
        });
        conversationLayout.getConversationListView().setOnItemLongClickListener(new ConversationListLayout.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, ConversationInfo info) {
                try {
                    // 系统置顶会话或群聊
                    if (IMConfigHelper.getInstance().getTopSystemIds().contains(info.getId()) || info.isGroup()) {
                        showPinnedMenu(view, position, info);
                    } else {
                        showChatMenu(view, position, info);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        // Five seconds after setup, extra info is loaded again with a redraw, but only if the
        // fragment is still enabled.
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFragmentEnable()) {
                    loadSessionExtraInfo(true);
                }
            }
        }, 5000);
    }

    /**
     * Clearing first keeps repeated calls from duplicating entries. The single delete item is
     * shared by both lists.
     */
    private void initMenuItems() {
        chatMenuItems.clear();
        pinnedMenuItems.clear();

        PopupMenuItem markItem = new PopupMenuItem();
        markItem.setTitle(getResources().getString(R.string.label_delete));
        markItem.setListener(new PopupMenuListener() {
            @Override
            public void onMenuClick(int position, Object data) {
                // data is the ConversationInfo captured when the menu was opened. After removal,
                // event 1031 is posted.
                conversationLayout.removeConversation((ConversationInfo) data);
                EventBusUtils.postEvent(new EventMessage<>(1031));
            }
        });
        chatMenuItems.add(markItem);
        pinnedMenuItems.add(markItem);
    }

    private void onTitleLeftClick(View v) {
        finishActivity();
    }

    private void syncImLoginState() {
        // If IM is ready, the list loads now. Otherwise, when the app account is logged in but IM
        // is not, an IM login is started; receiveEvent loads the list when login-success events
        // 1103 or 1040 arrive.
        if (IMDataUtils.isImAvailable()) {
            // 若IM可用，则直接加载会话列表
            conversationLayout.loadConversationList(MsgCenterType.NORMAL);
            return;
        }
        if (AccountUtil.isLogin() && !IMDataUtils.isLoggedIn()) {
            AccountUtil.getInstance().loginIMIfLogged();
        }
    }

}
