/*
 * Shows a one-to-one chat screen. initView resets the layout and loads its top card, then starts
 * separate network loads for chat info, an agreed-price pop-up and shortcut replies; each of those
 * callbacks stops early when isFragmentEnable() is false. The chat-info response fills
 * chatInfoModel and rewrites chatInfo (id, shop, name, item, child sessions), and both then drive
 * the title bar, the input-more actions, the rate dialog and the alert sound restored on resume.
 * onNewMessages filters incoming IM messages by peer and parses custom ones to refresh data, lock
 * or unlock input, or move the session to another user. receiveEvent routes bus events that send
 * messages, refresh data or insert local tip cards.
 */
package com.torbenia.wwdz.ui.im.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.ImPushConfig;
import com.torbenia.wwdz.ui.im.activity.ChatServiceActivity;
import com.torbenia.wwdz.ui.im.cusmsg.bean.BargainBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusSystemBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.P2pHandleBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.SimpleTipsBody;
import com.torbenia.wwdz.ui.im.dialog.AgreedPricePopDialog;
import com.torbenia.wwdz.ui.im.dialog.ChatMoreDialog;
import com.torbenia.wwdz.ui.im.dialog.CreateCouponDialog;
import com.torbenia.wwdz.ui.im.dialog.SelectGoodsDialog;
import com.torbenia.wwdz.ui.im.dialog.SelectOrderDialog;
import com.torbenia.wwdz.ui.im.dialog.SendRateDialog;
import com.torbenia.wwdz.ui.im.model.ChatRecommendGoodsModel;
import com.torbenia.wwdz.ui.im.model.IMChatInfoModel;
import com.torbenia.wwdz.ui.im.model.IMPopWinModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.subaccount.model.ShortcutModel;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.im.utils.ImCacheUtils;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.ui.order.view.LiveFloatView;
import com.torbenia.wwdz.uikit.base.ITitleBarLayout;
import com.torbenia.wwdz.uikit.callback.IMUserCallback;
import com.torbenia.wwdz.uikit.model.IMUserModel;
import com.torbenia.wwdz.uikit.model.SendMessageBean;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.inputmore.InputMoreAction;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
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
 * Relies on mChatLayout and chatInfo, which it does not declare itself. Build it with newInstance
 * or newInstanceWithTitle so the arguments bundle carries the ChatInfo.
 */
public class C2CChatRoomFragment extends BaseChatRoomFragment {

    /**
     * Floating live-room badge. It keeps its layout state until loadChatInfo finds live info whose
     * isLiving() is true; then it becomes visible and gets the room id.
     */
    @BindView(2131298867)
    LiveFloatView liveFloatView;

    /**
     * Force-transfer guide overlay. showGuideForceTransfer shows it only while the stored
     * preference flag is still true.
     */
    @BindView(2131300005)
    RelativeLayout rlGuideForceTransfer;

    /**
     * Last chat-info model from the server. It stays null until loadChatInfo succeeds with data,
     * so readers here check for null or run only after that success.
     */
    private IMChatInfoModel chatInfoModel;

    /**
     * Set by the first chat-info response that carries tool info, and not reset in this class. A
     * later reload, such as the one for opType 16, therefore does not append a second set of
     * input-more actions.
     */
    private boolean moreActionsAdded;

    /**
     * Does the same thing as reloadMessages. It is used as the delayed task after a type-5 handle
     * message.
     */
    private void refreshChatLayout() {
        mChatLayout.refreshMessageList();
    }

    /**
     * Keeps the title visible by passing hideTitle as false.
     */
    public static C2CChatRoomFragment newInstance(ChatInfo info) {
        return newInstanceWithTitle(info, false);
    }

    /**
     * Puts the state in the arguments bundle so the system can recreate the fragment with the same
     * ChatInfo. ChatInfo goes in through putSerializable.
     */
    public static C2CChatRoomFragment newInstanceWithTitle(ChatInfo info, boolean hideTitle) {
        C2CChatRoomFragment fragment = new C2CChatRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_chat_info", info);
        bundle.putBoolean("param_no_title", hideTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inserts a local custom tip card built from the server template stored at key index. The int
     * payload becomes the string key, so 3 looks up "3". An index of zero or less, a missing
     * model, an empty template map or empty template text leaves the chat unchanged.
     */
    private void sendTipsMessage(int index) {
        try {
            if (index > 0) {
                if (ValueUtils.isNotEmptyObject(chatInfoModel) && ValueUtils.isNotEmptyMap(chatInfoModel.getTemplate())
                        && ValueUtils.isNotEmptyText((CharSequence) chatInfoModel.getTemplate().get(index + ""))) {
                    IMCusMsg msg = new IMCusMsg();
                    msg.setType("2244");
                    // The template value is JSON text. It is parsed into SimpleTipsBody and turned
                    // back into a JSON tree, so the body nests as an object instead of a quoted
                    // string.
                    msg.setBody(GsonUtil.getGson().toJsonTree(
                            GsonUtil.fromJson2((String) chatInfoModel.getTemplate().get(index + ""), SimpleTipsBody.class)));
                    // The message is inserted into the C2C conversation for chatInfo's id rather
                    // than sent. notifyMessagesChanged then makes the list show it.
                    TIMMessage message = IMDataUtils.createLocalCustomMessage(chatInfo.getId(),
                            GsonUtil.toJson2(msg));
                    if (message != null) {
                        mChatLayout.getChatManager().insertLocalMessage(
                                IMDataUtils.getConversation2(TIMConversationType.C2C, chatInfo.getId()), message);
                        mChatLayout.notifyMessagesChanged();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including template text that does not parse, is only logged, and no
            // card appears.
            e.printStackTrace();
        }
    }

    /**
     * Shows the overlay until the first touch. ACTION_DOWN hides it and stores false under the
     * preference key, so later calls skip it. The default of true means the guide appears when
     * nothing has been stored yet.
     */
    private void showGuideForceTransfer() {
        if (PreferenceUtil.getInstance().getBooleanOrDefault("sp_im_guide_force_transfer", true)) {
            rlGuideForceTransfer.setVisibility(View.VISIBLE);
            rlGuideForceTransfer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        rlGuideForceTransfer.setVisibility(View.GONE);
                        PreferenceUtil.getInstance().putBoolean("sp_im_guide_force_transfer", Boolean.FALSE);
                    }
                    // Returns false, so the listener does not consume the touch; only the
                    // hide-and-remember side effect is added.
                    return false;
                }
            });
        }
    }

    /**
     * Inserts a local card whose body is the quick-info object from the last chat-info response.
     * It requires chatInfoModel to be set, which holds because it is only scheduled from
     * loadChatInfo's success after the assignment. Any exception is logged.
     */
    private void sendQuickInfoMessage() {
        try {
            IMCusMsg msg = new IMCusMsg();
            msg.setType("2257");
            msg.setBody(GsonUtil.getGson().toJsonTree(chatInfoModel.getQuickInfo()));
            TIMMessage message = IMDataUtils.createLocalCustomMessage(chatInfo.getId(), GsonUtil.toJson2(msg));
            if (message != null) {
                mChatLayout.getChatManager().insertLocalMessage(
                        IMDataUtils.getConversation2(TIMConversationType.C2C, chatInfo.getId()), message);
                mChatLayout.notifyMessagesChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only to the peer whose id equals ImPushConfig.chatId. When the push config is
     * enabled, input is unlocked by clearing the no-edit tip; otherwise the input shows a tip
     * saying the broadcast assistant is not enabled.
     */
    private void updateBroadcastAssistantTip() {
        if (ImPushConfig.chatId.equals(chatInfo.getId())) {
            if (ImPushConfig.enabled) {
                mChatLayout.getInputLayout().setNoEditTips(null);
            } else {
                mChatLayout.getInputLayout().setNoEditTips("群发助手未启用");
            }
        }
    }

    /**
     * Fetches chat info for the current peer, item, origin and extra JSON. On success it stores
     * the model, rewrites chatInfo from it, then rebuilds the title bars, input, tools and
     * banners. The id, shop and name updates come before updateTitleBar, updateRightTitleBar and
     * setupChatIfLoggedIn, so those calls see the server's values.
     */
    private void loadChatInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", chatInfo.getId());
        params.put("itemId", chatInfo.getItemId());
        params.put("from", chatInfo.getFrom());
        params.put("extra", chatInfo.getExtraJson());
        WwdzNet.getInstance().createService(IMApiService.class).getChatInfoByUserId(params).subscribe(
                new WwdzObserver<WwdzNetResponse<IMChatInfoModel>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<IMChatInfoModel> wwdzNetResponse) {
                // The response can arrive after the fragment is no longer usable. The callback
                // then returns without touching any views.
                if (!isFragmentEnable()) {
                    return;
                }

                if (wwdzNetResponse.getData() != null) {
                    chatInfoModel = wwdzNetResponse.getData();
                    // Static alert-sound target for this chat. onPause clears it and onResume sets
                    // it again from the stored model.
                    ImPushConfig.defaultTarget = wwdzNetResponse.getData().getCustomAlertSound();
                    mChatLayout.getMessageLayout().setAvatarShow(wwdzNetResponse.getData().isShowAvatar());
                    // 需要更新chatInfo里的id
                    chatInfo.setId(wwdzNetResponse.getData().getCustomerId());
                    chatInfo.setShopId(wwdzNetResponse.getData().getShopId());
                    if (!TextUtils.isEmpty(wwdzNetResponse.getData().getSessionName())) {
                        // 服务器返回的会话名称不为空，需要修改成该会话名称
                        chatInfo.setChatName(wwdzNetResponse.getData().getSessionName());
                        // Only a ChatServiceActivity host gets the session name as its service
                        // title. The chat's own title bar is updated by updateTitleBar below.
                        if (getActivity() instanceof ChatServiceActivity) {
                            ((ChatServiceActivity) getActivity()).setServiceTitle(
                                    wwdzNetResponse.getData().getSessionName());
                        }
                    }
                    // These child session ids widen the peer filter in onNewMessages.
                    chatInfo.setChildSessionIds(wwdzNetResponse.getData().getChildSessionIds());
                    updateTitleBar();
                    updateRightTitleBar();
                    // Runs after chatInfo already carries the server's id, shop, name and child
                    // sessions, but before the bargain item override below.
                    setupChatIfLoggedIn();

                    // A bargain item with a non-empty id replaces the item id and price taken from
                    // the launch arguments. A null item or an empty id keeps the original values.
                    if (wwdzNetResponse.getData().getBargainItem() != null && !TextUtils
                            .isEmpty(wwdzNetResponse.getData().getBargainItem().getItemId())) {
                        chatInfo.setItemId(wwdzNetResponse.getData().getBargainItem().getItemId());
                        chatInfo.setItemPrice(wwdzNetResponse.getData().getBargainItem().getSalePrice());
                    }

                    // The whole model goes to the bottom input; the top tip text and its jump url
                    // go to the tips banner.
                    mChatLayout.setBottomInput(wwdzNetResponse.getData());
                    mChatLayout.setTopTips(wwdzNetResponse.getData().getChatTopTips(),
                            wwdzNetResponse.getData().getChatTopJumpUrl());

                    // 更新拉黑
                    if (wwdzNetResponse.getData().getCode() == 120013) {
                        mChatLayout.showBlackInfo(wwdzNetResponse.getData().getBlackInfo());
                    }
                    // The badge appears only when live info exists and is live. It gets a label
                    // meaning "live now", the room id, and its animation.
                    if (wwdzNetResponse.getData().getLiveInfo() != null && wwdzNetResponse.getData().getLiveInfo()
                            .isLiving()) {
                        liveFloatView.setVisibility(View.VISIBLE);
                        liveFloatView.setLiveStatusText("直播中");
                        liveFloatView.setLiveRoomId(wwdzNetResponse.getData().getLiveInfo().getRoomId());
                        liveFloatView.loadAnimal();
                    }
                    if (wwdzNetResponse.getData().getToolInfo() != null) {
                        // A null or empty quick-action list leaves the quick action bar in its
                        // current visibility. Otherwise the bar is filled and shows the follow
                        // tips bubble.
                        if (ValueUtils.isNotEmptyCollection(
                                wwdzNetResponse.getData().getToolInfo().getQuickActionBar())) {
                            mChatLayout.getQuickActionLayout().setVisibility(View.VISIBLE);
                            mChatLayout.getQuickActionLayout().setData(
                                    wwdzNetResponse.getData().getToolInfo().getQuickActionBar());
                            mChatLayout.getQuickActionLayout().showBubble(
                                    wwdzNetResponse.getData().getToolInfo().getFollowTips());
                        }
                        // Reads the old flag and sets it at once, so all six checks below share
                        // one decision. A later response with tool info then adds nothing.
                        boolean addMoreActions = !moreActionsAdded;
                        moreActionsAdded = true;
                        if (addMoreActions && wwdzNetResponse.getData().getToolInfo().isShowSendItem()) {
                            // Send-goods action: opens SelectGoodsDialog over this fragment.
                            InputMoreAction action = new InputMoreAction();
                            action.setIconResId(R.mipmap.ic_chat_send_goods);
                            action.setTitleResId(R.string.chat_send_goods);
                            action.setClickAction(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap that ClickFilter.isQuickClick() flags is ignored, so a
                                    // rapid double tap does not open the dialog twice.
                                    if (ClickFilter.isQuickClick()) {
                                        return;
                                    }
                                    SelectGoodsDialog.newInstance().show(C2CChatRoomFragment.this);
                                }
                            });
                            mChatLayout.getInputLayout().addInputMoreAction(action);
                        }
                        if (addMoreActions && wwdzNetResponse.getData().getToolInfo().isShowSelectOrder()) {
                            InputMoreAction action = new InputMoreAction();
                            action.setIconResId(R.mipmap.ic_chat_select_order);
                            action.setTitleResId(R.string.chat_send_order);
                            action.setClickAction(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickFilter.isQuickClick()) {
                                        return;
                                    }
                                    // Click tracking sits inside its own try block, so an
                                    // exception while reporting does not stop the order dialog
                                    // from opening. The new RelativeLayout only serves as the view
                                    // argument for the report.
                                    try {
                                        TrackViewData data = new TrackViewData();
                                        data.setButtonName("订单");
                                        data.setElement(RelativeLayout.class.getCanonicalName());
                                        TrackUtil.get().report().uploadElementClick(
                                                new RelativeLayout(getContext()), data);
                                    } catch (Exception e) {

                                    }
                                    SelectOrderDialog.newInstance().show(C2CChatRoomFragment.this);
                                }
                            });
                            mChatLayout.getInputLayout().addInputMoreAction(action);
                        }
                        if (addMoreActions && wwdzNetResponse.getData().getToolInfo().isShowSendRedPacket()) {
                            InputMoreAction action = new InputMoreAction();
                            action.setIconResId(R.mipmap.ic_chat_red_packet);
                            action.setTitleResId(R.string.chat_send_red_packets);
                            action.setClickAction(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickFilter.isQuickClick()) {
                                        return;
                                    }

                                    // Routes to the red-packet screen for chatInfo's current id,
                                    // which the server's customer id may have replaced.
                                    WWDZRouterJump.toImSendRedPacket(chatInfo.getId());
                                }
                            });
                            mChatLayout.getInputLayout().addInputMoreAction(action);
                        }
                        if (addMoreActions && wwdzNetResponse.getData().getToolInfo().isShowSendCoupon()) {
                            InputMoreAction action = new InputMoreAction();
                            action.setIconResId(R.mipmap.ic_chat_coupon);
                            action.setTitleResId(R.string.chat_create_coupon);
                            action.setClickAction(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickFilter.isQuickClick()) {
                                        return;
                                    }
                                    CreateCouponDialog.newInstance().show(C2CChatRoomFragment.this);
                                }
                            });
                            mChatLayout.getInputLayout().addInputMoreAction(action);
                        }
                        if (addMoreActions && wwdzNetResponse.getData().getToolInfo().isShowRate()) {
                            InputMoreAction action = new InputMoreAction();
                            action.setIconResId(R.mipmap.ic_chat_rate);
                            action.setTitleResId(R.string.chat_rate);
                            action.setClickAction(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickFilter.isQuickClick()) {
                                        return;
                                    }
                                    // Tracked the same way as the order action, under its own
                                    // button name.
                                    try {
                                        TrackViewData data = new TrackViewData();
                                        data.setButtonName("发起评价");
                                        data.setElement(RelativeLayout.class.getCanonicalName());
                                        TrackUtil.get().report().uploadElementClick(
                                                new RelativeLayout(getContext()), data);
                                    } catch (Exception e) {

                                    }
                                    // The rate dialog needs the employee id and name from the
                                    // model. With no model loaded, the tap does nothing.
                                    if (chatInfoModel != null) {
                                        SendRateDialog.newInstance().setEmployeeId(chatInfoModel.getCustomerId())
                                                .setEmployeeName(chatInfoModel.getCustomerName()).show(
                                                C2CChatRoomFragment.this);
                                    }
                                }
                            });
                            mChatLayout.getInputLayout().addInputMoreAction(action);
                        }
                        if (addMoreActions && wwdzNetResponse.getData().getToolInfo().isShowOtherItem()) {
                            InputMoreAction action = new InputMoreAction();
                            action.setIconResId(R.mipmap.ic_chat_other_goods);
                            action.setTitleResId(R.string.chat_other_goods);
                            // Both this action and the dialog it opens are flagged with
                            // setOther(true), unlike the plain send-goods action above.
                            action.setOther(true);
                            action.setClickAction(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickFilter.isQuickClick()) {
                                        return;
                                    }
                                    SelectGoodsDialog.newInstance().setOther(true).show(
                                            C2CChatRoomFragment.this);
                                }
                            });
                            mChatLayout.getInputLayout().addInputMoreAction(action);
                        }
                    }

                    // The force-transfer guide needs both code 120014 and the show-force-icon
                    // flag.
                    if (wwdzNetResponse.getData().getCode() == 120014 && wwdzNetResponse.getData().isShowForceIcon()) {
                        showGuideForceTransfer();
                    }

                    // The recommendation card is fetched only when the server sets this flag.
                    if(wwdzNetResponse.getData().isShowRecommendItem()) {
                        loadRecommendItem();
                    }

                    if (wwdzNetResponse.getData().getQuickInfo() != null && ValueUtils.isNotEmptyCollection(
                            wwdzNetResponse.getData().getQuickInfo().getQuickWords())) {
                        // Posted to the main thread after 1000 ms, and only when the quick info
                        // has at least one quick word.
                        MainThreadUtils.postDelayed(() -> sendQuickInfo(), 1000L);
                    }
                } else {
                    // Null data is treated as a failure: the server's message is shown as a toast
                    // and nothing is rebuilt.
                    ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<IMChatInfoModel> wwdzNetResponse) {
                if (!isFragmentEnable()) {
                    return;
                }
                // Transport or server errors become an error toast; chatInfo and the layout stay
                // as they were.
                ToastUtil.showErrorToast(type, wwdzNetResponse);
            }

            // Helper called by the delayed lambda; it forwards to the fragment's
            // sendQuickInfoMessage.
            private void sendQuickInfo() {
                sendQuickInfoMessage();
            }
        });
    }

    /**
     * Asks the server for a pop-up for this peer and item. Only type 2 with non-empty data is
     * handled: the data is parsed as an agreed-price bean and shown in AgreedPricePopDialog.
     * Failures are ignored without any message.
     */
    private void loadAgreedPricePop() {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", chatInfo.getId());
        params.put("itemId", chatInfo.getItemId());
        WwdzNet.getInstance().createService(IMApiService.class).getChatPopWinInfo(params).subscribe(
                new WwdzObserver<WwdzNetResponse<IMPopWinModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IMPopWinModel> wwdzNetResponse) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        // The data field holds JSON text, so an empty string is skipped before
                        // parsing.
                        if (wwdzNetResponse.getData() != null
                                && !TextUtils.isEmpty(wwdzNetResponse.getData().getData())
                                && wwdzNetResponse.getData().getType() == 2) {
                            IMPopWinModel.AgreedPricePopBean model = GsonUtil.fromJson2(
                                    wwdzNetResponse.getData().getData(),
                                    IMPopWinModel.AgreedPricePopBean.class);
                            AgreedPricePopDialog.newInstance().setAgreedPricePop(model).show(
                                    C2CChatRoomFragment.this);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type,
                            @Nullable WwdzNetResponse<IMPopWinModel> wwdzNetResponse) {

                    }
                });
    }

    /**
     * Loads the shortcut replies. A successful, non-empty result is copied into an ArrayList,
     * passed to the input layout, and followed by updateFastReplyState(false). On errors or an
     * empty list the input has no shortcuts.
     */
    private void loadShortcuts() {
        WwdzNet.getInstance().createService(IMApiService.class).getShortcut().subscribe(
                new WwdzObserver<WwdzNetResponse<List<ShortcutModel>>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<ShortcutModel>> wwdzNetResponse) {
                if (!isFragmentEnable()) {
                    return;
                }
                if (wwdzNetResponse.isSuccess() && ValueUtils.isNotEmptyCollection(wwdzNetResponse.getData())) {
                    ArrayList<ShortcutModel> shortcutModels = new ArrayList<>(wwdzNetResponse.getData());
                    mChatLayout.getInputLayout().setFastReplyList(shortcutModels);
                    mChatLayout.getInputLayout().updateFastReplyState(false);
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<ShortcutModel>> wwdzNetResponse) {

            }
        });
    }

    /**
     * Fetches recommended goods for the peer and passes non-null data to the chat layout. It is
     * called from the chat-info load and from type-4 handle messages.
     */
    private void loadRecommendItem() {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", chatInfo.getId());
        WwdzNet.getInstance().createService(IMApiService.class).getRecommendItemInfo(params).subscribe(
                new WwdzObserver<WwdzNetResponse<ChatRecommendGoodsModel>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ChatRecommendGoodsModel> wwdzNetResponse) {
                if (wwdzNetResponse.getData() != null) {
                    mChatLayout.setChatRecommendGoodsViewData(wwdzNetResponse.getData());
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType type,
                    @Nullable WwdzNetResponse<ChatRecommendGoodsModel> wwdzNetResponse) {

            }
        });
    }

    /**
     * Builds the right side of the title bar from chatInfoModel: a compact text button that opens
     * the jump url, and a more icon that opens ChatMoreDialog. The group is shown if either view
     * ends up visible; nothing is hidden here.
     */
    private void updateRightTitleBar() {
        TextView titleBar = mChatLayout.getChatTitleBar().getRightTitle();
        ImageView icon = mChatLayout.getChatTitleBar().getRightIcon();
        if (chatInfoModel != null && chatInfoModel.getRightIconVO() != null) {
            // Also copies the jump url into chatInfo, so code reading chatInfo sees the same
            // target as this button.
            chatInfo.setJumpUrl(chatInfoModel.getRightIconVO().getJumpUrl());
            ViewUtils.setViewVisible(titleBar, true);
            titleBar.setBackgroundResource(R.drawable.bg_chat_title_bar_buy_button);
            // Sizing: 12dp text, a minimum width of 48dp, 8dp side padding and a height of 24dp,
            // with the text centred.
            titleBar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            titleBar.setTextColor(ViewUtil.getColorById(R.color.color_white));
            titleBar.setGravity(Gravity.CENTER);
            titleBar.setText(chatInfoModel.getRightIconVO().getTitle());
            titleBar.setMinWidth(ViewUtil.dpToPx(48));
            titleBar.setPadding(ViewUtil.dpToPx(8), 0, ViewUtil.dpToPx(8), 0);
            // The height is changed on the existing layout params, so requestLayout is needed for
            // the new height to apply.
            titleBar.getLayoutParams().height = ViewUtil.dpToPx(24);
            titleBar.requestLayout();
            titleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    SchemeUtil.openUrl(getContext(), chatInfoModel.getRightIconVO().getJumpUrl());
                }
            });
        }
        if (chatInfoModel != null && chatInfoModel.isShowMoreIcon()) {
            ViewUtils.setViewVisible(icon, true);
            icon.setImageResource(R.mipmap.ic_chat_more);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }

                    ChatMoreDialog.newInstance().show(C2CChatRoomFragment.this);
                }
            });
        }
        // Either view being visible shows the group, including a view made visible by an earlier
        // call.
        if (ViewUtils.isViewVisible(titleBar) || ViewUtils.isViewVisible(icon)) {
            ViewUtils.setViewVisible(mChatLayout.getChatTitleBar().getRightGroup(), true);
        }
    }

    /**
     * Turns on sender names on both sides. It runs after each layout reset and on resume once the
     * model has loaded.
     */
    private void setNameVisible() {
        mChatLayout.getMessageLayout().setLeftNameVisible(true);
        mChatLayout.getMessageLayout().setRightNameVisible(true);
    }

    /**
     * Uses the chat name unless it is empty or the literal text "null". Otherwise it loads the
     * user profile by id and sets the nickname when it arrives, if the fragment is still usable.
     */
    private void updateTitleBar() {
        if (!TextUtils.isEmpty(chatInfo.getChatName())
                && !"null".equals(chatInfo.getChatName())) {
            mChatLayout.getChatTitleBar().setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        } else {
            IMProfileUtils.loadUserModel(chatInfo.getId(), new IMUserCallback() {
                @Override
                public void onUserLoaded(IMUserModel user) {
                    if (!isFragmentEnable()) {
                        return;
                    }
                    mChatLayout.getChatTitleBar().setTitle(user.getNickName(), ITitleBarLayout.POSITION.MIDDLE);
                }
            });
        }

        // The right group is shown when the model has a right icon or asks for the more icon; in
        // every other case, including before the model loads, it is hidden.
        if (chatInfoModel != null && (chatInfoModel.getRightIconVO() != null || chatInfoModel.isShowMoreIcon())) {
            mChatLayout.getChatTitleBar().showRightGroup();
        } else {
            mChatLayout.getChatTitleBar().hideRightGroup();
        }
    }

    /**
     * Reloads the message list. It runs on event 1056 and, 500 ms later, after special custom
     * message types.
     */
    private void reloadMessages() {
        mChatLayout.refreshMessageList();
    }

    /**
     * After the base reset, turns names on and loads the top card. A positive extraType with a
     * non-empty extraId, for example type 1 with id "42", loads a goods card; anything else, such
     * as type 0, loads the info card for the peer.
     */
    @Override
    protected void clearChatLayout() {
        super.clearChatLayout();
        setNameVisible();

        if (chatInfo.getExtraType() > 0 && !TextUtils.isEmpty(chatInfo.getExtraId())) {
            mChatLayout.getTopCardView().loadGoodsCard(chatInfo.getExtraType(), chatInfo.getExtraId(), chatInfo.getId(),
                    chatInfo.getSessionType());
        } else {
            mChatLayout.getTopCardView().loadInfoCard(chatInfo.getId(), chatInfo.getSessionType());
        }
    }

    /**
     * The layout is reset first, then three independent requests start and the broadcast tip is
     * applied right away. The callbacks can finish in any order, and each one checks
     * isFragmentEnable() before touching views.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        clearChatLayout();
        loadChatInfo();
        loadAgreedPricePop();
        loadShortcuts();
        updateBroadcastAssistantTip();
    }

    /**
     * Looks only at the first message in the batch and its first element. It accepts messages from
     * a fixed peer id, the current peer or any child session; others return at once. Accepted
     * messages refresh the list, and custom ones are decoded from UTF-8 JSON into IMCusMsg to pick
     * a branch below. Every path returns false, and any exception, including one from an empty
     * list, is logged.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        try {
            TIMMessage message = msgs.get(0);
            TIMElem elem = message.getElement(0);
            TIMConversation conversation = message.getConversation();
            if (conversation == null || conversation.getPeer() == null) {
                return false;
            }
            // 只处理指定会话、当前会话和子会话的消息
            if (!("19820679".equals(conversation.getPeer()) || chatInfo.getId().equals(
                    conversation.getPeer()) || chatInfo.getChildSessionIds().contains(conversation.getPeer()))) {
                return false;
            }

            mChatLayout.notifyMessagesChanged();

            if (elem.getType() == TIMElemType.Custom) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                IMCusMsg cusMsg = GsonUtil.fromJson2(new String(customElem.getData(), StandardCharsets.UTF_8),
                        IMCusMsg.class);
                if (cusMsg == null) {
                    return false;
                }
                // Message types that ImConversationUtils marks as special also trigger a full list
                // reload 500 ms later.
                if (ImConversationUtils.isSpecialMsgTypeB(cusMsg.getType())) {
                    MainThreadUtils.postDelayed(() -> reloadMessages(), 500);
                }

                if (ImConversationUtils.isSpecialMsgType2223(cusMsg.getType())) {
                    // System bodies switch on opType; a body that fails to parse ends handling
                    // with false.
                    CusSystemBody body = GsonUtil.fromJson2(cusMsg.getBody(), CusSystemBody.class);
                    if (body == null) {
                        return false;
                    }
                    // opType 3 unlocks input by clearing the no-edit tip.
                    if (body.getOpType() == 3) {
                        mChatLayout.getInputLayout().setNoEditTips(null);
                    } else if (body.getOpType() == 6) {
                        // opType 6 from another user with a non-empty object id stores that id
                        // through ImCacheUtils. An empty login id skips it.
                        String userId = IMDataUtils.getLoginUserId();
                        if (!TextUtils.isEmpty(userId) && !userId.equals(body.getOpUserId())
                                && !TextUtils.isEmpty(body.getObjectId())) {
                            ImCacheUtils.addStoredSessionA(body.getObjectId());
                        }
                    } else if (body.getOpType() == 9) {
                        // opType 9 where the current user is the operator: the chat moves to the
                        // first user in the operated list, and the chat manager gets the updated
                        // chatInfo. Where the current user is that first operated user, input is
                        // locked with a tip saying the session was handed over.
                        if (IMDataUtils.getLoginUserId().equals(body.getOpUserId())) {
                            if (ValueUtils.isNotEmptyCollection(body.getOperatoredUserList())) {
                                chatInfo.setId((String) body.getOperatoredUserList().get(0));
                                mChatLayout.getChatManager().setCurrentChatInfo(chatInfo);
                            }
                        } else {
                            if (IMDataUtils.getLoginUserId().equals(body.getOperatoredUserList().get(0))) {
                                mChatLayout.getInputLayout().setNoEditTips("该会话已转交，无法发送消息");
                            }
                        }
                    } else if (body.getOpType() == 15) {
                        // opType 15 follows the same pattern as opType 9. The operator switches to
                        // the first operated user, while that user has input unlocked.
                        if (IMDataUtils.getLoginUserId().equals(body.getOpUserId())) {
                            if (ValueUtils.isNotEmptyCollection(body.getOperatoredUserList())) {
                                chatInfo.setId((String) body.getOperatoredUserList().get(0));
                                mChatLayout.getChatManager().setCurrentChatInfo(chatInfo);
                            }
                        } else {
                            if (IMDataUtils.getLoginUserId().equals(body.getOperatoredUserList().get(0))) {
                                mChatLayout.getInputLayout().setNoEditTips(null);
                            }
                        }
                    } else if (body.getOpType() == 16) {
                        // opType 16 for the current user runs loadChatInfo again. Because
                        // moreActionsAdded is already set, the input-more panel does not grow.
                        if (IMDataUtils.getLoginUserId().equals(body.getOperatoredUserList().get(0))) {
                            loadChatInfo();
                        }
                    } else if (body.getOpType() == 14) {
                        // opType 14 from another user with a non-empty object id refreshes the
                        // chat data.
                        String userId = IMDataUtils.getLoginUserId();
                        if (!TextUtils.isEmpty(userId) && !userId.equals(body.getOpUserId())
                                && !TextUtils.isEmpty(body.getObjectId())) {
                            mChatLayout.refreshChatData();
                        }
                    }
                } else if ("2248".equals(cusMsg.getType())) {
                    // Handle bodies: type 4 reloads the recommendations, type 5 refreshes data now
                    // and the message list 500 ms later, and other types do nothing.
                    P2pHandleBody body = GsonUtil.fromJson2(cusMsg.getBody(), P2pHandleBody.class);
                    if (body == null) {
                        return false;
                    }
                    if (body.getType() == 4) {
                        loadRecommendItem();
                    } else if (body.getType() == 5) {
                        mChatLayout.refreshChatData();
                        MainThreadUtils.postDelayed(() -> refreshChatLayout(), 500);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clears the static alert-sound target while this chat is not in the foreground; onResume sets
     * it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        ImPushConfig.defaultTarget = null;
    }

    /**
     * Restores the model's alert sound and the sender names only if chat info has already loaded.
     * Before the first response it adds nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (chatInfoModel != null) {
            ImPushConfig.defaultTarget = chatInfoModel.getCustomAlertSound();
            setNameVisible();
        }
    }

    /**
     * Routes bus events by code after the base handling. 1043 casts its payload to BargainBody, so
     * a payload of another type throws. Code 1051 acts only on a SendMessageBean.
     */
    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 1043:
                requestCutPrice((BargainBody) event.getData());
                break;
            case 1051:
                if (event.getData() instanceof SendMessageBean) {
                    if (((SendMessageBean) event.getData()).getMessageInfo() != null) {
                        // A prepared message info is sent with false as its second argument;
                        // otherwise the bean's raw IM message is sent.
                        mChatLayout.sendMessage(((SendMessageBean) event.getData()).getMessageInfo(), false);
                    } else {
                        mChatLayout.sendTimMessage(((SendMessageBean) event.getData()).getMessage());
                    }
                }
                break;
            case 1035:
            case 1048:
            // Codes 1035, 1048 and 6105 all refresh the chat data.
            case 6105:
                mChatLayout.refreshChatData();
                break;
            case 1056:
                reloadMessages();
                break;
            case 1036:
                // The payload is cast to an int tip index, so a null or non-integer payload throws
                // here.
                sendTipsMessage((int) event.getData());
                break;
            case 1104:
                // Shows a toast meaning the network connection timed out and the user should try
                // again later.
                ToastUtil.showToastMessage("网络连接超时，请稍后再试");
                break;
            case 1103:
                applyChatInfo();
                break;
            case 1045:
                mChatLayout.getInputLayout().setNoEditTips(null);
                break;
            case 1044:
                mChatLayout.getInputLayout().disableInput();
                break;
            default:
                break;
        }
    }

    /**
     * Page title for this screen, meaning private chat.
     */
    @Override
    public String getPageTitle() {
        return "私聊";
    }
}
