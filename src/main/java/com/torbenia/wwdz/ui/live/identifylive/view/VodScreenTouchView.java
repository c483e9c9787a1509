/*
 * Drives the overlay of a recorded live-media playback screen. setData copies one
 * LiveMediaDetailVO into the header, appraisal, like and follow widgets, and keeps the ids that
 * the click handlers need later. Listeners are bound once at inflation, so setData should run
 * before any tap, because until then the stored ids are null. Like and follow taps call network
 * services, and their success callbacks update the shared liked and likeCount fields and the
 * follow label. Report and share taps add dialog fragments to the activity resolved from the
 * view's context.
 */
package com.torbenia.wwdz.ui.live.identifylive.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AppraiseReportDialog;
import com.torbenia.wwdz.ui.live.identifylive.model.LiveMediaDetailVO;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.share.CommonShareDialog;
import com.torbenia.wwdz.ui.share.ShareConfigManager;
import com.torbenia.wwdz.ui.share.model.GemmologistModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class VodScreenTouchView extends RelativeLayout {
    private ImageView backButton;
    private TextView roomIdText;
    private ImageView liveAvatar;
    private ImageView liveFlagIcon;
    private TextView anchorNameText;
    private TextView followText;
    private TextView titleText;
    private TextView appraisalResultText;
    private TextView appraisalPriceText;
    private TextView appraiseReportButton;
    private ImageView shareButton;
    private ImageView likeIcon;
    private TextView likeCountText;
    /**
     * Filled in by setData and handed to the share dialog; it is final, so one instance is
     * rewritten by every setData call.
     */
    private final GemmologistModel shareModel = new GemmologistModel();
    private String roomId;
    private String anchorUserId;
    private String liveMediaId;
    private String appraisalId;
    /**
     * A value of 1 marks the anchor as live now; it picks the avatar styling in setData and the
     * target page in openAnchorPage.
     */
    private int liveingFlag;
    /**
     * Resolved once from the context at inflation and may be null, which is checked before
     * finishing the activity or showing dialogs.
     */
    private Activity activity;
    /**
     * The confirmed like state, changed only in the like request's success callback, so a failed
     * request leaves it as it was.
     */
    private boolean liked = false;
    /**
     * The count last given to setZanNum; it is stored even when negative, while the label never
     * shows less than zero.
     */
    private int likeCount = 0;

    public VodScreenTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodScreenTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout with this view as its root, so the lookups search its own children; the
     * activity lookup and listener binding also run here, once per view.
     */
    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.layout_live_vod_screen_touch_view, this);
        backButton = rootView.findViewById(R.id.iv_back);
        roomIdText = rootView.findViewById(R.id.tv_room_id);
        liveAvatar = rootView.findViewById(R.id.iv_live_avatar);
        liveFlagIcon = rootView.findViewById(R.id.iv_live_flag);
        anchorNameText = rootView.findViewById(R.id.tv_anchor_name);
        followText = rootView.findViewById(R.id.tv_follow);
        titleText = rootView.findViewById(R.id.tv_live_room_title);
        appraisalResultText = rootView.findViewById(R.id.tv_appraisal_result);
        appraisalPriceText = rootView.findViewById(R.id.tv_appraisal_price);
        appraiseReportButton = rootView.findViewById(R.id.tv_appraise_report);
        shareButton = rootView.findViewById(R.id.iv_share);
        likeIcon = rootView.findViewById(R.id.iv_like);
        likeCountText = rootView.findViewById(R.id.tv_like);
        activity = ActivityUtil.getActivity(getContext());
        bindClickListeners();
    }

    @SuppressLint("SetTextI18n")
    public void setData(LiveMediaDetailVO detailVO) {
        roomId = detailVO.getRoomId();
        appraisalId = detailVO.getAppraisalId();
        liveMediaId = detailVO.getLiveMediaId();
        liveingFlag = detailVO.getLiveingFlag();
        // Concatenating with an empty string yields a String whatever type the getter returns.
        anchorUserId = "" + detailVO.getAnchorUserId();
        roomIdText.setText("ID " + detailVO.getRoomId());
        shareModel.setTitle(detailVO.getShareTitle());
        shareModel.setMiniPagePath(detailVO.getMiniPagePath());
        shareModel.setPagePath(detailVO.getHomePagePath());
        shareModel.setShareImage(detailVO.getShareImage());
        // Live anchors get a placeholder load with an extra argument of 1 and a colour, plus the
        // live flag icon; other anchors get the default load, and the flag is made INVISIBLE, so
        // it still takes its space.
        if (detailVO.getLiveingFlag() == 1) {
            GlideImageUtil.getInstance().loadPlaceholder(liveAvatar.getContext(), detailVO.getAnchorAvatar(), liveAvatar, 1, Color.parseColor("#F66234"));
            // findViewById gives null when the layout lacks the id; this icon is the only view
            // checked for that.
            if (liveFlagIcon != null) {
                GlideImageUtil.getInstance().loadResource(liveFlagIcon.getContext(), R.drawable.icon_live_vod_flag, liveFlagIcon);
                liveFlagIcon.setVisibility(View.VISIBLE);
            }
        } else {
            GlideImageUtil.getInstance().loadDefault(liveAvatar.getContext(), detailVO.getAnchorAvatar(), liveAvatar);
            if (liveFlagIcon != null) {
                liveFlagIcon.setVisibility(INVISIBLE);
            }
        }
        anchorNameText.setText(detailVO.getAnchorUserName());
        titleText.setText(detailVO.getTitle());
        String appraisalResult = "";
        // Statuses 1, 2 and 3 select the genuine, fake and doubtful labels; any other value leaves
        // the text empty, and the label is then hidden.
        if (detailVO.getAppraisalStatus() == 1) {
            appraisalResult = "鉴别为真";
        } else if (detailVO.getAppraisalStatus() == 2) {
            appraisalResult = "鉴别为假";
        } else if (detailVO.getAppraisalStatus() == 3) {
            appraisalResult = "鉴别存疑";
        }
        appraisalResultText.setText(appraisalResult);
        ViewUtils.setVisible(appraisalResultText, !TextUtils.isEmpty(appraisalResult));
        appraisalPriceText.setText("评估价：" + detailVO.getAppraisalPrice());
        // A showButton of 1 shows and enables the report button; any other value makes it
        // invisible but keeps its space, and disabled so it takes no clicks.
        if (detailVO.getShowButton() == 1) {
            appraiseReportButton.setVisibility(VISIBLE);
        } else {
            appraiseReportButton.setVisibility(INVISIBLE);
        }
        appraiseReportButton.setEnabled(detailVO.getShowButton() == 1);
        // setZanNum stores the count first; updateLikeState with fromInit true then only swaps the
        // icon, with no animation and no count change.
        likeCount = detailVO.getLikeCount();
        setZanNum(likeCount);
        liked = detailVO.getLikeStatus() == 1;
        updateLikeState(liked, true);
        // A collectShopFlag of 1 means the shop is already followed, which hides the follow label.
        setFollowVisible(detailVO.getCollectShopFlag() == 1);
    }

    private void bindClickListeners() {
        ClickFilter.setSafeClickListener(backButton, this::onBackClick);
        ClickFilter.setSafeClickListener(followText, this::onFollowClick);
        ClickFilter.setSafeClickListener(appraiseReportButton, this::onAppraiseClick);
        ClickFilter.setSafeClickListener(shareButton, this::onShareClick);
        ClickFilter.setSafeClickListener(liveAvatar, this::onAvatarClick);
        ClickFilter.setSafeClickListener(anchorNameText, this::onAnchorNameClick);
        ClickFilter.setSafeClickListener(likeIcon, this::onLikeClick);
    }

    private void onBackClick(View view) {
        if (activity != null) {
            activity.finish();
        }
    }

    private void onFollowClick(View view) {
        followRoom();
    }

    private void onAppraiseClick(View view) {
        showAppraiseReportDialog(appraisalId);
    }

    private void onShareClick(View view) {
        showShareDialog();
    }

    private void onAvatarClick(View view) {
        openAnchorPage();
    }

    private void onAnchorNameClick(View view) {
        openAnchorPage();
    }

    /**
     * Sends the opposite of the confirmed state, 0 to unlike and 1 to like; since liked changes
     * only on a reply, quick repeated taps send the same flag again.
     */
    private void onLikeClick(View view) {
        if (liked) {
            requestLike(0);
        } else {
            requestLike(1);
        }
    }

    /**
     * A live anchor opens the live room by roomId; otherwise the appraiser web page for
     * anchorUserId opens, or nothing happens when that id is empty.
     */
    private void openAnchorPage() {
        if (liveingFlag == 1) {
            CommonUtil.openLiveRoom(getContext(), roomId);
        } else {
            if (TextUtils.isEmpty(anchorUserId)) {
                return;
            }
            WWDZRouterJump.toWebH5(getContext(), WebUrls.getAppraiserUrl(anchorUserId));
        }
    }

    /**
     * The argument says whether the user already follows: true removes the label from the layout
     * (GONE), false shows it.
     */
    public void setFollowVisible(boolean followed) {
        if (followed) {
            followText.setVisibility(GONE);
        } else {
            followText.setVisibility(VISIBLE);
        }
    }

    /**
     * Always swaps the icon; when fromInit is false it also plays the like animation on a like and
     * moves the count by one, for example 5 becomes 6 on like and 6 becomes 5 on unlike.
     */
    private void updateLikeState(boolean like, boolean fromInit) {
        if (like) {
            likeIcon.setImageResource(R.drawable.icon_live_vod_like);
            if (!fromInit) {
                likeIcon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.double_like_animation));
                setZanNum(likeCount + 1);
            }
        } else {
            likeIcon.setImageResource(R.drawable.icon_live_vod_unlike);
            if (!fromInit) {
                setZanNum(likeCount - 1);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setZanNum(int zanNum) {
        likeCount = zanNum;
        int shownCount = zanNum <= 0 ? 0 : zanNum;
        likeCountText.setText("" + shownCount);
    }

    /**
     * Shows a toast and returns false when there is no connection; every caller then stops before
     * sending a request.
     */
    private boolean checkNetwork() {
        if (NetworkUtil.isNetworkConnected(getContext())) {
            return true;
        } else {
            ToastUtil.showToastMessage("请检查网络是否连接");
            return false;
        }
    }

    @SuppressLint("NewApi")
    private void requestLike(int likeFlag) {
        try {
            if (!checkNetwork()) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("liveMediaId", liveMediaId);
            params.put("liked", likeFlag);
            WwdzNet.getInstance().createService(LiveService.class).setLiveMediaLike(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(activity) {
                        @Override
                        public void onFailure(WwdzNetErrorType error, @Nullable WwdzNetResponse<Boolean> response) {
                            // A failure only toasts the server message when there is one; the icon
                            // and count stay as they were.
                            if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                            // The reply can arrive after the screen has closed; a null or
                            // destroyed activity skips the update.
                            if (activity == null || activity.isDestroyed()) {
                                return;
                            }
                            // Applies only on code 1001 with data true and when the confirmed
                            // state differs from the requested one; for example, with liked false
                            // two replies for flag 1 update once, and the second finds liked
                            // already true.
                            if (response.getCode() == 1001 && response.getData() && liked != (likeFlag == 1)) {
                                updateLikeState(likeFlag == 1, false);
                                // Set after updateLikeState, which reads likeCount and not
                                // liked.
                                liked = likeFlag == 1;
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("VodScreenTouchView" + e.getMessage());
        }
    }

    /**
     * Sends roomId to the follow service; a 1001 reply toasts and hides the follow label, while
     * other replies and failures change nothing.
     */
    private void followRoom() {
        try {
            if (TextUtils.isEmpty(roomId)) {
                return;
            }
            if (!checkNetwork()) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("roomId", roomId);
            WwdzNet.getInstance().createService(ReportTypeService.class).collectOrCancel(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                            if (response.getCode() == 1001) {
                                ToastUtil.showToastMessage("已关注");
                                setFollowVisible(true);
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType error, @Nullable WwdzNetResponse<String> response) {
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("VodScreenTouchView" + e.getMessage());
        }
    }

    @SuppressLint("NewApi")
    private void showAppraiseReportDialog(String appraisalId) {
        if (TextUtils.isEmpty(appraisalId)) {
            return;
        }
        if (!checkNetwork()) {
            return;
        }
        if (activity != null && !activity.isDestroyed()) {
            AppraiseReportDialog reportDialog = AppraiseReportDialog.createForAppraisal(appraisalId);
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(reportDialog, "AppraiseReportDialog");
            // commitAllowingStateLoss lets the fragment be added even after the activity has saved
            // its state, where commit would throw.
            ft.commitAllowingStateLoss();
        }
    }

    @SuppressLint("NewApi")
    private void showShareDialog() {
        // Starts loading share resources when none have been fetched yet, then goes straight on to
        // build the dialog in the same call.
        if (!ShareConfigManager.getInstance().fetched) {
            ShareConfigManager.getInstance().loadShareResource();
        }
        if (activity != null && !activity.isDestroyed()) {
            if (shareModel != null) {
                // Passes 1008 as the first argument together with the model holding the title,
                // paths and image set in setData.
                CommonShareDialog shareDialog = CommonShareDialog.newGemmologistInstance(1008, shareModel);
                FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                ft.add(shareDialog, "ShareDialogFragment");
                ft.commitAllowingStateLoss();
            }
        }
    }
}
