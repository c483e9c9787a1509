/*
 * Overlay for a live room that shows an end-of-live state or a connection-error state, with button
 * text and actions depending on liveType and userType. The constructor inflates the layout and
 * looks up every child. setState reads liveType when it assigns listeners, so setLiveType must
 * come before showLiveState or showConnectError; a later change takes effect only when a state is
 * set again. Actions leave the view as EventBus messages 2000, 2001 and 2003, a router jump to the
 * home tab, or finishing the host Activity. Cover, title and counters are updated separately.
 */
package com.torbenia.wwdz.ui.live.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;

@SuppressLint("SetTextI18n")
public class LiveSpecialView extends FrameLayout {
    private RelativeLayout rootLayout;
    private ImageView closeButton;
    private ImageView avatarImage;
    private TextView titleText;
    private TextView homeButton;

    private LinearLayout maskLayout;
    private ImageView loadingIcon;
    private ImageView liveIcon;
    private TextView liveTitle;
    private TextView timeText;
    private LinearLayout timeLayout;
    private TextView watchNumText;
    private TextView concernsNumText;
    private TextView messageText;
    private TextView stateText;
    private TextView primaryButton;
    private TextView secondaryButton;
    private TextView browseMoreButton;
    //用户身份
    private int userType;

    /**
     * Compared with 9001 in states 0 and 1 and with 9002 in state 2. The default 0 matches
     * neither, so the other branches apply.
     */
    private int liveType;
    /**
     * Delegates to the three-argument constructor, which is the one that runs initViews.
     */
    public LiveSpecialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A fast repeat click skips event 2000 and leaves the primary button enabled. initViews and
     * setState enable it again.
     */
    private void endLive() {
        if (!ClickFilter.isFastClick()) {
            // 2000：结束直播事件
            EventBusUtils.postEvent(new EventMessage<>(2000));
            if (primaryButton != null) {
                primaryButton.setEnabled(false);
            }
        }
    }

    private void exitActivity() {
        // Precondition: the view's context must itself be an Activity. Any other Context makes
        // this cast throw ClassCastException.
        Activity activity = (Activity) getContext();
        activity.finish();
    }

    private void initViews() {
        // Inflating with this as root returns this FrameLayout, so each lookup below searches the
        // inflated children.
        View view = View.inflate(getContext(), 2131494158, this);
        rootLayout = view.findViewById(2131300164);
        closeButton = view.findViewById(2131298630);
        avatarImage = view.findViewById(2131298631);
        titleText = view.findViewById(2131302744);
        homeButton = view.findViewById(2131302743);

        maskLayout = view.findViewById(2131299397);
        loadingIcon = view.findViewById(2131298382);
        liveIcon = view.findViewById(2131298143);
        liveTitle = view.findViewById(2131302078);
        timeText = view.findViewById(R.id.tv_time);
        timeLayout = view.findViewById(2131299242);

        watchNumText = view.findViewById(2131302101);
        concernsNumText = view.findViewById(2131302067);

        messageText = view.findViewById(2131301646);
        stateText = view.findViewById(2131301647);
        primaryButton = view.findViewById(2131303020);
        secondaryButton = view.findViewById(2131302395);

        browseMoreButton = view.findViewById(2131302038);
        browseMoreButton.setText("去逛更多直播");
        primaryButton.setEnabled(true);
    }

    /**
     * 检查网络
     */
    private boolean checkNetwork() {
        // When offline this shows a toast and returns false, and each caller then skips its
        // action.
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            ToastUtil.showToastMessage("请检查网络是否连接");
            return false;
        }
        return true;
    }

    /**
     * 设置状态：0-结束界面，1-连接异常，2-主播暂时离开
     */
    private void setState(int state) {
        switch (state) {
            case 0:
                loadingIcon.setVisibility(View.GONE);
                // Re-enables the button in case endLive disabled it earlier.
                primaryButton.setEnabled(true);
                // 9001：主播端
                if (liveType == 9001) {
                    liveIcon.setVisibility(View.VISIBLE);
                    liveTitle.setVisibility(View.VISIBLE);
                    // Being clickable with a translucent mask means taps on the overlay are
                    // consumed rather than reaching the views behind it.
                    setClickable(true);
                    maskLayout.setBackgroundColor(Color.parseColor("#99000000"));
                    browseMoreButton.setVisibility(View.GONE);
                    timeText.setVisibility(View.VISIBLE);
                    // Elapsed live time comes from the "live_time_sp" preference, 0 when absent,
                    // and is formatted by WwdzDateUtils.
                    long time = PreferenceUtil.getInstance().getLongOrDefault("live_time_sp", 0L);
                    timeText.setText("直播时长：" + WwdzDateUtils.formatElapsedTime(time));
                    timeLayout.setVisibility(View.VISIBLE);
                    primaryButton.setText("结束直播");
                    primaryButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            endLive();
                        }
                    });
                    secondaryButton.setText("继续直播");
                    secondaryButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkNetwork()) {
                                // Continuing only hides the overlay while the network is up.
                                // Otherwise the toast shows and the overlay stays.
                                setVisibility(GONE);
                            }
                        }
                    });
                    messageText.setText("是否确认结束直播，离开直播间？");
                } else {
                    liveIcon.setVisibility(View.GONE);
                    liveTitle.setVisibility(View.GONE);
                    // In this branch the overlay stops consuming taps and the mask turns fully
                    // transparent.
                    setClickable(false);
                    maskLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    timeText.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.GONE);

                    messageText.setVisibility(View.GONE);
                    stateText.setVisibility(View.VISIBLE);
                    primaryButton.setText("进店逛逛");
                    primaryButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkNetwork()) {
                                // 2003：进店事件
                                EventBusUtils.postEvent(new EventMessage<>(2003));
                            }
                        }
                    });
                    secondaryButton.setText("去逛更多直播");
                    secondaryButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getContext() != null) {
                                WWDZRouterJump.toMainTab(getContext(), "home");
                            } else {
                                exitActivity();
                            }
                        }
                    });
                    browseMoreButton.setVisibility(View.GONE);
                }
                // The home button is wired only in state 0, for both live types.
                homeButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userType == 2) {
                            exitActivity();
                        } else {
                            if (getContext() != null) {
                                WWDZRouterJump.toMainTab(getContext(), "home");
                            } else {
                                exitActivity();
                            }
                        }
                    }
                });
                break;
            case 1:
                loadingIcon.setVisibility(View.VISIBLE);
                liveIcon.setVisibility(View.GONE);
                liveTitle.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                browseMoreButton.setVisibility(View.GONE);
                // Re-enables the primary button, which endLive may have disabled.
                primaryButton.setEnabled(true);

                messageText.setText("连接异常，请检查网络是否正常！");
                messageText.setVisibility(VISIBLE);
                stateText.setVisibility(View.GONE);
                // For liveType 9001 the primary button ends the live through endLive; for every
                // other type it finishes the Activity.
                if (liveType == 9001) {
                    primaryButton.setText("结束直播");
                    primaryButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            endLive();
                        }
                    });
                } else {
                    primaryButton.setText("退出直播");
                    primaryButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitActivity();
                        }
                    });
                }

                secondaryButton.setText("刷新重连");
                secondaryButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reconnecting posts 2001 and hides the overlay, but only while online.
                        if (checkNetwork()) {
                            // 2001：重连事件
                            EventBusUtils.postEvent(new EventMessage<>(2001));
                            setVisibility(GONE);
                        }
                    }
                });
                break;
            // Only liveType 9002 changes anything beyond the mask colour. The buttons hidden here
            // are never made visible again by this class, so they stay hidden through later
            // states.
            case 2:
                maskLayout.setBackgroundColor(Color.parseColor("#00000000"));
                if (liveType == 9002) {
                    messageText.setText("主播暂时离开，请稍后～");
                    loadingIcon.setVisibility(View.GONE);
                    timeText.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.GONE);
                    primaryButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    browseMoreButton.setVisibility(View.GONE);
                }
                break;
            // Any other state value changes nothing.
            default:
                break;
        }
    }

    public void showLiveState() {
        setVisibility(VISIBLE);
        setState(0);
    }

    /**
     * 设置用户角色
     */
    public void setUserType(int userType) {
        // Besides storing the role, this shows the root layout, hides the mask and makes the close
        // button hide the whole overlay. Nothing else in this class makes the mask visible again.
        this.userType = userType;
        rootLayout.setVisibility(VISIBLE);
        maskLayout.setVisibility(GONE);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    public void showConnectError() {
        // Clickability is set here because state 1 does not change it.
        setClickable(true);
        setVisibility(VISIBLE);
        setState(1);
    }

    public void setCoverAndTitle(String coverUrl, String title) {
        updateCoverAndTitle(coverUrl, title, false);
    }

    /**
     * Loads the same cover URL into both the live icon and the avatar, and puts the title into
     * both text views.
     */
    public void updateCoverAndTitle(String coverUrl, String title, boolean isReload) {
        GlideImageUtil.getInstance().loadPlaceholder(
                liveIcon.getContext(), coverUrl, liveIcon, 2, -1);
        GlideImageUtil.getInstance().loadPlaceholder(
                avatarImage.getContext(), coverUrl, avatarImage, 2, -1);
        liveTitle.setText(title);
        titleText.setText(title);
    }

    public void setLiveType(int type) {
        liveType = type;
    }

    public void setNewConcernsNum(int num) {
        // A negative count is shown as 0; the same rule applies to setWatchNum.
        if (num < 0) {
            num = 0;
        }
        concernsNumText.setText(String.valueOf(num));
    }

    public void setWatchNum(int num) {
        if (num < 0) {
            num = 0;
        }
        watchNumText.setText(String.valueOf(num));
    }

    public LiveSpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
