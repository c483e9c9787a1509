/*
 * Runs a group chat screen on top of BaseChatRoomFragment. initView clears the chat layout and
 * starts two server requests. loadGroupInfo stores groupInfo and uses it to set the title,
 * title-bar actions, name visibility and bottom input, plus a goods card and an order action for
 * group type 5. loadRankRunNotice may show a notice that is dismissed for the rest of the day.
 * applyChatInfo also loads members through the IM SDK to store the user's role and the blocked
 * list. Group state is shared through groupInfo and the static GroupMemberCache lists, which
 * onDestroy clears.
 */
package com.torbenia.wwdz.ui.im.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.torbenia.wwdz.R;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.params.ParamStore;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.activity.GroupBroadInfoActivity;
import com.torbenia.wwdz.ui.im.cusmsg.bean.BargainBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusSystemBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.ProfileGroupInfo;
import com.torbenia.wwdz.ui.im.dialog.SelectOrderDialog;
import com.torbenia.wwdz.ui.im.model.IMGroupInfoModel;
import com.torbenia.wwdz.ui.im.model.RankRunModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.IMBlackListUtils;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.ui.im.view.ActionPopup;
import com.torbenia.wwdz.ui.im.view.GroupTaskTopView;
import com.torbenia.wwdz.uikit.base.ITitleBarLayout;
import com.torbenia.wwdz.uikit.callback.IMGroupCallback;
import com.torbenia.wwdz.uikit.component.CusNoticeLayout;
import com.torbenia.wwdz.uikit.model.IMGroupModel;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.inputmore.InputMoreAction;
import com.torbenia.wwdz.uikit.modules.group.info.GroupMemberCache;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 群聊 聊天fragment */
public class GroupChatRoomFragment extends BaseChatRoomFragment {

    /**
     * Task banner under the toolbar, made visible only when the loaded task info asks for a task
     * icon.
     */
    @BindView(R.id.group_task_top_view)
    GroupTaskTopView groupTaskTopView;
    /**
     * Popup created only in the quit-capable branch of updateTitleBarActions; stays null
     * otherwise, which the title-icon click handler and onDestroyView both check.
     */
    private ActionPopup groupMenu;
    /**
     * Last successful group info from loadGroupInfo, null until then, so onResume,
     * updateGroupTitle and showBlackListDialog test it before use; the blacklist callback updates
     * its black status in place.
     */
    private IMGroupInfoModel groupInfo;

    private void loadRankRunNotice() {
        // The dynamicAction body carries a fixed className/classMethod pair and, under "param",
        // the group id serialized to a JSON string.
        Map<String, Object> param = new HashMap<>();
        param.put("className", "imRankDynamic");
        param.put("classMethod", "rankRunNew");
        ParamStore.ParamBuilder paramBuilder = ParamStore.getShared();
        paramBuilder.with("groupId", chatInfo.getId());
        param.put("param", GsonUtil.toJson2(paramBuilder.takeParams()));
        WwdzNet.getInstance()
                .createService(IMApiService.class)
                .dynamicAction(param)
                .subscribe(
                        new WwdzObserver<WwdzNetResponse<RankRunModel>>(getContext()) {
                            @Override
                            public void onSuccess(
                                    @NonNull WwdzNetResponse<RankRunModel> response) {
                                // Stops before touching any view when isFragmentEnable reports the
                                // fragment is no longer usable.
                                if (!isFragmentEnable()) {
                                    return;
                                }
                                // The notice needs a successful response with non-empty
                                // floatContent; any other outcome leaves the notice layout
                                // untouched.
                                if (response.isSuccess()
                                        && response.getData() != null
                                        && ValueUtils.isNotEmptyText(
                                                response.getData().getFloatContent())) {
                                    // The stored value is the string WwdzDateUtils.getCurrentDate
                                    // returned when the user last closed or tapped the notice.
                                    String messageNoticeTime =
                                            PreferenceUtil.getInstance()
                                                    .getString("im_group_notice_time");
                                    // Shows the notice when nothing is stored or the stored string
                                    // differs from today's getCurrentDate. If the user dismissed
                                    // it earlier today, both strings match and the notice stays
                                    // hidden until getCurrentDate returns a different string.
                                    if (TextUtils.isEmpty(messageNoticeTime)
                                            || (!TextUtils.isEmpty(messageNoticeTime)
                                                    && !messageNoticeTime.equals(
                                                            WwdzDateUtils.getCurrentDate()))) {
                                        mChatLayout.getCusNoticeLayout().setVisibility(View.VISIBLE);
                                        mChatLayout.getCusNoticeLayout()
                                                .setData(response.getData().getFloatContent());
                                        mChatLayout.getCusNoticeLayout()
                                                .setNoticeClickListener(
                                                        new CusNoticeLayout.NoticeListener() {
                                                            @Override
                                                            public void onClose() {
                                                                // Closing only records today's date; it does not
                                                                // hide the layout here, unlike onContentClick.
                                                                PreferenceUtil.getInstance()
                                                                        .putString(
                                                                                "im_group_notice_time",
                                                                                WwdzDateUtils
                                                                                        .getCurrentDate());
                                                            }

                                                            @Override
                                                            public void onContentClick() {
                                                                // Tapping the content hides the notice, records
                                                                // today's date so it won't reappear today, then
                                                                // opens floatUrl in a web page only if that URL is
                                                                // non-empty.
                                                                mChatLayout.getCusNoticeLayout()
                                                                        .setVisibility(View.GONE);
                                                                PreferenceUtil.getInstance()
                                                                        .putString(
                                                                                "im_group_notice_time",
                                                                                WwdzDateUtils
                                                                                        .getCurrentDate());
                                                                if (ValueUtils.isNotEmptyText(
                                                                        response.getData()
                                                                                .getFloatUrl())) {
                                                                    WWDZRouterJump.toWebH5(
                                                                            GroupChatRoomFragment.this.getContext(),
                                                                            response.getData()
                                                                                    .getFloatUrl());
                                                                }
                                                            }
                                                        });
                                    }
                                }
                            }

                            // Failures are ignored, so the notice simply does not appear.
                            @Override
                            public void onFailure(
                                    WwdzNetErrorType errorType,
                                    WwdzNetResponse<RankRunModel> response) {}
                        });
    }

    // 更新标题右侧菜单（根据群聊类型/权限动态显示不同操作）
    private void updateTitleBarActions(final IMGroupInfoModel data) {
        // Exactly one of three branches runs: type 5 gets the blacklist icon, quit-capable groups
        // get a popup menu, and all others get separate notification and ranking entries.
        final TextView rightWord = mChatLayout.getChatTitleBar().getRightTitle();
        final ImageView rightIcon = mChatLayout.getChatTitleBar().getRightIcon();
        // For group type 5 the icon appears only when c2c.groupInfoVO is present, because
        // showBlackListDialog needs that object.
        if (data.getGroupType() == 5) {
            if (data.getC2c() != null && data.getC2c().getGroupInfoVO() != null) {
                ViewUtils.setVisible(rightIcon, true);
                // Same icon resource the quit-menu branch uses.
                rightIcon.setImageResource(2131624216);
                rightIcon.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Ignores clicks that ClickFilter.isQuickClick flags, so repeated
                                // taps open only one dialog.
                                if (ClickFilter.isQuickClick()) {
                                    return;
                                }

                                showBlackListDialog();
                            }
                        });
            }
        } else {
            // Quit-capable groups show neither the notification icon nor the ranking text; the
            // popup's confirm opens the broadcast info page and its cancel asks to quit.
            if (data.isCanQuitGroup()) {
                // Each call builds a new popup and overwrites the previous reference.
                groupMenu = new ActionPopup(getContext());
                groupMenu.setOnConfirmListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GroupBroadInfoActivity.jumpToPage(
                                        getContext(), chatInfo.getId());
                            }
                        });
                groupMenu.setOnCancelListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showQuitGroupDialog();
                            }
                        });
                ViewUtils.setVisible(rightIcon, true);
                rightIcon.setImageResource(2131624216);
                rightIcon.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (ClickFilter.isQuickClick()) {
                                    return;
                                }
                                // Guards against groupMenu being null before the popup is shown
                                // under the title bar.
                                if (groupMenu != null) {
                                    groupMenu.showAt(mChatLayout.getChatTitleBar());
                                }
                            }
                        });
            } else {
                // Notification icon opens the same broadcast info page as the popup's confirm
                // action.
                if (data.isShowGroupNotification()) {
                    ViewUtils.setVisible(rightIcon, true);
                    rightIcon.setImageResource(2131624062);
                    rightIcon.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (ClickFilter.isQuickClick()) {
                                        return;
                                    }
                                    GroupBroadInfoActivity.jumpToPage(
                                            getContext(), chatInfo.getId());
                                }
                            });
                }

                // Ranking link is shown as right-side text with an end drawable; the click opens
                // rankingUrl from the data captured at setup.
                if (!TextUtils.isEmpty(data.getRankingUrl())) {
                    ViewUtils.setVisible(rightWord, true);
                    ViewUtil.setEndDrawableRes(rightWord, 2131624063);
                    rightWord.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (ClickFilter.isQuickClick()) {
                                        return;
                                    }
                                    WWDZRouterJump.toWebH5(getContext(), data.getRankingUrl());
                                }
                            });
                }
            }
        }
        // Reveals the right group when either control became visible; nothing in this method hides
        // it.
        if (ViewUtils.isVisible(rightWord) || ViewUtils.isVisible(rightIcon)) {
            ViewUtils.setVisible(mChatLayout.getChatTitleBar().getRightGroup(), true);
        }
    }

    // 加载群成员列表，缓存当前用户角色及按角色筛选出的成员
    private void loadGroupMembers() {
        // Members are fetched from the IM SDK by group id, not through IMApiService like the other
        // loads.
        TIMGroupManager.getInstance()
                .getGroupMembers(
                        chatInfo.getId(),
                        new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                            @Override
                            public void onError(int code, String desc) {
                                // Codes 9501 to 9520 are treated as connectivity problems and get
                                // a toast; any other code opens a dialog saying the user was
                                // removed, and its button finishes the activity.
                                if (ImConversationUtils.isCodeInRange9501To9520(code)) {
                                    ToastUtil.showToastMessage("请检查网络连接是否正常");
                                } else {
                                    WwdzCommonDialog.newInstance()
                                            .setTitle("提示")
                                            .setContent(
                                                    "抱歉，您已被移出该群" + (code == 10007 ? "！" : "【" + code + "】"))
                                            .setCommonAction("知道了")
                                            .setCommonActionListener(
                                                    dialog -> finishActivity())
                                            .show(getContext());
                                }
                                // Reports the removal on both branches; the catch swallows any
                                // exception so reporting cannot break the error path.
                                try {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("groupId", chatInfo.getId());
                                    params.put(
                                            "groupName", mChatLayout.getChatTitleBar().getMiddleTitle().getText().toString());
                                    params.put("errCode", code);
                                    params.put("errMsg", desc);
                                    TrackUtil.get().report().uploadAndroidTrack("IM移出群组", params);
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                                if (!isFragmentEnable()) {
                                    return;
                                }
                                // Stays 0 if the logged-in user is not in the returned list.
                                int role = 0;
                                List<String> needRejectMembers = new ArrayList<>();
                                String loginUserId = IMDataUtils.getLoginUserId();
                                for (TIMGroupMemberInfo i : timGroupMemberInfos) {
                                    // Null entries are skipped, and if the user appears more than
                                    // once, the last match sets the role.
                                    if (i != null && loginUserId.equals(i.getUser())) {
                                        role = i.getRole();
                                    }
                                    // Collects every member whose role IMProfileUtils.isRejectCode
                                    // accepts; these ids become the blocked list.
                                    if (i != null && IMProfileUtils.isRejectCode(i.getRole())) {
                                        needRejectMembers.add(i.getUser());
                                    }
                                }

                                // Role is saved under "im_key_user_role" and the blocked list is
                                // handed to GroupMemberCache before refreshMemberRole runs.
                                PreferenceUtil.getInstance().putInt("im_key_user_role", role);
                                GroupMemberCache.setBlocked(needRejectMembers);
                                mChatLayout.refreshMemberRole();
                            }
                        });
    }

    // 加载群信息，设置群标题、标题栏操作及输入区
    private void loadGroupInfo() {
        // Requests group info by the chat id; the response drives most of the screen's setup.
        Map<String, Object> param = new HashMap<>();
        param.put("groupId", chatInfo.getId());
        WwdzNet.getInstance()
                .createService(IMApiService.class)
                .getGroupInfo(param)
                .subscribe(
                        new WwdzObserver<WwdzNetResponse<IMGroupInfoModel>>(getContext()) {
                            @Override
                            public void onFailure(
                                    WwdzNetErrorType errorType,
                                    WwdzNetResponse<IMGroupInfoModel> response) {
                                // Error toast is shown only when isFragmentEnable is true.
                                if (!isFragmentEnable()) {
                                    return;
                                }
                                ToastUtil.showErrorToast(errorType, response);
                            }

                            @Override
                            public void onSuccess(
                                    @NonNull WwdzNetResponse<IMGroupInfoModel> response) {
                                if (!isFragmentEnable()) {
                                    return;
                                }
                                // A response without data only shows the server message at the end
                                // of this method.
                                if (response.getData() != null) {
                                    // Must be assigned before updateGroupTitle, which reads
                                    // groupInfo to decide whether to show the title bar's right
                                    // area.
                                    groupInfo = response.getData();
                                    mChatLayout.getMessageLayout().setAvatarShow(true);
                                    // Group leaders are stored as GroupMemberCache's muted list,
                                    // which onDestroy clears.
                                    GroupMemberCache.setMuted(
                                            response.getData().getGroupLeaders());
                                    updateGroupTitle(response.getData().getGroupType());
                                    updateTitleBarActions(response.getData());
                                    updateNameVisibility(response.getData().getGroupType());
                                    // Item id and sale price are copied into chatInfo only when
                                    // the c2c item info has a non-empty item id; otherwise
                                    // chatInfo keeps its earlier values.
                                    if (response.getData().getC2c() != null
                                            && response.getData().getC2c().getItemInfo() != null
                                            && !TextUtils.isEmpty(
                                                    response.getData()
                                                            .getC2c()
                                                            .getItemInfo()
                                                            .getItemId())) {
                                        chatInfo.setItemId(
                                                response.getData().getC2c().getItemInfo().getItemId());
                                        chatInfo.setItemPrice(
                                                response.getData()
                                                        .getC2c()
                                                        .getItemInfo()
                                                        .getSalePrice());
                                    }

                                    // Adds the toolbar top margin before the task view is filled
                                    // in and shown; without task info or showTaskIcon it stays in
                                    // its layout state.
                                    if (response.getData().getTaskInfo() != null
                                            && response.getData()
                                                    .getTaskInfo()
                                                    .isShowTaskIcon()) {
                                        ViewUtil.addToolbarTopMargin(groupTaskTopView);
                                        groupTaskTopView.setData(response.getData().getTaskInfo());
                                        groupTaskTopView.setVisibility(View.VISIBLE);
                                    }
                                    mChatLayout.setBottomInput(response.getData());
                                    // Type 5 also loads the goods card and adds an order entry to
                                    // the input's more-actions area.
                                    if (response.getData().getGroupType() == 5) {
                                        mChatLayout.getTopCardView()
                                                .loadGoodsCard(3, "", chatInfo.getId(), chatInfo.getSessionType());

                                        // This action is added on each successful load of a type-5
                                        // group.
                                        InputMoreAction action = new InputMoreAction();
                                        action.setIconResId(2131231908);
                                        action.setTitleId(2131821516);
                                        action.setOnClickListener(
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        if (ClickFilter.isQuickClick()) {
                                                            return;
                                                        }
                                                        // Click tracking uses a new RelativeLayout as the
                                                        // reported element; any exception is swallowed so
                                                        // the order dialog still opens.
                                                        try {
                                                            TrackViewData trackViewData =
                                                                    new TrackViewData();
                                                            trackViewData.setButtonName(
                                                                    "订单");
                                                            trackViewData.setElement(
                                                                    RelativeLayout.class
                                                                            .getCanonicalName());
                                                            TrackUtil.get()
                                                                    .report()
                                                                    .uploadElementClick(
                                                                            new RelativeLayout(
                                                                                    GroupChatRoomFragment.this.getContext()),
                                                                            trackViewData);
                                                        } catch (Exception ignored) {
                                                        }
                                                        SelectOrderDialog.newInstance()
                                                                .show(GroupChatRoomFragment.this.getContext());
                                                    }
                                                });
                                        mChatLayout.getInputLayout().addAction(action);
                                    }
                                } else {
                                    ToastUtil.showToastMessage(response.getMessage());
                                }
                            }
                        });
    }

    /**
     * Type 5 hides sender names on both sides and the admin marker; other groups show left-side
     * names and the admin marker. Right-side names are hidden in both cases.
     */
    private void updateNameVisibility(int groupType) {
        if (groupType == 5) {
            mChatLayout.getMessageLayout().setLeftNameVisible(false);
            mChatLayout.getMessageLayout().setRightNameVisible(false);
            mChatLayout.getMessageLayout().setGroupAdminVisible(false);
        } else {
            mChatLayout.getMessageLayout().setLeftNameVisible(true);
            mChatLayout.getMessageLayout().setRightNameVisible(false);
            mChatLayout.getMessageLayout().setGroupAdminVisible(true);
        }
    }

    /**
     * The title is set asynchronously through IMProfileUtils.loadGroupModel; the right-area
     * show/hide at the end runs right away from groupInfo flags.
     */
    private void updateGroupTitle(int groupType) {
        IMProfileUtils.loadGroupModel(
                chatInfo.getId(),
                new IMGroupCallback() {
                    @Override
                    public void onGroupLoaded(IMGroupModel model) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        // Type 5 takes its title from the group's "ExtraInfo" custom field, parsed
                        // as ProfileGroupInfo; if parsing yields null, the title is left
                        // unchanged.
                        if (groupType == 5) {
                            String extraInfo =
                                    IMProfileUtils.getCustomString(
                                            model.getCustom(),
                                            "ExtraInfo");
                            ProfileGroupInfo profileGroupInfo =
                                    GsonUtil.fromJson2(extraInfo, ProfileGroupInfo.class);
                            if (profileGroupInfo != null) {
                                // The c2c group name is a map keyed by user id, so each
                                // participant sees the title stored under their own login id.
                                String title =
                                        profileGroupInfo
                                                .getC2c()
                                                .getGroupName()
                                                .get(IMDataUtils.getLoginUserId());
                                mChatLayout.getChatTitleBar().setTitle(title, ITitleBarLayout.POSITION.MIDDLE);
                            }
                        } else {
                            // Other groups use name plus member count, so a group named "Tea" with
                            // 12 members shows "Tea(12)".
                            String title = model.getGroupName() + "(" + model.getMemberNum() + ")";
                            mChatLayout.getChatTitleBar().setTitle(title, ITitleBarLayout.POSITION.MIDDLE);
                        }
                    }
                });

        // The right area is shown only when groupInfo is loaded and allows quitting, shows
        // notifications or has a ranking URL; a null groupInfo hides it.
        if (groupInfo != null
                && (groupInfo.isCanQuitGroup()
                        || groupInfo.isShowGroupNotification()
                        || !TextUtils.isEmpty(groupInfo.getRankingUrl()))) {
            mChatLayout.getChatTitleBar().showRightArea();
        } else {
            mChatLayout.getChatTitleBar().hideRightArea();
        }
    }

    /**
     * Factory that passes ChatInfo as a Serializable argument under "param_chat_info".
     */
    public static GroupChatRoomFragment newInstance(ChatInfo chatInfo) {
        GroupChatRoomFragment chatRoomFragment = new GroupChatRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_chat_info", chatInfo);
        chatRoomFragment.setArguments(bundle);

        return chatRoomFragment;
    }

    private void showQuitGroupDialog() {
        // Confirmation dialog: the left action quits, and the common action just closes the dialog
        // without a request.
        WwdzCommonDialog.newInstance()
                .setContent("退出群聊后，将不再接收此群的聊天消息")
                .setLeftAction("残忍退群")
                .setCommonAction("我再想想")
                .setLeftActionListener(
                        new WwdzCommonDialog.ActionClickListener() {
                            @Override
                            public void onClick(WwdzCommonDialog dialog) {
                                // Quit request sends only the group id.
                                Map<String, Object> param = new HashMap<>();
                                param.put("groupId", chatInfo.getId());
                                WwdzNet.getInstance()
                                        .createService(IMApiService.class)
                                        .quitGroup(param)
                                        .subscribe(
                                                new WwdzObserver<WwdzNetResponse<Boolean>>(
                                                        getContext()) {
                                                    @Override
                                                    public void onFailure(
                                                            WwdzNetErrorType errorType,
                                                            WwdzNetResponse<Boolean> response) {
                                                        ToastUtil.showErrorToast(errorType, response);
                                                    }

                                                    @Override
                                                    public void onSuccess(
                                                            @NonNull WwdzNetResponse<Boolean> response) {
                                                        // Only a non-null true result counts as success; a
                                                        // null or false result shows the server message and
                                                        // keeps the screen open.
                                                        if (response.getData() != null
                                                                && response.getData()) {
                                                            ToastUtil.showToastMessage("您已退出该群组");
                                                            // Posts event 1042 before finishing the activity.
                                                            EventBusUtils.postEvent(
                                                                    new EventMessage<>(1042));
                                                            finishActivity();
                                                        } else {
                                                            ToastUtil.showToastMessage(
                                                                    response.getMessage());
                                                        }
                                                    }
                                                });
                            }
                        })
                .show(getContext());
    }

    private void showBlackListDialog() {

        // Returns silently without c2c group info; the icon that calls this is only added when
        // that info existed at setup.
        if (groupInfo == null
                || groupInfo.getC2c() == null
                || groupInfo.getC2c().getGroupInfoVO() == null) {
            return;
        }

        // A black status above zero means the server reported a state. Status 1 sets
        // needToBlackList and the sheet offers "移出黑名单"; any other positive value offers "加入黑名单";
        // zero or below shows a retry toast.
        if (groupInfo.getC2c().getGroupInfoVO().getBlackStatus() > 0) {
            boolean needToBlackList =
                    groupInfo.getC2c().getGroupInfoVO().getBlackStatus() == 1;
            // Showing the sheet is reported with false; the item click below reports the same
            // label with true.
            TrackUtil.get()
                    .report()
                    .uploadElement(
                            null, needToBlackList ? "闲置解除拉黑" : "闲置拉黑", false);
            // The sheet has a single entry, so any item click triggers the toggle.
            WwdzBottomListDialog.newInstance()
                    .setDataString(new CharSequence[] {needToBlackList ? "移出黑名单" : "加入黑名单"})
                    .setOnItemClickListener(
                            new WwdzBottomListDialog.ItemClickListener() {
                                @Override
                                public void onItemClick(WwdzBottomListDialog dialog, int position) {
                                    TrackUtil.get()
                                            .report()
                                            .uploadElement(
                                                    null,
                                                    needToBlackList ? "闲置解除拉黑" : "闲置拉黑",
                                                    true);
                                    // Passes needToBlackList unchanged together with the chat id.
                                    IMBlackListUtils.toggleC2CGroupBlacklist(
                                            getContext(),
                                            chatInfo.getId(),
                                            needToBlackList,
                                            new IMBlackListUtils.BanStateCallback() {
                                                @Override
                                                public void onResult(boolean isBlacked) {
                                                    // Writes 1 when blacked and 2 otherwise, so the next
                                                    // opening offers the opposite entry without
                                                    // reloading group info.
                                                    groupInfo
                                                            .getC2c()
                                                            .getGroupInfoVO()
                                                            .setBlackStatus(isBlacked ? 1 : 2);
                                                }
                                            });
                                }
                            })
                    .show(getContext());
        } else {
            // Reached when the black status is zero or negative.
            ToastUtil.showToastMessage("未获取到操作信息，请稍后再试");
        }
    }

    @Override
    protected void applyChatInfo() {
        super.applyChatInfo();
        // Members are reloaded each time chat info is applied, including when event 1103 triggers
        // it.
        loadGroupMembers();
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        // Clears the layout before the loads start.
        clearChatLayout();
        // Group info and the rank notice are requested in parallel; each writes to views only from
        // its own callback.
        loadGroupInfo();
        loadRankRunNotice();
        setupChatIfLoggedIn();
    }

    /**
     * The blocked and muted lists are set through static calls, so they outlive this fragment
     * unless cleared here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GroupMemberCache.clearBlocked();
        GroupMemberCache.clearMuted();
    }

    @Override
    public void onDestroyView() {

        // Dismisses the popup before the base class tears down the view.
        if (groupMenu != null) {
            groupMenu.dismissPopup();
        }
        super.onDestroyView();
    }

    // 监听本会话新消息：刷新会话，系统消息 opType 为 2 时清除输入限制提示
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // Any exception is caught here, including an empty list or a message with no elements, and
        // the method still returns false.
        try {
            // Only the first message and its first element are inspected.
            TIMMessage message = msgs.get(0);
            TIMElem ele = message.getElement(0);
            TIMConversation conversation = message.getConversation();
            // Messages without a conversation or peer are ignored.
            if (conversation == null || conversation.getPeer() == null) {
                return false;
            }

            // A message belongs to this chat when its peer is the chat id or one of the child
            // session ids.
            if (chatInfo.getId().equals(conversation.getPeer())
                    || chatInfo.getChildSessionIds().contains(conversation.getPeer())) {
                mChatLayout.handleNewMessage();
                if (ele.getType() == TIMElemType.Custom) {
                    // Custom elements carry UTF-8 JSON that is parsed as IMCusMsg.
                    String data = new String(((TIMCustomElem) ele).getData(), StandardCharsets.UTF_8);
                    IMCusMsg imCusMsg = GsonUtil.fromJson2(data, IMCusMsg.class);
                    // Only message types accepted by isSpecialMsgType2223 are parsed further, as a
                    // CusSystemBody.
                    if (imCusMsg != null && ImConversationUtils.isSpecialMsgType2223(imCusMsg.getType())) {
                        CusSystemBody body =
                                GsonUtil.fromJson2(imCusMsg.getBody(), CusSystemBody.class);
                        if (body != null) {
                            // opType 2 clears the input's no-edit tip by passing null; other op
                            // types leave it as is.
                            if (body.getOpType() == 2) {
                                mChatLayout.getInputLayout().setNoEditTips(null);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false on every path.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For type 5, the goods card is reloaded only if it is currently visible.
        if (groupInfo != null
                && (groupInfo.getGroupType() == 5)) {
            if (ViewUtils.isVisible(mChatLayout.getTopCardView())) {
                mChatLayout.getTopCardView().reload();
            }
        }
        // Name visibility is reapplied on every resume once group info has loaded; before that,
        // nothing happens.
        if (groupInfo != null) {
            updateNameVisibility(groupInfo.getGroupType());
        }
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        // Unlisted codes are handled only by the base class.
        switch (event.getCode()) {
            // 1103 re-applies chat info, which also reloads group members.
            case 1103:
                applyChatInfo();
                break;
            case 1043:
                // 1043's event data must be a BargainBody, or the cast throws.
                requestCutPrice((BargainBody) event.getData());
                break;
            case 1044:
                // 1044 refreshes the input state.
                mChatLayout.getInputLayout().refreshInputState();
                break;
            case 1104:
                // 1104 only shows a network-timeout toast.
                ToastUtil.showToastMessage("网络连接超时，请稍后再试");
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return "群聊";
    }
}
