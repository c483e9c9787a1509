/*
 * Shows a centred cash lucky-bag dialog whose layout switches between invite, be-invited, receive,
 * unqualified, grabbed and not-grabbed states. newInstance stores a room id and a
 * LuckyBagLeftModel in the arguments. initView reads them back, and setData maps the model's view
 * code to one of the state constants that initLuckyBagState lays out. Taps on the rule, detail,
 * share and open views go to the LuckyBagInterface host. A grab starts the frame animation, and
 * the host reports the result through drawLuckyBagSuccess, which stops it and switches to the
 * grabbed or not-grabbed layout. The countdown and animator live in fields and are released in
 * dismiss.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.countdown.RedPacketCountDown;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagViewCode;
import com.torbenia.wwdz.ui.live.cashbag.view.FrameAnimator;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class LiveCenterLuckyBagDialog extends WwdzBaseTipsDialog {

    @BindView(2131298340)
    ImageView ivLuckyBagBg;
    @BindView(2131298351)
    ImageView ivLuckyBagRule;
    @BindView(2131301995)
    TextView tvLuckyBagTime;
    @BindView(2131298343)
    ImageView ivLuckyBagHead;
    @BindView(2131301980)
    TextView tvLuckyBagName;
    @BindView(2131301976)
    TextView tvLuckyBagContent;
    @BindView(2131301993)
    TextView tvLuckyBagShare;
    @BindView(2131301994)
    TextView tvLuckyBagShareHint;
    @BindView(2131300069)
    RelativeLayout rlLuckyBagShareOrOpen;
    @BindView(2131298347)
    ImageView ivLuckyBagOpen;
    @BindView(2131299218)
    LinearLayout llLuckyBagOpenPrice;
    @BindView(2131301982)
    TextView tvLuckyBagOpenPrice;
    @BindView(2131301983)
    TextView tvLuckyBagOpenText;
    @BindView(2131301981)
    TextView tvLuckyBagOpenDetail;

    private static final String TAG = "LiveCenterLuckyBagDialog";
    private static final String LUCKY_BAG_STATE_KEY = "lucky_bag_state_key";
    private static final String ROOM_ID_KEY = "roomId_key";
    /**
     * Within this class these state values serve only as keys for the switch in initLuckyBagState;
     * they need to be distinct but carry no numeric meaning here.
     */
    public static final int LUCKY_BAG_STATE_INVITE = 10;
    public static final int LUCKY_BAG_STATE_BE_INVITE = 20;
    public static final int LUCKY_BAG_STATE_RECEIVE = 30;
    public static final int LUCKY_BAG_STATE_UNQUALIFIED = 40;
    public static final int LUCKY_BAG_STATE_NOT_GRABBED = 50;
    public static final int LUCKY_BAG_STATE_GRABBED = 60;
    /**
     * Null-checked before every call, so without a host the share, detail, expiry and grab actions
     * simply do nothing.
     */
    private LuckyBagInterface onLuckyBagInterface;
    /**
     * startTime cancels the previous countdown before creating a new one, so at most one is
     * ticking at a time.
     */
    private RedPacketCountDown liveRedPackageCountDown;
    /**
     * Holds the model last passed to setData; the RECEIVE layout reads its count from here and
     * shows an empty label when it is null.
     */
    LuckyBagLeftModel luckyBagLeftModel;
    /**
     * Non-null while the open animation is running; click uses this to ignore further taps on the
     * open button, so one animation produces one grab request.
     */
    private FrameAnimator mFrameAnimation;
    /**
     * luckyBagId and ruleText are copied from the model in setData; when either is empty, the
     * actions that depend on it are skipped.
     */
    String luckyBagId, ruleText, roomId;
    // frames of the bag opening animation
    private final int[] mImgResIds = {
            2131624446,
            2131624449, 2131624450, 2131624451, 2131624452,
            2131624453, 2131624454, 2131624454, 2131624455,
            2131624456, 2131624451, 2131624447,
            2131624448};

    /**
     * Nulls the field after cancelling, so the repeated calls from startTime and dismiss find
     * nothing left to cancel.
     */
    public void cancelCountDown() {
        if (liveRedPackageCountDown != null) {
            liveRedPackageCountDown.cancel();
            liveRedPackageCountDown = null;
        }
    }

    private void log(String msg) {
        LogConfig.logInfo(TAG + "______" + msg);
    }

    /**
     * The model is stored with putSerializable, so LuckyBagLeftModel must be Serializable;
     * initView reads both values back under the same keys.
     */
    public static LiveCenterLuckyBagDialog newInstance(String roomId, LuckyBagLeftModel luckyBagLeftModel) {
        LiveCenterLuckyBagDialog liveCenterLuckyBagDialog = new LiveCenterLuckyBagDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ROOM_ID_KEY, roomId);
        bundle.putSerializable(LUCKY_BAG_STATE_KEY, luckyBagLeftModel);
        liveCenterLuckyBagDialog.setArguments(bundle);
        return liveCenterLuckyBagDialog;
    }

    /**
     * Adds the rule dialog through the activity's platform fragment manager with
     * commitAllowingStateLoss, so the commit does not throw if the activity has already saved its
     * state.
     */
    private void openRuleDialog(String ruleText) {
        LuckyBagCentreRuleDialog luckyBagCentreRuleDialog = LuckyBagCentreRuleDialog.newInstance(ruleText);
        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
        fragmentTransaction.add(luckyBagCentreRuleDialog, "LuckyBagCentreRuleDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * true gives the opened-bag look: the alternate background, the open text and the detail link
     * are shown, and the rule icon and share/open row are hidden; false reverses all four.
     */
    private void setLuckyBagBgStyle(boolean isGrabbed) {
        if (isGrabbed) {
            ivLuckyBagBg.setBackgroundResource(2131624416);
        } else {
            ivLuckyBagBg.setBackgroundResource(2131624415);
        }
        ViewUtils.setVisible(ivLuckyBagRule, !isGrabbed);
        ViewUtils.setVisible(rlLuckyBagShareOrOpen, !isGrabbed);
        ViewUtils.setVisible(tvLuckyBagOpenText, isGrabbed);
        ViewUtils.setVisible(tvLuckyBagOpenDetail, isGrabbed);
    }

    private void setLuckyBagContent(String content) {
        tvLuckyBagContent.setText(content);
    }

    private void setLuckyBagOpenText(String content) {
        tvLuckyBagOpenText.setText(content);
    }

    // time is given in seconds
    private void startTime(long time) {
        cancelCountDown();
        // Converts seconds to the milliseconds the countdown takes, e.g. 300 s becomes 300000 ms.
        liveRedPackageCountDown = new RedPacketCountDown(time * 1000);
        liveRedPackageCountDown.setDisplayMode(1);
        liveRedPackageCountDown.setCallback(new RedPacketCountDown.CountDownListener() {
            @Override
            public void onTimeChanged(String remainTimeString) {
                // Each tick rewrites the whole label as a fixed prefix plus the formatted
                // remaining time.
                tvLuckyBagTime.setText("开抢倒计时:" + remainTimeString);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the host is told which bag expired, but only if a host
                // and a bag id are both present.
                if (onLuckyBagInterface != null && !TextUtils.isEmpty(luckyBagId)) {
                    onLuckyBagInterface.onLuckyBagExpired(luckyBagId);
                }
            }
        });
        liveRedPackageCountDown.start();
    }

    /**
     * Dismisses even when no host or id is available, so the detail link always closes this
     * dialog.
     */
    private void toDetail() {
        if (onLuckyBagInterface != null && !TextUtils.isEmpty(luckyBagId)) {
            onLuckyBagInterface.openDetail(luckyBagId);
        }
        dismiss();

    }


    /**
     * One handler serves all four bound views and branches on the clicked view's id.
     */
    @OnClick({2131298351, 2131301981, 2131301993, 2131298347})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_lucky_bag_rule:
                if (!TextUtils.isEmpty(ruleText)) openRuleDialog(ruleText);
                break;
            case R.id.tv_lucky_bag_detail:
                toDetail();
                break;
            case R.id.tv_lucky_bag_share:
                if (onLuckyBagInterface != null) onLuckyBagInterface.share();
                break;
            case R.id.iv_lucky_bag_open:
                if (mFrameAnimation != null) return;
                if (onLuckyBagInterface != null && !TextUtils.isEmpty(luckyBagId)) {
                    // The animation starts before the grab request so the bag moves while the host
                    // works; drawLuckyBagSuccess stops it once the result arrives.
                    startAnim();
                    onLuckyBagInterface.onGrabLuckyBag(luckyBagId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        if(getFragmentManager() != null){
            super.dismissAllowingStateLoss();
        }
        stopAnim();
        cancelCountDown();
    }

    /**
     * On success the layout switches to GRABBED and message fills the price text; on failure it
     * switches to NOT_GRABBED and message becomes the open text. In both cases the content line is
     * reset to a fixed slogan.
     */
    public void drawLuckyBagSuccess(boolean isSuc, String message) {
        stopAnim();
        if (isSuc) {
            initLuckyBagState(LUCKY_BAG_STATE_GRABBED);
            tvLuckyBagOpenPrice.setText(message);
        } else {
            initLuckyBagState(LUCKY_BAG_STATE_NOT_GRABBED);
            setLuckyBagOpenText(message);
        }
        setLuckyBagContent("“ 喊人越多，现金越多 ”");
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493426;
    }

    /**
     * Each case sets the visibility of the time label, share button, open button and hint; a value
     * matching no case changes nothing. INVITE starts a one-second countdown, which setData may
     * replace with the real remaining time because startTime cancels the earlier one.
     */
    public void initLuckyBagState(int state) {
        switch (state) {
            case LUCKY_BAG_STATE_INVITE:
                setLuckyBagBgStyle(false);
                ViewUtils.setVisible(tvLuckyBagTime, true);
                ViewUtils.setVisible(tvLuckyBagShare, true);
                ViewUtils.setVisible(ivLuckyBagOpen, false);
                ViewUtils.setVisible(tvLuckyBagShareHint, true);
                tvLuckyBagShare.setText("邀请好友领现金");
                startTime(1);
                break;
            case LUCKY_BAG_STATE_BE_INVITE:
                setLuckyBagBgStyle(false);
                ViewUtils.setVisible(tvLuckyBagTime, true);
                ViewUtils.setVisible(tvLuckyBagShare, true);
                ViewUtils.setVisible(ivLuckyBagOpen, false);
                ViewUtils.setVisible(tvLuckyBagShareHint, true);
                tvLuckyBagShare.setText("分享领现金");
                break;
            case LUCKY_BAG_STATE_RECEIVE:
                setLuckyBagBgStyle(false);
                ViewUtils.setVisible(tvLuckyBagTime, true);
                ViewUtils.setVisible(tvLuckyBagShare, false);
                ViewUtils.setVisible(ivLuckyBagOpen, true);
                ViewUtils.setVisible(tvLuckyBagShareHint, false);
                // In RECEIVE the time label is reused to show how many bags there are.
                tvLuckyBagTime.setText(luckyBagLeftModel != null ? "共" + luckyBagLeftModel.getNum() + "个" : "");
                break;
            case LUCKY_BAG_STATE_UNQUALIFIED:
                setLuckyBagBgStyle(false);
                // INVISIBLE rather than hidden through ViewUtils, so the label keeps its place in
                // the layout.
                tvLuckyBagTime.setVisibility(View.INVISIBLE);
                ViewUtils.setVisible(tvLuckyBagShare, true);
                ViewUtils.setVisible(ivLuckyBagOpen, false);
                ViewUtils.setVisible(tvLuckyBagShareHint, false);
                tvLuckyBagShare.setText("邀好友看直播 领现金");
                break;
            case LUCKY_BAG_STATE_NOT_GRABBED:
                setLuckyBagBgStyle(true);
                ViewUtils.setVisible(llLuckyBagOpenPrice, false);
                ViewUtils.setVisible(tvLuckyBagTime, false);
                break;
            case LUCKY_BAG_STATE_GRABBED:
                setLuckyBagBgStyle(true);
                // The price row is shown here, but its amount is filled in afterwards by
                // drawLuckyBagSuccess.
                ViewUtils.setVisible(llLuckyBagOpenPrice, true);
                ViewUtils.setVisible(tvLuckyBagTime, false);
                setLuckyBagOpenText("恭喜您抢到");
                break;
        }
    }

    public void setOnLuckyBagInterface(LuckyBagInterface onLuckyBagInterface) {
        this.onLuckyBagInterface = onLuckyBagInterface;
    }

    /**
     * Requires arguments created by newInstance; getArguments is dereferenced without a null
     * check.
     */
    @Override
    public void initView() {
        Bundle bundle = getArguments();
        luckyBagLeftModel = (LuckyBagLeftModel) bundle.getSerializable(LUCKY_BAG_STATE_KEY);
        roomId = bundle.getString(ROOM_ID_KEY);
        setData(luckyBagLeftModel);
    }

    /**
     * Can be called again with a fresh model to redraw the dialog. The model must be non-null and
     * the views already bound, since both are used directly.
     */
    public void setData(LuckyBagLeftModel luckyBagLeftModel) {
        this.luckyBagLeftModel = luckyBagLeftModel;
        luckyBagId = luckyBagLeftModel.getLuckyBagId();
        ruleText = luckyBagLeftModel.getUserLuckyBagRule();
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(ivLuckyBagHead.getContext(), luckyBagLeftModel.getShopImg());
        requestBuilder.setDontAnimate(true);
        requestBuilder.setRadiusPx(1);
        requestBuilder.setPlaceholderColor(ContextCompat.getColor(ivLuckyBagHead.getContext(), 2131099899));
        ImageLoader.load(requestBuilder.build(), ivLuckyBagHead);
        tvLuckyBagName.setText(luckyBagLeftModel.getShopName());
        int viewStatus = luckyBagLeftModel.getLuckyBagViewCode();
        if (viewStatus == LuckyBagViewCode.ONE.getState()) {
            // A non-empty invite description selects the be-invited layout with that text;
            // otherwise the inviter layout is used with the bag's own invite description.
            if (!TextUtils.isEmpty(luckyBagLeftModel.getInviteDesc())) {
                initLuckyBagState(LUCKY_BAG_STATE_BE_INVITE);
                tvLuckyBagShareHint.setText(luckyBagLeftModel.getInviteDesc());
            } else {
                initLuckyBagState(LUCKY_BAG_STATE_INVITE);
                tvLuckyBagShareHint.setText(luckyBagLeftModel.getInviteLuckyBagDesc());
            }
            // Remaining time is created plus the parsed view time minus now, handed to startTime
            // as seconds; e.g. created 1000, viewTime "600" and now 1300 give 300. A result of
            // zero or less starts no countdown here.
            long endTime = luckyBagLeftModel.getCreated() + ValueUtils.parseLongSafe(luckyBagLeftModel.getViewTime());
            long time = endTime - luckyBagLeftModel.getNowTime();
            if (time > 0) {
                startTime(time);
            }
        } else if (viewStatus == LuckyBagViewCode.TWO.getState()) {

            initLuckyBagState(LUCKY_BAG_STATE_UNQUALIFIED);
        } else if (viewStatus == LuckyBagViewCode.THREE.getState()) {

            initLuckyBagState(LUCKY_BAG_STATE_RECEIVE);
        } else if (viewStatus == LuckyBagViewCode.Four.getState()) {
            // For this code the dialog shows no layout of its own: it asks the host to open the
            // detail and closes.
            toDetail();
            dismiss();
        } else if (viewStatus == LuckyBagViewCode.Five.getState()) {
            initLuckyBagState(LUCKY_BAG_STATE_NOT_GRABBED);
            setLuckyBagOpenText(luckyBagLeftModel.getDrawDesc());
        }
        // The bag description is applied after every branch, including the one that has just
        // dismissed.
        setLuckyBagContent(luckyBagLeftModel.getLuckyBagDesc());
    }

    /**
     * stopAnim runs first, so only one animator drives the open button at a time.
     */
    public void startAnim() {
        stopAnim();
        mFrameAnimation = new FrameAnimator(ivLuckyBagOpen, mImgResIds, 100, true);
        mFrameAnimation.setListener(new FrameAnimator.AnimationListener() {

            @Override
            public void onAnimationStart() {
                log("start");
            }

            @Override
            public void onStopped() {
                log("onAnimationPause");
                // Resets the button to the same resource as the animation's first frame.
                ivLuckyBagOpen.setImageResource(2131624446);
            }

            @Override
            public void onLoop() {
                log("repeat");
            }

            @Override
            public void onAnimationEnd() {
                log("end");
            }
        });
    }

    /**
     * Nulling the field also lets the open button accept a new tap in click.
     */
    public void stopAnim() {
        if (mFrameAnimation != null) {
            mFrameAnimation.destroy();
            mFrameAnimation = null;
        }
    }

    /**
     * Implemented by the host that performs share, detail, expiry and grab requests for this
     * dialog.
     */
    public interface LuckyBagInterface {
        void share();

        void openDetail(String luckyBagId);

        void onLuckyBagExpired(String luckyBagId);

        void onGrabLuckyBag(String luckyBagId);
    }
    @Override
    protected boolean canDismissOutSide() {
        return true;
    }
}
