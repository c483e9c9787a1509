/*
 * Drives the bottom control bar of a live identification room in one of two modes chosen by bind:
 * anchor mode when liveType is 9001, viewer mode otherwise. The mode decides which panels are
 * visible and which callback interface gets share clicks. Button clicks either open fragment
 * dialogs (anchor queue, apply to identify, gift panel) or are passed to the bottom interfaces the
 * host sets. The host pushes state in through setIdentifyButtonState, setQueueCount and
 * setIdentifying. The stored identifyStatus and identifying flag then decide what later clicks do.
 * release must be called when the screen goes away, to cancel the pending bubble callbacks and
 * close any open dialogs.
 */
package com.torbenia.wwdz.ui.live.identifylive.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.gift.dialog.LiveGiftPanelDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AnchorIdentifyDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.ApplyIdentifyDialog;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.sign.view.BubbleLayout;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class IdentifyLiveBottomView extends RelativeLayout {

    private ImageView refreshBtn;

    private ImageView giftBtn;

    private ImageView soundBtn;

    private TextView infoText;

    private ImageView shareBtn;

    private RelativeLayout anchorPanel;

    private ImageView detailBtn;

    private ImageView toolBtn;

    private View lineView;

    private LinearLayout userPanel;

    private TextView anchorIdentifyText;

    private TextView userDetailText;

    private TextView identifyButton;

    /**
     * In anchor mode, decides whether a tap on the queue text ends the current identification or
     * opens the queue dialog. setQueueCount and setIdentifying both write it, and the last call
     * wins.
     */
    private boolean identifying = false;

    private ImageView closeBtn;

    private BubbleLayout bubbleLayout;

    private ImageView bubbleCloseBtn;

    private TextView bubbleText;

    private AnchorIdentifyDialog anchorDialog;

    private ApplyIdentifyDialog applyDialog;

    /**
     * Package-private and created lazily on the first gift click, then reused for later clicks.
     */
    LiveGiftPanelDialog giftPanelDialog;

    private DoPushModel pushModel;

    /**
     * Set by bind; 9001 selects anchor mode in bind and dispatchShare.
     */
    private int liveType;

    private String roomId;

    private String userId;

    private OnIdentifyLiveBottomInterface bottomInterface;

    private OnIdentifyLiveUserBottomInterface userBottomInterface;

    /**
     * Last status passed to setIdentifyButtonState; showApplyIdentifyDialog checks it before
     * opening and getAppraisalStatus returns it.
     */
    private int identifyStatus;

    /**
     * Passes 0 as defStyleAttr to the three-argument constructor, so inflating the layout happens
     * in one place.
     */
    public IdentifyLiveBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentifyLiveBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Must run after initView has looked up every view, because it attaches listeners to those
     * fields. The refresh button posts an EventMessage with code 2001 through EventBusUtils and
     * shows a toast asking the user to wait. The other buttons go through ClickFilter's safe
     * listener. The bubble close button uses a plain listener.
     */
    private void initClickListeners() {
        ClickFilter.setDebouncedClickListener(refreshBtn, 10L, v -> {
            EventBusUtils.postEvent(new EventMessage<>(2001));
            ToastUtil.showToastMessage("亲，10秒之后可继续刷新哦");
        });
        ClickFilter.setSafeClickListener(userDetailText, v -> onUserDetailClick(v));
        ClickFilter.setSafeClickListener(identifyButton, v -> onApplyClick(v));
        ClickFilter.setSafeClickListener(giftBtn, v -> onGiftClick(v));
        ClickFilter.setSafeClickListener(anchorIdentifyText, v -> onAnchorIdentifyClick(v));
        ClickFilter.setSafeClickListener(detailBtn, v -> onDetailClick(v));
        ClickFilter.setSafeClickListener(toolBtn, v -> onToolClick(v));
        ClickFilter.setSafeClickListener(shareBtn, v -> onShareClick(v));
        ClickFilter.setSafeClickListener(soundBtn, v -> onSoundClick(v));
        ClickFilter.setSafeClickListener(closeBtn, v -> onCloseClick(v));
        bubbleCloseBtn.setOnClickListener(v -> onBubbleCloseClick(v));
    }

    /**
     * Started by bind 3000 ms after the bubble text is set. It shows the bubble and then schedules
     * hideBubbleRunnable 5000 ms later, so the bubble appears at about 3 s and goes away at about
     * 8 s unless the user closes it first.
     */
    private final Runnable showBubbleRunnable = new Runnable() {
        @Override
        public void run() {
            bubbleLayout.setVisibility(VISIBLE);
            // 5秒后自动关闭气泡
            postDelayed(hideBubbleRunnable, 5000L);
        }
    };

    private final Runnable hideBubbleRunnable = new Runnable() {
        @Override
        public void run() {
            bubbleLayout.setVisibility(GONE);
        }
    };

    /**
     * Hides the bubble at once; a hide that is still pending later finds it already gone, which
     * does no harm.
     */
    private void onBubbleCloseClick(View v) {
        bubbleLayout.setVisibility(GONE);
    }

    private void onDetailClick(View v) {
        dispatchDetail();
    }

    private void onToolClick(View v) {
        dispatchTool();
    }

    private void onShareClick(View v) {
        dispatchShare();
    }

    /**
     * soundOff is read before it is toggled, so the listener gets the new state. Starting from
     * sound on (soundOff false), the call passes close=true, then soundOff becomes true and the
     * icon changes to sound_close.
     */
    private void onSoundClick(View v) {
        dispatchSoundState(!soundOff);
        soundOff = !soundOff;
        soundBtn.setImageResource(soundOff ? R.drawable.sound_close : R.drawable.sound_open);
    }

    private void onCloseClick(View v) {
        closeBtn.setVisibility(GONE);
    }

    private void onUserDetailClick(View v) {
        dispatchUserDetail();
    }

    private void dispatchUserDetail() {
        if (null != userBottomInterface) {
            userBottomInterface.onUserDetail();
        }
    }

    private void onApplyClick(View v) {
        showApplyIdentifyDialog();
    }

    /**
     * Opens the gift panel only when roomId holds text; bind fills roomId and userId from the push
     * model.
     */
    private void onGiftClick(View v) {
        if(!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(userId + "")){
            showGiftPanelDialog();
        }
    }

    private void onAnchorIdentifyClick(View v) {
        showAnchorIdentifyDialog();
    }

    /**
     * Public text that setQueueCount puts in front of the waiting-queue label; it is not added to
     * the finished label.
     */
    public String queuePrefix = "";

    private boolean soundOff = false;

    private void initView() {
        View view = inflate(getContext(), R.layout.view_live_identify_bottom, this);
        refreshBtn = view.findViewById(R.id.refresh_btn);
        soundBtn = view.findViewById(R.id.sound_btn);
        infoText = view.findViewById(R.id.info_text);
        shareBtn = view.findViewById(R.id.share_btn);
        anchorPanel = view.findViewById(R.id.anchor_panel);
        detailBtn = view.findViewById(R.id.detail_btn);
        toolBtn = view.findViewById(R.id.tool_btn);
        lineView = view.findViewById(R.id.line_view);
        userPanel = view.findViewById(R.id.user_panel);
        identifyButton = view.findViewById(R.id.identify_button);
        giftBtn = view.findViewById(R.id.gift_btn);
        anchorIdentifyText = view.findViewById(R.id.anchor_identify_text);
        userDetailText = view.findViewById(R.id.user_detail_text);
        closeBtn = view.findViewById(R.id.close_btn);
        bubbleLayout = view.findViewById(R.id.bubble_layout);
        bubbleCloseBtn = view.findViewById(R.id.bubble_close_btn);
        bubbleText = view.findViewById(R.id.bubble_text);
        initClickListeners();
    }

    /**
     * Stores the model and live type, then shows one of two panel sets. Anchor mode (9001) shows
     * the anchor panel and queue text. Viewer mode shows the user panel, info text and refresh
     * button, and schedules the bubble if the model has bubble text. roomId and userId are built
     * by string concatenation, so they are never null after this call. Call it before any click
     * that needs them.
     */
    public void bind(int liveType, DoPushModel model) {
        this.pushModel = model;
        this.liveType = liveType;
        if(liveType == 9001){
            userDetailText.setVisibility(GONE);
            anchorIdentifyText.setVisibility(VISIBLE);
            anchorPanel.setVisibility(VISIBLE);
            userPanel.setVisibility(GONE);
            infoText.setVisibility(GONE);
            refreshBtn.setVisibility(GONE);
        }else {
            userDetailText.setVisibility(VISIBLE);
            anchorIdentifyText.setVisibility(GONE);
            anchorPanel.setVisibility(GONE);
            userPanel.setVisibility(VISIBLE);
            infoText.setVisibility(VISIBLE);
            refreshBtn.setVisibility(VISIBLE);

            if(!TextUtils.isEmpty(model.getAppraisalBtnBubbleContent())){
                bubbleText.setText(model.getAppraisalBtnBubbleContent());
                postDelayed(showBubbleRunnable, 3000L);
            }
        }
        roomId = model.getRoomId() + "";
        userId = model.getUserId() + "";
        model.getImGroupId();
    }

    /**
     * Stops if there is no live activity. If an identification is finished, the tap goes to
     * onFinishIdentify. Otherwise it reads the pause preference (default true), adds a new
     * AnchorIdentifyDialog with commitAllowingStateLoss, and connects its item selections to
     * bottomInterface.
     */
    @SuppressLint("NewApi")
    private void showAnchorIdentifyDialog() {
        if (null == getActivity() || getActivity().isDestroyed()) {
            return;
        }
        if (identifying) {
            if (null != bottomInterface) {
                bottomInterface.onFinishIdentify();
            }
        } else {
            boolean isPause = PreferenceUtil.getInstance().getBooleanOrDefault("live_is_pause_apply_key", true);
            anchorDialog = AnchorIdentifyDialog.newInstance(roomId, isPause);

            FragmentTransaction transaction = getActivity().getFragmentManager()
                    .beginTransaction();
            transaction.add(anchorDialog, "AnchorIdentifyDialog");
            transaction.commitAllowingStateLoss();
            anchorDialog.setItemListener((content, type) -> {
                if (null != bottomInterface) {
                    bottomInterface.onIdentifyItemSelected(content, type);
                }
            });
        }
    }

    /**
     * Opens the apply dialog only for statuses -100, 0 and 1. The boolean argument is true for 0
     * or 1, the statuses shown as waiting. For example, -100 opens it with false and 2 returns
     * without opening anything.
     */
    @SuppressLint("NewApi")
    private void showApplyIdentifyDialog() {
        // 仅在状态 -100、0、1 时可申请
        if (identifyStatus != -100
                && identifyStatus != 0
                && identifyStatus != 1) {
            return;
        }
        if (null == getActivity() || getActivity().isDestroyed()) {
            return;
        }
        applyDialog = ApplyIdentifyDialog.newInstance(pushModel, identifyStatus == 0
                || identifyStatus == 1);

        FragmentTransaction transaction = getActivity().getFragmentManager()
                .beginTransaction();
        transaction.add(applyDialog, "ApplyIdentifyDialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reuses one dialog instance, but sets the room and user ids again on each open so it always
     * follows the latest bind. The open/closed listener is attached after show.
     */
    private void showGiftPanelDialog() {
        if(giftPanelDialog == null){
            giftPanelDialog = LiveGiftPanelDialog.newInstance();
        }
        giftPanelDialog.setRoomId(roomId).setUserId(userId + "");
        ((WwdzBaseDialog) giftPanelDialog).show(getContext());
        giftPanelDialog.setOnGiftPanelInterface(open -> dispatchGiftPanelState(open));
    }

    /**
     * Share goes to bottomInterface in anchor mode and to userBottomInterface in viewer mode.
     * Nothing happens if the matching interface was never set.
     */
    private void dispatchShare(){
        if(this.liveType == 9001){
            if(null != bottomInterface){
                bottomInterface.toShare();
            }
        }else {
            if(null != userBottomInterface){
                userBottomInterface.toShare();
            }
        }
    }

    private void dispatchTool() {
        if (null != bottomInterface) {
            bottomInterface.tool();
        }
    }

    private void dispatchDetail() {
        if (null != bottomInterface) {
            bottomInterface.onDetail();
        }
    }

    /**
     * Records status first, so showApplyIdentifyDialog uses the new value even for status 3, which
     * leaves the button as it is. A negative queue count shows as 0, for example -1 gives "(0)".
     * Status 2 and unknown statuses also close an open apply dialog.
     */
    @SuppressLint("SetTextI18n")
    public void setIdentifyButtonState(int status, int waitingQueueCount, String buttonText) {
        identifyStatus = status;
        switch (status){
            case 0:
            case 1:
                identifyButton.setText("等待鉴别(" + (waitingQueueCount > 0 ? waitingQueueCount : 0) + ")");
                identifyButton.setBackgroundResource(R.drawable.shape_bkg_1a1a1a_border_20);
                identifyButton.setEnabled(true);
                break;
            case -100:
                identifyButton.setText(TextUtils.isEmpty(buttonText) ? "免费鉴别" : buttonText);
                identifyButton.setBackgroundResource(R.drawable.shape_bkg_1a1a1a_border_20);
                identifyButton.setEnabled(true);
                break;
            case 2:
                identifyButton.setText("鉴别中...");
                identifyButton.setBackgroundResource(R.drawable.shape_bkg_1a1a1a_border_20);
                identifyButton.setEnabled(false);
                dismissApplyDialog();
                break;
            case 3:
                // 状态3不改变按钮
                break;
            case 4:
            case 5:
                identifyButton.setText("暂停申请鉴别");
                identifyButton.setEnabled(false);
                identifyButton.setBackgroundResource(R.drawable.shape_bkg_cccccc_20_radius);
                break;
            default:
                identifyButton.setText("免费鉴别");
                identifyButton.setBackgroundResource(R.drawable.shape_bkg_1a1a1a_border_20);
                identifyButton.setEnabled(true);
                dismissApplyDialog();
                break;
        }
    }

    /**
     * Clamps a negative count to 0. A finished identification shows the close-connection text and
     * sets identifying, so the next tap on the queue text calls onFinishIdentify instead of
     * opening the dialog.
     */
    @SuppressLint("SetTextI18n")
    public void setQueueCount(int count, boolean identifyFinished) {
        if(count < 0){
            count = 0;
        }
        if(identifyFinished){
            anchorIdentifyText.setText("鉴别完成，关闭连线(" + count + ")");
            identifying = true;
        }else {
            anchorIdentifyText.setText(queuePrefix + "等待鉴别(" + count + ")");
            identifying = false;
        }

    }

    /**
     * Passes a queue count of -1 and empty button text, so statuses 0 and 1 show a count of 0 and
     * status -100 shows the default button text.
     */
    public void setUserBottomTextStyle(int identifyStatus) {
        setIdentifyButtonState(identifyStatus, -1, "");
    }

    public void dismissAnchorDialog() {
        if (null != anchorDialog) {
            anchorDialog.dismiss();
        }
    }

    public void closeGiftPanel() {
        if (null != giftPanelDialog) {
            giftPanelDialog.close();
        }
    }

    /**
     * Closes the dialog only while the hosting activity is neither finishing nor destroyed. Using
     * dismissAllowingStateLoss avoids an exception if state was already saved.
     */
    @SuppressLint("NewApi")
    public void dismissApplyDialog() {
        if (getActivity() != null
                && !getActivity().isFinishing()
                && !getActivity().isDestroyed()) {
            if (applyDialog != null) {
                applyDialog.dismissAllowingStateLoss();
            }
        }
    }

    public int getAppraisalStatus() {
        return identifyStatus;
    }

    /**
     * Besides setting the flag also read by the anchor queue tap, shows the sound and close
     * buttons while identifying and hides them otherwise.
     */
    public void setIdentifying(boolean identifying) {
        this.identifying = identifying;
        if(identifying){
            soundBtn.setVisibility(VISIBLE);
            closeBtn.setVisibility(VISIBLE);
        }else {
            soundBtn.setVisibility(GONE);
            closeBtn.setVisibility(GONE);
        }
    }

    /**
     * True hides the divider line and false shows it. A null lineView is skipped.
     */
    public void setLineVisible(boolean hidden) {
        if(hidden){
            if(null != lineView){
                lineView.setVisibility(GONE);
            }
        }else {
            if(null != lineView){
                lineView.setVisibility(VISIBLE);
            }
        }
    }

    public void setGiftVisible(boolean visible) {
        ViewUtils.setVisible(giftBtn, visible);
    }

    /**
     * Enables or disables the anchor panel's buttons (identify queue, detail, tool and share).
     */
    public void setButtonsEnabled(boolean enabled) {
        anchorIdentifyText.setEnabled(enabled);
        detailBtn.setEnabled(enabled);
        toolBtn.setEnabled(enabled);
        shareBtn.setEnabled(enabled);
    }

    /**
     * Called when the screen goes away: drops the pending bubble show/hide and closes any dialog
     * or panel this view opened.
     */
    public void release() {
        removeCallbacks(showBubbleRunnable);
        removeCallbacks(hideBubbleRunnable);
        dismissAnchorDialog();
        dismissApplyDialog();
        closeGiftPanel();
    }

    /**
     * Passes the gift panel's open/closed changes on to the viewer interface, if one is set.
     */
    private void dispatchGiftPanelState(boolean open) {
        if (null != userBottomInterface) {
            userBottomInterface.onGiftPanelStateChanged(open);
        }
    }

    private void dispatchSoundState(boolean close) {
        if (null != userBottomInterface) {
            userBottomInterface.onSoundStateChanged(close);
        }
    }


    public void setOnIdentifyLiveBottomInterface(OnIdentifyLiveBottomInterface bottomInterface) {
        this.bottomInterface = bottomInterface;
    }

    public void setOnIdentifyLiveUserBottomInterface(OnIdentifyLiveUserBottomInterface userBottomInterface) {
        this.userBottomInterface = userBottomInterface;
    }

    public interface OnIdentifyLiveBottomInterface {

        void onDetail();

        void onFinishIdentify();

        void onIdentifyItemSelected(String content, int type);

        void tool();

        void toShare();

    }

    public interface OnIdentifyLiveUserBottomInterface{

        void onUserDetail();

        void toShare();

        void onGiftPanelStateChanged(boolean open);

        void onSoundStateChanged(boolean close);
    }

    /**
     * Every dialog path checks this for null before using the activity's fragment manager.
     */
    private Activity getActivity() {
        return ActivityUtil.getActivity(getContext());
    }
}
