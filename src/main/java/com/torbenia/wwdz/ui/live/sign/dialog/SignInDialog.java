/*
 * Bottom dialog that loads a live room's sign-in detail and shows it as a stamp calendar, a reward
 * list, a rolling message strip and two counters, and lets the viewer sign in once a watch-time
 * wait has run out. initView reads the room id from the arguments, sets up the calendar grid and
 * requests the detail. The callback either shows the content and passes the detail to initData, or
 * puts the error text in the empty view. endWaitTime, set from each loaded detail, gates the sign
 * button: while it is not -1, a tap only starts a visible countdown, and the countdown's finish
 * clears it and enables the button. A successful sign-in or a pay-success notification requests
 * the detail again, so every section is rebuilt from fresh data.
 */
package com.torbenia.wwdz.ui.live.sign.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.live.sign.adapter.GiftReceiveMsgAdapter;
import com.torbenia.wwdz.ui.live.sign.adapter.SignCalendarAdapter;
import com.torbenia.wwdz.ui.live.sign.adapter.SignInGiftAdapter;
import com.torbenia.wwdz.ui.live.sign.model.LiveSignDetailReq;
import com.torbenia.wwdz.ui.live.sign.model.SignDetail;
import com.torbenia.wwdz.ui.live.sign.retrofit.SignInCallback;
import com.torbenia.wwdz.ui.live.sign.retrofit.SignInNetEngine;
import com.torbenia.wwdz.ui.pay2.PayResultHandler;
import com.torbenia.wwdz.ui.pay2.SignHelper;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.recylerviewDecoration.HorizontalItemDecoration;

import java.util.List;

/**
 * Registers itself with its own PayResultHandler in initView, so onPaySucess reloads the detail;
 * close removes that registration.
 */
public class SignInDialog extends WwdzBaseBottomDialog implements PayResultHandler.PaySuccessListener {
    /**
     * Key of the keyed countdown. countDown starts the timer with it and onDismiss removes the
     * timer with it, so both sides must use the same value.
     */
    public static final String TAG = "SignInDialog";
    /**
     * Compared with getCurrentSignStatus(); any other status leaves the sign button as the layout
     * defines it.
     */
    public static final int SIGN_STATE_NO = 0;  //未签到
    public static final int SIGN_STATE_OK = 1;   //已签到
    @BindView(2131302711)
    TextView tvSignState;
    @BindView(2131300267)
    RecyclerView rvGift;
    @BindView(2131300241)
    RecyclerView rvCalendar;
    /**
     * Created once in initRecyclerView and reused; openCalendar and closeCalendar only swap its
     * data and attach it again.
     */
    SignCalendarAdapter calendarAdapter;
    @BindView(2131297958)
    ImageView ivCollapsible;
    @BindView(2131298506)
    ImageView ivRule;
    @BindView(2131303250)
    ViewsFlipper cycleMsgVf;
    @BindView(2131301918)
    TextView tvLiveStar;
    @BindView(2131302699)
    TextView tvSignCount;
    @BindView(2131300866)
    TextView tvAllRecord;
    @BindView(2131298313)
    ImageView ivStartHelper;
    /**
     * Both decorations are built in initRecyclerView, and only the grid one is added, to the
     * seven-column calendar.
     */
    GridSpacingItemDecoration gridSpacingItemDecoration;
    HorizontalItemDecoration horizontalItemDecoration;
    /**
     * True while the calendar shows only the items SignHelper picks as visible, false while it
     * shows the full list. It starts true, so the first load is collapsed, and it is kept across
     * reloads, so a refresh keeps the user's choice.
     */
    private boolean isClose = true;
    /**
     * Wall-clock millis at which the watch wait ends, or -1 once the countdown has finished. For
     * example, a need time of 300 at time T gives T + 300000. The sign button calls signIn only
     * while this is -1.
     */
    long endWaitTime = -1;
    @BindView(2131302767)
    TextView tvStockInfo;
    @BindView(2131300171)
    RelativeLayout rlStockInfo;
    @BindView(2131300430)
    View scrollView;
    @BindView(2131297181)
    TextView tvEmptyView;
    @BindView(2131297180)
    ProgressBar progressBar;
    /**
     * Last detail that loaded successfully; it is null until the first load, and onClick ignores
     * every tap while it is null.
     */
    SignDetail signDetail;
    /**
     * Read from the "roomid" argument in initView and parsed with Integer.parseInt on every
     * request, so it must be a decimal integer string.
     */
    String roomId;

    PayResultHandler payEventHelper;


    /**
     * Collapses the calendar to the subset that SignHelper.getVisibleCalendarItems returns and
     * switches the toggle icon; setting the adapter again rebinds the grid to the new list.
     */
    private void closeCalendar(List<SignDetail.CalendarItem> calendar) {
        isClose = true;
        ivCollapsible.setImageResource(2131624668);
        List<SignDetail.CalendarItem> visibleCalendarItems = SignHelper.getVisibleCalendarItems(calendar);
        calendarAdapter.setData(visibleCalendarItems);
        rvCalendar.setAdapter(calendarAdapter);
    }

    /**
     * Runs a countdown of countDownTimer millis on the shared timer, keyed by this dialog and TAG.
     * Ticks change the button only when isClick is true. The countdown started on load therefore
     * only waits, then enables the button at the end. The one started by a tap also greys the
     * button and shows the time left.
     */
    private void countDown(long countDownTimer, boolean isClick) {
        WwdzCountdownTimer.getInstance().startKeyedCountdown(this, TAG, new CountdownTask(countDownTimer) {
            @Override
            public void onFinish() {
                // Enabling the button and clearing endWaitTime together mean the next tap reaches
                // signIn.
                setSignEnableState();
                endWaitTime = -1;
            }

            @Override
            public void onTicks(long millisUntilFinished) {
                // Integer division drops the part below one second, so 125900 ms is formatted as
                // 125 seconds.
                String dateTime = WwdzDateUtils.formatChineseDuration(millisUntilFinished / 1000);
                // An empty format counts as no time left: the wait is cleared and the label falls
                // back to zero minutes and zero seconds.
                if (TextUtils.isEmpty(dateTime)) {
                    endWaitTime = -1;
                    dateTime = "00分00秒";
                }
                if (isClick) {
                    setSignUnEnableState();
                    tvSignState.setText("剩余" + dateTime + "可签到");
                }
            }
        });
    }

    /**
     * Applies a loaded detail to every section in turn; a null record is ignored, so the views
     * keep what they showed before.
     */
    private void initData(SignDetail record) {
        if (record == null) {
            return;
        }
        // 当前时间+所需时间
        endWaitTime = System.currentTimeMillis() + record.getSingNeedTime() * 1000;
        startMsgCycle(record.getRecordList());
        // Keeps whichever calendar mode the user last picked.
        if (isClose) {
            closeCalendar(record.getCalendar());
        } else
            openCalendar(record.getCalendar());
        initMonthCount(record);
        setSignInState(record);
        setRvGift(record.getRewardList());
    }

    /**
     * The prompt row is only ever made visible here and never hidden, so once shown it stays shown
     * after a later load with an empty prompt.
     */
    private void initMonthCount(SignDetail record) {
        tvSignCount.setText(record.getConsecutiveSignCount() + "天");
        tvLiveStar.setText(record.getLiveStarCount() + "颗");
        if (!TextUtils.isEmpty(record.getSignPrompt())) {
            ViewUtils.setVisible(rlStockInfo, true);
            tvStockInfo.setText(record.getSignPrompt());
        }
    }

    /**
     * Must run before any detail arrives, because openCalendar and closeCalendar use
     * calendarAdapter; initView calls it before getLiveSignDetail. The grid has seven columns,
     * with 6 dp of spacing converted to pixels.
     */
    private void initRecyclerView() {
        horizontalItemDecoration = new HorizontalItemDecoration(6, getContext());
        gridSpacingItemDecoration = new GridSpacingItemDecoration(7, ScreenUtils2.dpToPxInt(getContext(), 6), false);
        calendarAdapter = new SignCalendarAdapter(getContext());
        rvCalendar.setLayoutManager(new GridLayoutManager(getContext(), 7));
        rvCalendar.addItemDecoration(gridSpacingItemDecoration);
    }

    /**
     * Stores the room id under "roomid", the key that initView reads it back from.
     */
    public static SignInDialog newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomid", roomId);
        SignInDialog fragment = new SignInDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expands the calendar to the full list and switches the toggle icon; it needs calendarAdapter
     * from initRecyclerView.
     */
    private void openCalendar(List<SignDetail.CalendarItem> calendar) {
        isClose = false;
        ivCollapsible.setImageResource(2131624661);
        calendarAdapter.setData(calendar);
        rvCalendar.setAdapter(calendarAdapter);
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    protected int getDialogHeight() {
        // Three quarters of the screen height, e.g. 1920 px gives 1440.
        return (int) (ViewUtil.getScreenHeight() * 0.75);
    }

    @Override
    public int getLayoutId() {
        return 2131494086;
    }

    /**
     * On success the payload is cast to SignDetail, and on failure it is cast to the error String.
     * An exception while handling either one, such as a failed cast, is only printed.
     */
    public void getLiveSignDetail() {
        LiveSignDetailReq liveSignDetailReq = new LiveSignDetailReq();
        // Integer.parseInt throws NumberFormatException here if the id is null or not numeric,
        // before any request is sent.
        liveSignDetailReq.setRoomId(Integer.parseInt(roomId));
        SignInNetEngine.fetchSignDetail(getContext(), liveSignDetailReq, new SignInCallback() {
            @Override
            public void onResult(boolean success, Object payload) {
                try {
                    if (success) {
                        // The content is shown before the cast, so a payload of the wrong type
                        // still leaves the content area visible.
                        showContent();
                        signDetail = (SignDetail) payload;
                        initData(signDetail);
                    } else {
                        String message = (String) payload;
                        showEmptyLayout(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a new reward adapter on every load. The layout manager turns vertical scrolling off
     * for the list itself, and a tap on a reward goes to SignHelper.claimReward.
     */
    private void setRvGift(List<SignDetail.Reward> rewardList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        SignInGiftAdapter signInGiftAdapter = new SignInGiftAdapter(getContext(), rewardList);
        signInGiftAdapter.setListener(new SignInGiftAdapter.OnRewardClickListener() {
            @Override
            public void onRewardClick(SignDetail.Reward reward) {
                SignHelper.claimReward(getContext(), reward);
            }
        });
        rvGift.setLayoutManager(linearLayoutManager);
        rvGift.setAdapter(signInGiftAdapter);
    }

    private void setSignEnableState() {
        tvSignState.setText("立即签到");
        tvSignState.setBackgroundResource(2131232407);
        tvSignState.setTextColor(Color.parseColor("#FFFFFF"));
        tvSignState.setClickable(true);
    }

    /**
     * When not signed, the button is enabled and a silent countdown runs for the wait that
     * initData has just set. For example, a need time of 60 gives about 60000 ms, less the millis
     * spent since then. When signed, the button is disabled and labelled as signed.
     */
    private void setSignInState(SignDetail record) {
        int currentSignStatus = record.getCurrentSignStatus();
        if (currentSignStatus == SIGN_STATE_NO) {
            setSignEnableState();
            countDown(endWaitTime - System.currentTimeMillis(), false);
        } else if (currentSignStatus == SIGN_STATE_OK) {
            setSignUnEnableState();
            tvSignState.setText("已签到");
        }
    }

    /**
     * Only changes the look and clickability; the caller sets the label.
     */
    private void setSignUnEnableState() {
        tvSignState.setBackgroundResource(2131232408);
        tvSignState.setTextColor(Color.parseColor("#B57848"));
        tvSignState.setClickable(false);
    }

    /**
     * The order matters: the room id and the calendar adapter must be ready before the request is
     * sent, and the progress bar stays visible until showContent or showEmptyLayout hides it.
     */
    @Override
    public void initView() {
        // getArguments() must be non-null here, which the factory and setRoomId both ensure.
        roomId = getArguments().getString("roomid");
        initRecyclerView();
        progressBar.setVisibility(View.VISIBLE);
        getLiveSignDetail();
        payEventHelper = new PayResultHandler();
        payEventHelper.setListener(this);
    }

    public boolean isClose() {
        return isClose;
    }

    /**
     * Handles the five bound views. A tap is dropped when it follows the previous one too quickly
     * or when no detail has loaded yet.
     */
    @OnClick({2131297958, 2131298506, 2131300050, 2131302711, 2131300866})
    public void onClick(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (signDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_collapsible:
                if (isClose) {
                    openCalendar(signDetail.getCalendar());
                } else {
                    closeCalendar(signDetail.getCalendar());
                }
                break;
            case R.id.iv_rule:
                SignHelper.showRuleDialog(getActivity(), "签到规则", signDetail.getSignRule());
                break;
            // This view has no field and opens the live-star rules.
            case 2131300050:
                SignHelper.showRuleDialog(getActivity(), "直播星规则", signDetail.getLiveStarRule());
                break;
            case R.id.tv_sign_state:
                // Only an unsigned status reacts. While a wait is still pending, the tap shows a
                // toast and starts the visible countdown instead of signing in.
                if (signDetail.getCurrentSignStatus() == SIGN_STATE_NO) {
                    if (endWaitTime != -1) {
                        ToastUtils.showToastText(getContext(), "完成观看任务后签到");
                        countDown(endWaitTime - System.currentTimeMillis(), true);
                        return;
                    }
                    signIn();
                }
                break;
            case R.id.tv_all_record:
                RouteUtils.navigation("/live/signInRewardRecord");
                break;
        }
    }

    /**
     * close runs after super.onDestroy to stop the flipper and detach the pay listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        close();
    }

    /**
     * Removes the countdown under the same this/TAG key, so ticks stop updating the button after
     * dismissal.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, TAG);
    }

    @Override
    public void onPaySucess() {
        getLiveSignDetail();
    }

    /**
     * Replaces the whole arguments bundle. roomId is read from it only in initView, so calling
     * this afterwards does not change the id that requests use.
     */
    public void setRoomId(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomid", roomId);
        setArguments(args);
    }

    /**
     * The null checks let this run from a network callback even when the views are no longer
     * bound.
     */
    private void showContent() {
        if (tvEmptyView != null) {
            ViewUtils.setVisible(tvEmptyView, false);
        }
        if (scrollView != null) {
            ViewUtils.setVisible(scrollView, true);
        }
        if (progressBar != null) {
            ViewUtils.setVisible(progressBar, false);
        }
    }

    private void showEmptyLayout(String message) {
        if (tvEmptyView != null) {
            ViewUtils.setVisible(tvEmptyView, true);
            tvEmptyView.setText(message);
        }
        if (scrollView != null) {
            ViewUtils.setVisible(scrollView, false);
        }
        if (progressBar != null) {
            ViewUtils.setVisible(progressBar, false);
        }
    }

    /**
     * 签到
     */
    private void signIn() {
        // The loading dialog is dismissed first in the callback, before any cast that could throw.
        LoadingDialogManager.showDefault(getActivity());
        LiveSignDetailReq liveSignDetailReq = new LiveSignDetailReq();
        liveSignDetailReq.setRoomId(Integer.parseInt(roomId));
        SignInNetEngine.signInWithCallback(getContext(), liveSignDetailReq, new SignInCallback() {
            @Override
            public void onResult(boolean success, Object payload) {
                try {
                    LoadingDialogManager.dismissAll();
                    // Sign-in counts only when the call succeeds and the payload is Boolean true;
                    // otherwise the payload is read as the error text, with a default message when
                    // it is empty.
                    boolean data = (Boolean) payload;
                    if (success && data) {
                        // The button is labelled and disabled at once, then the detail is reloaded
                        // and an EventMessage with code 10010 is posted on the event bus.
                        tvSignState.setText("已签到");
                        setSignUnEnableState();
                        getLiveSignDetail();
                        EventBusUtils.postEvent(new EventMessage<>(10010));
                    } else {
                        String err = (String) payload;
                        ToastUtils.showToastText(getContext(), TextUtils.isEmpty(err) ? "签到失败，请重新再试" : err);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null or empty list leaves the flipper as it was; otherwise a new adapter is set and
     * vertical flipping starts.
     */
    private void startMsgCycle(List<String> recordList) {
        if (ValueUtils.isEmptyCollection(recordList)) {
            return;
        }
        GiftReceiveMsgAdapter giftReceiveMsgAdapter = new GiftReceiveMsgAdapter(getContext(), recordList);
        if (cycleMsgVf != null) {
            cycleMsgVf.setAdapter(giftReceiveMsgAdapter);
            cycleMsgVf.setOrientation(ViewsFlipper.VERTICAL);
            cycleMsgVf.startFlipping();
            cycleMsgVf.setVisibility(View.VISIBLE);
        }
    }

    private void stopMsgCycle() {
        if (cycleMsgVf != null) {
            cycleMsgVf.stopFlipping();
        }
    }

    @Override
    public void close() {
        super.close();
        stopMsgCycle();
        if (payEventHelper != null) {
            payEventHelper.clearListener();
        }
    }
}
