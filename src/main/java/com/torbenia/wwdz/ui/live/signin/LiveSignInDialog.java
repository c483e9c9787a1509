/*
 * Shows a live-room sign-in bottom sheet for the room id stored in its arguments. It loads the
 * sign-in detail from the network and fills two texts and three lists from it. initView wires the
 * adapters and starts getData, which switches between the loading, error and content layouts. On
 * success, getData may also open a goods-reward dialog and a patch-sign dialog. Tapping a date
 * calls prePatchSign and tapping a reward calls getAwards, and both can lead to follow-up dialogs.
 * EventBus messages, registered in onActivityCreated and unregistered in onDestroyView, redraw the
 * countdown text, reload the detail or close the sheet.
 */
package com.torbenia.wwdz.ui.live.signin;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.pay2.SignHelper;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.signin.model.LiveSignReward;
import com.torbenia.wwdz.ui.live.signin.model.PatchSignDialogInfo;
import com.torbenia.wwdz.ui.live.signin.model.RedeemSignRewardInfo;
import com.torbenia.wwdz.ui.live.signin.model.SignDateInfo;
import com.torbenia.wwdz.ui.live.signin.model.SignDetail;
import com.torbenia.wwdz.ui.live.signin.model.SignRewardDialogInfo;
import com.torbenia.wwdz.ui.live.signin.model.SignStatus;
import com.torbenia.wwdz.ui.live.signin.retrofit.SignInRequests;
import com.torbenia.wwdz.ui.live.signin.weight.NoTouchRecyclerView;
import com.torbenia.wwdz.ui.live.signin.weight.UniformLinearLayoutManager;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.DisposableUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.recyclerview.GridSpaceItemDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import com.torbenia.wwdz.util.StringUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间签到
 */
public class LiveSignInDialog extends WwdzBaseBottomDialog implements OnItemChildClickListener, PatchSignDialog.OnSignInPatchSuccessListener {

    @BindView(2131298954)
    TextView signInfoTextView;

    @BindView(2131298945)
    RecyclerView signInfoRecyclerView;

    @BindView(2131298944)
    NoTouchRecyclerView signInMessageRecyclerView;

    @BindView(2131299909)
    RecyclerView mRewardsList;

    @BindView(2131298951)
    TextView signInEndTimeTextView;

    @BindView(2131297880)
    ImageView mIvBg;

    @BindView(2131299846)
    ImageView mReceiveList;

    /**
     * One builder is reused for every status-text build. SignInTextUtils writes into it, and the
     * same instance is set on signInfoTextView both after a load and on countdown events.
     */
    private final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

    private String mRoomId;
    /**
     * Set in initView to 80% of the screen width and returned as the sheet height; onClick also
     * passes it to the rules dialog. Example: a 1080-pixel-wide screen gives (int) 864.0 = 864.
     */
    private int mDialogHeight;
    /**
     * Holds the last loaded detail. getData nulls it before each request, so the rules click and
     * the countdown events do nothing until a load returns data.
     */
    private SignDetail mSignDetail;
    private SignInRewardsListAdapter mSignInRewardsListAdapter;
    private SignInBannerAdapter signInMessageAdapter;
    private SignDateAdapter signInfoAdapter;
    /**
     * Manager of the date grid, kept as a field so updateSignDateInfo can install its span lookup
     * after each load.
     */
    private GridLayoutManager gridLayoutManager;

    @BindView(2131298940)
    View errorLayout;

    @BindView(2131298941)
    View loadingLayout;

    @BindView(2131298938)
    View contentLayout;

    /**
     * Only the latest load and the latest pre-patch request are kept, because starting one
     * disposes the previous. Redeem requests instead pile up in redeemDisposables until
     * onDestroyView clears them.
     */
    private Disposable getDataDisposable;
    private Disposable prePatchSignDisposable;
    private final CompositeDisposable redeemDisposables = new CompositeDisposable();

    public LiveSignInDialog() {
    }

    @Override
    protected int getDialogHeight() {
        return mDialogHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_mine_sign_in;
    }

    @Override
    public void initView() {
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentRes(this, R.drawable.sign_night_bg);
        builder.clearPlaceholderAndError();
        ImageLoader.load(builder.build(), mIvBg);

        // Arguments are filled by newInstance or setRoomId. A missing bundle or an empty room id
        // closes the sheet without creating any adapter or sending the request.
        mRoomId = getArguments() != null ? getArguments().getString("roomId") : null;
        mDialogHeight = (int) (ViewUtil.getScreenWidth() * 0.8);
        if (!TextUtils.isEmpty(mRoomId)) {
            initSignInfoRecyclerView();
            initSignInMessageRecyclerView();
            initSignInRewardRecyclerView();
            getData(mRoomId);
            // The error layout doubles as a retry button that repeats the load for the same room.
            errorLayout.setOnClickListener(this::onRetryClicked);
            TrackUtil.get()
                    .report()
                    .uploadElementShow(mReceiveList,getReceiveListTrackViewData());
        } else {
            close();
        }
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isShow) {
        TrackDialogData dialogData = new TrackDialogData();
        dialogData.setObjectKey(ObjectUtil.getKeyAuto(getContext()));
        dialogData.setTitle("直播间签到弹窗");
        return dialogData;
    }

    private void onRetryClicked(View v) {
        getData(mRoomId);
    }

    /**
     * Smooth-scrolls the message banner to its last item. The check skips an empty adapter, where
     * lastPos would be -1.
     */
    private void scrollSignMessageToBottom() {
        int lastPos = signInMessageAdapter.getItemCount() - 1;
        if (lastPos >= 0) {
            signInMessageRecyclerView.smoothScrollToPosition(lastPos);
        }
    }

    /**
     * Queued on contentLayout instead of run at once. updateSignMessage already posts this method,
     * so the scroll starts two message-queue turns after the new data is set.
     */
    private void scheduleSignMessageScroll() {
        contentLayout.post(this::scrollSignMessageToBottom);
    }

    /**
     * Clears the cached detail and shows the loading layout before requesting, so stale detail
     * cannot drive the rules button or the countdown redraw while a load is pending.
     */
    private void getData(String roomId) {
        mSignDetail = null;
        showLoading();
        DisposableUtil.disposeSafely(getDataDisposable);
        getDataDisposable = SignInRequests.requestLiveSignDetail(roomId)
                .subscribeWith(new WwdzObserver<WwdzNetResponse<SignDetail>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SignDetail> value) {
                        SignDetail signDetail = value.getData();
                        mSignDetail = signDetail;
                        // A response without data counts as an error and shows the error layout.
                        // The server message is toasted in both cases.
                        if (signDetail != null) {
                            // 签到信息
                            SignStatus signStatus = SignStatus.parse(signDetail.getSignCurrentStatus());
                            int signNum = signDetail.getSignNum();
                            // Auto-sign status 1 broadcasts event 10022 for other subscribers;
                            // handleEvent in this class has no case for that code.
                            if (signDetail.getAutoSignStatus() == 1) {
                                // 自动签到时发出事件
                                EventBusUtils.postEvent(new EventMessage<>(10022));
                            }
                            long signNeedTime = signDetail.getSignNeedTime();
                            // The same status-text build runs in handleEvent with a fresh
                            // remaining time; here it uses the time from the response.
                            SignInTextUtils.buildSignStatusText(getContext(), spannableStringBuilder, signStatus, signNum, signNeedTime);
                            signInfoTextView.setText(spannableStringBuilder);
                            // 结束时间
                            signInEndTimeTextView.setText(signDetail.getSignCycleEndDesc());
                            // 签到日期
                            updateSignDateInfo(signDetail.getSignDateList());
                            // 签到奖励
                            updateSignRewardList(signDetail);
                            // 签到消息
                            updateSignMessage(signDetail.getSignReceiveDescList());
                            // 显示奖励弹窗
                            initReceiveRewardDialog(signDetail.getSignRewardDialog());
                            //显示补签弹窗
                            showPatchSignDialog(roomId, signDetail.getSignReissueDialog());

                            showContent();
                        } else {
                            showError();
                        }
                        ToastUtil.showToastMessage(value.getMessage());
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<SignDetail> value) {
                        // Only business errors toast the server message. Every failure shows the
                        // error layout, which the user can tap to retry.
                        if (type == WwdzNetErrorType.ERROR_BUSINESS) {
                            if (value != null) {
                                ToastUtil.showToastMessage(value.getMessage());
                            }
                        }
                        showError();
                    }
                });
    }

    /**
     * Builds the tracking data for the receive-record icon. initView uses it for the show report
     * and onClick for the click report, and its jump URL matches the route onClick opens.
     */
    private TrackViewData getReceiveListTrackViewData() {
        TrackViewData data = new TrackViewData();
        data.setObjectKey(ObjectUtil.getKeyAuto(getContext()));
        data.setButtonName("领取记录");
        data.setJumpUrl("/live/signInRewardRecord");
        data.setContent("领取记录");
        return data;
    }

    /**
     * 展示奖励弹框
     */
    private void initReceiveRewardDialog(SignRewardDialogInfo rewardDialog) {
        // 奖励类型为 1 时显示商品奖励弹窗
        if (rewardDialog != null) {
            if (rewardDialog.getStageRewardType() == 1) {
                SignInSuccessGoodsAwardDialog awardDialog = SignInSuccessGoodsAwardDialog.getInstance(rewardDialog);
                awardDialog.show(getContext());
            }
        }
    }

    private void initSignInMessageRecyclerView() {
        signInMessageAdapter = new SignInBannerAdapter();
        // The message banner scrolls horizontally and gets 12dp spacing between items.
        UniformLinearLayoutManager layoutManager = new UniformLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        signInMessageRecyclerView.setLayoutManager(layoutManager);
        signInMessageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                    if (linearLayoutManager != null && adapter != null) {
                        int lastIndex = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        int itemCount = linearLayoutManager.getItemCount();
                        // When a scroll settles with the last item fully visible, the list jumps
                        // to the first item and, on the next main-thread turn, smooth-scrolls to
                        // the end again, so the messages loop. Example: with 5 messages, settling
                        // at index 4 (itemCount - 1) snaps to 0 and scrolls back toward 4.
                        if (lastIndex >= itemCount - 1) {
                            linearLayoutManager.scrollToPosition(0);
                            recyclerView.post(() -> {
                                int lastPos = adapter.getItemCount() - 1;
                                if (lastPos >= 0) {
                                    recyclerView.smoothScrollToPosition(lastPos);
                                }
                            });

                        }
                    }
                }
            }
        });
        signInMessageRecyclerView.addItemDecoration(new SpaceDecoration(ConvertUtils.dp2px(12)));
        signInMessageRecyclerView.setAdapter(signInMessageAdapter);
    }

    private void initSignInRewardRecyclerView() {
        mSignInRewardsListAdapter = new SignInRewardsListAdapter(getContext());
        mSignInRewardsListAdapter.setRewardClickListener(this::onRewardClicked);
        // Rewards are laid out two per row with 10dp gaps, and nested scrolling is switched off
        // for this list. This local manager is separate from the date grid's field.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRewardsList.setNestedScrollingEnabled(false);
        mRewardsList.setLayoutManager(gridLayoutManager);
        mRewardsList.setAdapter(mSignInRewardsListAdapter);
        mRewardsList.addItemDecoration(new GridSpaceItemDecoration(gridLayoutManager.getSpanCount(), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10)));
    }

    private void initSignInfoRecyclerView() {
        signInfoAdapter = new SignDateAdapter(getContext());
        signInfoAdapter.setListener(this);
        // Dates use a four-column grid with 8dp gaps; updateSignDateInfo later widens some items
        // to two columns.
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        signInfoRecyclerView.setLayoutManager(gridLayoutManager);
        signInfoRecyclerView.setAdapter(signInfoAdapter);
        signInfoRecyclerView.addItemDecoration(new GridSpaceItemDecoration(gridLayoutManager.getSpanCount(), ConvertUtils.dp2px(8), ConvertUtils.dp2px(8)));
    }

    /**
     * Stores the room id under "roomId", the key initView reads back.
     */
    public static LiveSignInDialog newInstance(String roomId) {
        LiveSignInDialog dialog = new LiveSignInDialog();
        updateArguments(dialog, roomId);
        return dialog;
    }

    private void showContent() {
        ViewUtils.setVisible(contentLayout, true);
        ViewUtils.setVisible(errorLayout, false);
        ViewUtils.setVisible(loadingLayout, false);
    }

    private void showError() {
        ViewUtils.setVisible(contentLayout, false);
        ViewUtils.setVisible(errorLayout, true);
        ViewUtils.setVisible(loadingLayout, false);
    }

    private void showLoading() {
        ViewUtils.setVisible(contentLayout, false);
        ViewUtils.setVisible(errorLayout, false);
        ViewUtils.setVisible(loadingLayout, true);
    }

    private void showPatchSignDialog(String roomId, PatchSignDialogInfo reissueDialog) {
        if (reissueDialog != null) {
            PatchSignDialog dialog = PatchSignDialog.getInstance(roomId, reissueDialog);
            dialog.setSignInPatchSuccessListener(this);
            dialog.show(getContext());
        }
    }

    private static void updateArguments(Fragment fragment, String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        fragment.setArguments(args);
    }

    /**
     * Replaces all dates, then installs a span lookup in which a date with style type 1 takes two
     * of the four columns and any other date takes one. Example: for styles 0,0,0,1, the three
     * single items leave one free column, so the wide item wraps to the next row.
     */
    private void updateSignDateInfo(List<SignDateInfo> dateInfoList) {
        signInfoAdapter.clear();
        signInfoAdapter.addAll(dateInfoList);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter when it is called, so it follows whatever list the
                // adapter holds at layout time.
                SignDateInfo info = signInfoAdapter.getItem(position);
                if (info.getStyleType() == 1) {
                    return 2;
                }
                return 1;
            }
        });
    }

    private void updateSignMessage(List<String> signReceiveDescList) {
        // An empty or null list hides the banner, but it is still passed to the adapter so old
        // messages are dropped.
        boolean hasMessage = !ValueUtils.isEmptyCollection(signReceiveDescList);
        ViewUtils.setShown(signInMessageRecyclerView, hasMessage);
        signInMessageAdapter.setData(signReceiveDescList);
        signInMessageAdapter.notifyDataSetChanged();
        if (hasMessage) {
            // The banner starts from the first item, and the posted call later smooth-scrolls it
            // to the end. From then on the scroll listener keeps the loop going.
            signInMessageRecyclerView.scrollToPosition(0);
            signInMessageRecyclerView.post(this::scheduleSignMessageScroll);
        }
    }

    private void updateSignRewardList(SignDetail signDetail) {
        // The adapter exists only if initView found a room id.
        if (mSignInRewardsListAdapter == null) {
            return;
        }
        mSignInRewardsListAdapter.clear();
        mSignInRewardsListAdapter.addAll(signDetail.getSignStageRewardList());
    }

    @Override
    public boolean onItemChildClick(ViewGroup parent, View view, int position) {
        // 点击补签
        if(position < 0){
            return false;
        }
        TrackUtil.get().report()
                .uploadElement(view,"补签",true,getContext());
        prePatchSign(mRoomId);
        return false;
    }


    @OnClick({2131299846, 2131298936})
    public void onClick(View view) {
        switch (view.getId()) {
            // The ids the binder wires: the receive-record icon and the rules view.
            case R.id.receive_list:
                RouteUtils.navigation("/live/signInRewardRecord");
                TrackUtil.get().report()
                        .uploadElementClick(view,getReceiveListTrackViewData());
                break;
            case R.id.confirm_view:
                // The rules text comes from the loaded detail, so the tap is ignored until a load
                // has returned data.
                if (mSignDetail == null) {
                    return;
                }
                SignHelper.showRuleDialogWithType(getActivity(), "签到规则", mSignDetail.getSignRule(), mDialogHeight);
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setObjectKey(ObjectUtil.getKeyAuto(getContext()));
                trackViewData.setButtonName("规则");
                TrackUtil.get().report().uploadElementClick(view,trackViewData);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are disposed together with the views. The EventBus unregistration pairs
        // with the registration in onActivityCreated.
        DisposableUtil.disposeSafely(getDataDisposable);
        DisposableUtil.disposeSafely(prePatchSignDisposable);
        redeemDisposables.clear();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onSignInPatchSuccessListener(SignRewardDialogInfo patchSignInfo) {
        // After a successful patch sign, the returned reward info goes through the same check as a
        // load: only reward type 1 opens the goods-reward dialog.
        initReceiveRewardDialog(patchSignInfo);
    }

    /**
     * 补签前请求
     */
    public void prePatchSign(String roomId) {
        // Disposing the previous request means repeated taps keep only the last response. A
        // success opens the patch dialog, or does nothing when the data is null.
        DisposableUtil.disposeSafely(prePatchSignDisposable);
        prePatchSignDisposable = SignInRequests.requestPrePatchSign(roomId)
                .subscribeWith(new WwdzObserver<WwdzNetResponse<PatchSignDialogInfo>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<PatchSignDialogInfo> value) {
                        PatchSignDialogInfo data = value.getData();
                        showPatchSignDialog(roomId, data);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PatchSignDialogInfo> value) {
                    }
                });
    }

    public void setRoomId(String roomId) {
        // Replaces the arguments bundle; the new id is used the next time initView runs.
        updateArguments(this, roomId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        // Runs on the main thread. Codes 10023 and 10024 redraw the status text from the cached
        // detail, and 10024 also toasts the countdown prompt. Code 200000 reloads the detail,
        // 10025 closes the sheet, and all other codes are ignored.
        switch (event.getCode()) {
            case 10023:
            case 10024:
                if (mSignDetail == null) {
                    return;
                }
                if (event.getCode() == 10024) {
                    // 显示签到倒计时提示
                    ToastUtil.showToastMessage(mSignDetail.getSignCountdownPrompt());
                }
                // The event data must be a Long holding the remaining time; a null or any other
                // type makes this cast throw.
                long signNeedTime = (long) event.getData();
                // 签到信息
                SignStatus signStatus = SignStatus.parse(mSignDetail.getSignCurrentStatus());
                int signNum = mSignDetail.getSignNum();
                SignInTextUtils.buildSignStatusText(getContext(), spannableStringBuilder, signStatus, signNum, signNeedTime);
                signInfoTextView.setText(spannableStringBuilder);
                break;
            case 200000:
                if (StringUtil.isNotEmpty(mRoomId)) {
                    getData(mRoomId);
                }
                break;
            case 10025:
                close();
                break;
        }
    }

    private void onRewardClicked(LiveSignReward reward) {
        if (reward != null) {
            getAwards(reward.getStageRewardId());
        }
    }

    public void getAwards(String stageRewardId) {
        // Redeem requests are added rather than replaced, so several can run at once. A failure
        // always reloads the detail, and a success reloads it only when data is present.
        redeemDisposables.add(SignInRequests.requestRedeemSignReward(stageRewardId)
                .subscribeWith(new WwdzObserver<WwdzNetResponse<RedeemSignRewardInfo>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<RedeemSignRewardInfo> value) {
                        RedeemSignRewardInfo data = value.getData();
                        if (data != null) {
                            String toast = data.getToast();
                            if (StringUtil.isNotEmpty(toast)) {
                                ToastUtils.showToastText(getContext(), toast);
                            }
                            getData(mRoomId);
                            // The order page opens when the response carries an order and the
                            // fragment is attached to an activity. Otherwise a reward dialog, if
                            // one is present, goes through initReceiveRewardDialog.
                            if (data.getLiveSignOrderVO() != null && getActivity() != null) {
                                LiveUtil.openOrderDetail(getActivity(), data.getLiveSignOrderVO().getOrderId(), data.getLiveSignOrderVO().getRoomId());
                            } else if (data.getRewardDialog() != null) {
                                initReceiveRewardDialog(data.getRewardDialog());
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<RedeemSignRewardInfo> value) {
                        if (value != null && StringUtil.isNotEmpty(value.getMessage())) {
                            ToastUtils.showToastText(getContext(), value.getMessage());
                        }
                        getData(mRoomId);
                    }
                }));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with the unregistration in onDestroyView.
        EventBusUtils.register(this);
    }

}
