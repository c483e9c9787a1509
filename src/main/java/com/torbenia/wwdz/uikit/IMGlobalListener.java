/*
 * Reacts to IM SDK events after the base listener has handled each one. A disconnect is reported
 * to tracking, and a forced logout shows a dialog that can log the IM account back in. A
 * conversation refresh may save a peer and post an event. New messages raise a push notification
 * and are then routed by sender and custom message type. One route asks the user about a
 * conversation transfer; its buttons call handleLater or handleNow, which both go through
 * requestAgreeTransfer and differ only in whether the chat page opens afterwards.
 */
package com.torbenia.wwdz.uikit;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.hotfix.PatchManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.activity.ChatRoomActivity;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusPushBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusSystemBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.P2pHandleBody;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.ui.im.utils.PushNotificationHelper;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.push.PushTopNoticeUtil;
import com.torbenia.wwdz.uikit.base.BaseIMListener;
import com.torbenia.wwdz.uikit.callback.IMUserCallback;
import com.torbenia.wwdz.uikit.model.IMUserModel;
import com.torbenia.wwdz.uikit.modules.chat.ChatManager;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.conversation.ConversationManager;
import com.torbenia.wwdz.uikit.modules.session.SessionManagerKit;
import com.torbenia.wwdz.uikit.modules.session.utils.SessionDataUtils;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * [IM 回调]
 */
public class IMGlobalListener extends BaseIMListener {

    /**
     * Asks the server to accept a transferred conversation, sending turnToUserId as turnUserId and
     * currentUserId as currentToUserId. The result arrives asynchronously on the observer, so the
     * caller gets nothing back, and all feedback is a toast, an event or a navigation.
     */
    private void requestAgreeTransfer(String turnToUserId, String currentUserId, boolean jumpToChat) {
        Map<String, Object> map = new HashMap<>();
        map.put("turnUserId", turnToUserId);
        map.put("currentToUserId", currentUserId);
        WwdzNet.getInstance().createService(IMApiService.class)
                .agreeTransferChat(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                        // Acceptance needs data to be exactly true; a null data field is treated
                        // like false and shows the server's message.
                        if (booleanWwdzNetResponse.getData() != null
                                && booleanWwdzNetResponse.getData()) {
                            // When the top screen is already a ChatRoomActivity showing the
                            // transferred user's chat, event 1045 is posted instead of opening a
                            // second page. Otherwise navigation happens only if jumpToChat is set,
                            // which is how handleLater and handleNow differ.
                            if (ActivityUtils.getTopActivity() instanceof ChatRoomActivity && ChatManager.getInstance().getCurrentChatInfo() != null && turnToUserId.equals(ChatManager.getInstance().getCurrentChatInfo().getId())) {
                                EventBusUtils.postEvent(new EventMessage<>(1045));
                            } else {
                                if (jumpToChat) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bundle_key", new ChatInfo(turnToUserId));
                                    WWDZRouterJump.toMessageActivity(ActivityUtils.getTopActivity(), bundle);
                                }
                            }
                        } else {
                            ToastUtil.showToastMessage(booleanWwdzNetResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                        // The response may be null on failure, so a fixed network-error text is
                        // shown in that case.
                        ToastUtil.showToastMessage(booleanWwdzNetResponse != null ? booleanWwdzNetResponse.getMessage() : "网络开小差了，请稍后再试~");
                    }
                });
    }

    /**
     * 连接断开通知
     */
    @Override
    public void onDisconnected(int code, String desc) {
        // Each override calls super first, so the base listener's handling runs before the work
        // added here.
        super.onDisconnected(code, desc);
        // Tracking is wrapped so a reporting error cannot escape into the IM callback; the report
        // carries the code, the description and the current login state.
        try {
            String errMessage = "onDisconnected code=" + code + " , desc=" + desc;
            Map<String, Object> map = new HashMap<>();
            map.put("isLogin", AccountUtil.isLogin());
            map.put("errMessage", errMessage);
            TrackUtil.get().report().uploadAndroidTrack("IM连接断开", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 被其它终端登录挤下线通知
     */
    @Override
    public void onForceOffline() {
        super.onForceOffline();
        try {
            // The dialog cannot be dismissed by an outside touch or cancelled. Only the confirm
            // action has a listener here, and it calls loginIMIfLogged; the cancel action has
            // none.
            WwdzCommonDialog.newInstance()
                    .setContent("聊天服务已在其它终端登录，是否重新登录？")
                    .setLeftAction("取消")
                    .setCommonAction("确认")
                    .setCommonActionListener(dialog -> {
                        AccountUtil.getInstance().loginIMIfLogged();
                    }).setCanDismissOutSide(false)
                    .setCanCancel(false).show(ActivityUtils.getTopActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有新消息通知
     */
    @Override
    public void onNewMessages(List<TIMMessage> list) {
        super.onNewMessages(list);
        try {
            // The notification is shown for the whole batch before any routing, so it still
            // happens when the routing below returns early or throws.
            PushNotificationHelper.showIMPushNotification(list);
            // Only the first message and its first element are routed; later messages in the batch
            // get only the notification. An empty list throws here, and the catch below swallows
            // it.
            TIMMessage timMessage = list.get(0);
            TIMElem elem = timMessage.getElement(0);
            // 按发送方账号区分处理
            if ("18949742".equals(timMessage.getSender())) {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                IMDataUtils.reportImTrack();
                LiveUtil.setFloatWindowEnable(false);
                //会话标记已读
                SessionDataUtils.markReadIM(timMessage);
            } else if ("19820679".equals(timMessage.getSender())) {
                if (elem.getType() == TIMElemType.Custom) {
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    // Custom element payloads are decoded as UTF-8 JSON; when parsing yields null,
                    // nothing further happens and the message stays unread.
                    String s = new String(customElem.getData(), StandardCharsets.UTF_8);
                    IMCusMsg cusMsg = GsonUtil.fromJson2(s, IMCusMsg.class);
                    // For type 2248 the message is marked read after the body is handled, even
                    // when the body does not parse or has an unhandled type. Other types from this
                    // sender, and non-custom elements, are left unread.
                    if (cusMsg != null && "2248".equals(cusMsg.getType())) {
                        String body = cusMsg.getBody();
                        P2pHandleBody handleBody = GsonUtil.fromJson2(body, P2pHandleBody.class);
                        if (handleBody != null) {
                            if (handleBody.getType() == 1) {
                                //刷新会话列表
                                if (IMConfigHelper.getInstance().isServerSessionEnabled()) {
                                    // With server sessions enabled, the recent session list is
                                    // synced from the server; otherwise the local conversation
                                    // list is reloaded.
                                    SessionManagerKit.getInstance().syncRecentSessions(true, false);
                                } else {
                                    ConversationManager.getInstance().loadConversation(null);
                                }
                            } else if (handleBody.getType() == 3) {
                                //补丁更新，仅处理10秒内的消息
                                long currentTimeMillis = System.currentTimeMillis() / 1000;
                                long timestamp = timMessage.timestamp();
                                long diffSeconds = currentTimeMillis - timestamp;
                                // Both sides are in seconds: with now = 1000 and timestamp = 995
                                // the difference is 5, so the patch is fetched, while timestamp =
                                // 985 gives 15 and is ignored. A zero or negative timestamp is
                                // always ignored.
                                if (timestamp > 0L && diffSeconds < 10L) {
                                    PatchManager.getInstance().fetchPatchByIm();
                                }
                            } else if (handleBody.getType() == 6) {
                                //更新用户资料
                                IMProfileUtils.updateUserProfile(AccountUtil.getInstance().getUserId2());
                            }
                        }
                        //会话标记已读
                        SessionDataUtils.markReadIM(timMessage);
                    }
                }
            } else {
                // For every other sender, only custom elements are parsed, and the message type
                // picks one of three routes; unmatched types are left unread.
                if (elem.getType() == TIMElemType.Custom) {
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    String s = new String(customElem.getData(), StandardCharsets.UTF_8);
                    IMCusMsg cusMsg = GsonUtil.fromJson2(s, IMCusMsg.class);
                    if (cusMsg != null) {
                        String messageType = cusMsg.getType();
                        if (ImConversationUtils.isSpecialMsgType2222(messageType)) {
                            // 顶部通知，仅处理60秒内的消息
                            CusPushBody pushBody = GsonUtil.fromJson2(cusMsg.getBody(), CusPushBody.class);
                            // The 60-second window is measured from the body's bizTime, not the
                            // message timestamp. A bizTime 40 seconds old shows the notice and
                            // marks the message read, while one 70 seconds old does nothing.
                            if (pushBody != null && ((System.currentTimeMillis() / 1000 - pushBody.getBizTime()) < 60)) {
                                PushTopNoticeUtil.getInstance().showWithDuration(ActivityUtils.getTopActivity(), pushBody, cusMsg.getStayDuration());
                                //会话标记已读
                                SessionDataUtils.markReadIM(timMessage);
                            }
                        } else if (ImConversationUtils.isSpecialMsgType2223(messageType)) {
                            // 系统消息：会话转交
                            CusSystemBody systemBody = GsonUtil.fromJson2(cusMsg.getBody(), CusSystemBody.class);
                            if (systemBody != null && systemBody.getOpType() == 8) {
                                // A transfer prompt appears only for opType 8, when the first
                                // operated user is the logged-in user and the message is at most
                                // 600 seconds old (inclusive, unlike the strict limits above).
                                if (ValueUtils.isNotEmptyCollection(systemBody.getOperatoredUserList()) && IMDataUtils.getLoginUserId().equals(systemBody.getOperatoredUserList().get(0))
                                        && ((System.currentTimeMillis() / 1000 - timMessage.timestamp()) <= 600)) {
                                    // The dialog waits for the objectId user's profile to load,
                                    // and the read mark is set inside that callback, so both
                                    // depend on onUserLoaded being called.
                                    IMProfileUtils.loadUserModel(systemBody.getObjectId(), new IMUserCallback() {
                                        @Override
                                        public void onUserLoaded(IMUserModel userModel) {
                                            WwdzCommonDialog.newInstance()
                                                    .setTitle("会话转交提醒")
                                                    .setContent("收到来自\"" + userModel.getNickName() + "\"的会话转交，请尽快处理")
                                                    .setLeftAction("稍后处理").setLeftActionListener(dialog -> handleLater(systemBody, dialog))
                                                    .setCommonAction("立即查看").setCommonActionListener(dialog -> handleNow(systemBody, dialog))
                                                    .setCanDismissOutSide(false)
                                                    .setCanCancel(false).show(ActivityUtils.getTopActivity());
                                            //会话标记已读
                                            SessionDataUtils.markReadIM(timMessage);
                                        }
                                    });
                                }
                            }
                        } else if (ImConversationUtils.isSpecialMsgType2232(messageType)) {
                            // 通知刷新会话
                            EventBus.getDefault().post(new EventMessage<>(8030));
                            // This route marks the message read unconditionally after posting
                            // event 8030.
                            SessionDataUtils.markReadIM(timMessage);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 稍后处理，则接单且不跳转页面
     */
    private void handleLater(CusSystemBody systemBody, WwdzCommonDialog dialog) {
        // Accepts the transfer with jumpToChat false, passing opUserId as the transferred user and
        // objectId as the current user.
        requestAgreeTransfer(systemBody.getOpUserId(), systemBody.getObjectId(), false);
    }

    /**
     * 立即查看，则接单且跳转对应的会话页面
     */
    private void handleNow(CusSystemBody systemBody, WwdzCommonDialog dialog) {
        // Same request as handleLater but with jumpToChat true, so on success the chat with
        // opUserId opens unless it is already on screen.
        requestAgreeTransfer(systemBody.getOpUserId(), systemBody.getObjectId(), true);
    }

    /**
     * 会话刷新通知
     */
    @Override
    public void onRefreshConversation(List<TIMConversation> list) {
        super.onRefreshConversation(list);
        // Nothing happens while IM is unavailable. Unlike the other callbacks, this one has no
        // try/catch, so an exception from the helpers propagates to its caller.
        if (!IMDataUtils.isImAvailable()) return;
        if (ImConversationUtils.isChildSessionConversation(list)) {
            // Only the first conversation's peer is saved before event 1017 is posted.
            IMConfigHelper.getInstance().saveServiceLastUid(list.get(0).getPeer());
            EventBusUtils.postEvent(new EventMessage<>(1017));
        }
    }
}
