/*
 * Shows the online appraisal service card: a header, an animated appraisal count, a request button
 * with an optional tip, and an embedded AppraiseFollowView for the discussion forum.
 * setViewContent is the entry point. It hides the whole card when the model or its client service
 * info is missing, and otherwise fills the header from the config (or a default title) and starts
 * the count animation. It then sets the button label and tracking content, rebinds the click
 * handler and finally passes the service info to setAppraisal. stopFollowView lets the host halt
 * the forum's auto-scroll.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalCountModel;
import com.torbenia.wwdz.ui.appraisal.model.ServiceModuleBaseConfigBean;
import com.torbenia.wwdz.ui.community.model.HomeEntranceModel;
import com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;

public class AppraisalServiceView extends TrackRelativeLayout {
    @BindView(R.id.llServiceTitle)
    HeaderTitleWithRightButtonView llServiceTitle;
    @BindView(R.id.tvAppraisalCount)
    TextView tvAppraisalCount;
    @BindView(R.id.tvRequest)
    TextView tvRequest;
    /**
     * Holds the most recent count animator so the next call can cancel it. It stays null until a
     * positive count is first shown.
     */
    @Nullable
    private ValueAnimator countAnimator;
    @BindView(R.id.followView)
    AppraiseFollowView followView;
    @BindView(R.id.rlRequest)
    RelativeLayout rlRequest;
    @BindView(R.id.ivTip)
    ImageView ivTip;
    @BindView(R.id.tvRequestFreeTip)
    TextView tvRequestFreeTip;
    public AppraisalServiceView(Context context) {
        this(context,null);
    }

    public AppraisalServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(getContext(),R.layout.view_appraisal_service, this);
        ButterKnife.bind(this,view);
        tvAppraisalCount.setTypeface(ViewUtil.getDinProMediumTypeface());
    }

    /**
     * Cancels the forum list's pending auto-scroll posts. The null check covers calls made before
     * or without a successful bind.
     */
    public void stopFollowView(){
        if (null!= followView){
            followView.stopAutoScroll();
        }
    }


    /**
     * Counts tvAppraisalCount up from 0 to totalCount over 300 ms, after a 300 ms delay. For
     * example, 120 shows 0, …, 120, ending on exactly 120.
     */
    private void animateCount(int totalCount) {
        // Without this cancel, a second setViewContent during the delay or run would leave two
        // animators writing the same TextView.
        if (countAnimator != null) {
            countAnimator.cancel();
        }
        // Negative counts are clamped so the animation never runs backwards below zero.
        countAnimator = ValueAnimator.ofInt(0, Math.max(0, totalCount)).setDuration(300);
        countAnimator.setStartDelay(300L);
        countAnimator.addUpdateListener(this::updateCountText);
        countAnimator.start();
    }

    /**
     * Called on each frame. The animated value is an Integer because the animator was built with
     * ofInt, so the text is plain digits.
     */
    private void updateCountText(@NonNull ValueAnimator animation) {
        if (tvAppraisalCount != null) {
            tvAppraisalCount.setText(String.valueOf(animation.getAnimatedValue()));
        }
    }

    /**
     * Bound to rlRequest. config can be null here because setViewContent passes it through
     * unchanged, and then a tap does nothing. A false checkLogin also stops the jump.
     */
    private void onRequestClick(ServiceModuleBaseConfigBean config, View view) {
        if(!AccountUtil.checkLogin()){
            return;
        }
        if (config != null && ValueUtils.isNotEmptyText(config.getLinkUrl())) {
            SchemeUtil.openUrl(getContext(), config.getLinkUrl());
        }
    }

    /**
     * Needs a non-null config, since it reads fields without checks. The right button is only
     * configured when both the link and its label are non-empty; otherwise that setup is skipped.
     */
    private void setRightTitleView(ServiceModuleBaseConfigBean config) {
        ViewUtils.setVisible(llServiceTitle,true);
        llServiceTitle.setTitle(config.getMainTitle());
        llServiceTitle.setSubTitle(config.getSubTitle());
        if (ValueUtils.isNotEmptyText(config.getLinkUrl()) && ValueUtils.isNotEmptyText(config.getButtonDesc())) {
            llServiceTitle.setDefaultRightButton(config.getButtonDesc());
            llServiceTitle.setOnRightButtonClickListener(new HeaderTitleWithRightButtonView.RightButtonClickListener() {
                @Override
                public void onClick() {
                    // The login check runs at tap time, not at bind time, so logging in after
                    // binding is honoured.
                    if (!AccountUtil.checkLogin()) {
                        return;
                    }
                    if (ValueUtils.isNotEmptyText(config.getLinkUrl())) {
                        SchemeUtil.openUrl(getContext(), config.getLinkUrl());
                    }
                }
            });
        }
    }

    /**
     * The follow view is visible only when the count is above zero and forum data exists; every
     * other case, including a null model, hides it.
     */
    public void setAppraisal(@Nullable HomeEntranceModel appraisalVOModel) {
        if (appraisalVOModel != null && appraisalVOModel.getApprialNum()>0){
            if (appraisalVOModel.getAppraisalForumVO() != null){
                followView.setVisibility(VISIBLE);
                followView.bindForum(appraisalVOModel.getAppraisalForumVO());
            }else {
                followView.setVisibility(GONE);
            }
        }else {
            followView.setVisibility(GONE);
        }
    }

    public void setViewContent(AppraisalCountModel appraisalCountModel) {
        // A missing model or service info hides the whole card and leaves every child view
        // untouched.
        if (null == appraisalCountModel || null == appraisalCountModel.getClientAppraisalServiceInfo()) {
            setVisibility(GONE);
            return;
        }

        ServiceModuleBaseConfigBean config = appraisalCountModel.getServiceModuleBaseConfig();
        // With no config, llServiceTitle's visibility is left as it was and only the fixed default
        // title is written.
        if (null == config) {
            llServiceTitle.setTitle("在线鉴别服务");
        } else {
            setRightTitleView(config);
        }

        HomeEntranceModel appraisalVOModel = appraisalCountModel.getClientAppraisalServiceInfo();

        // A zero or negative count skips the animation, so tvAppraisalCount keeps whatever text it
        // had before.
        if (appraisalVOModel != null && appraisalVOModel.getApprialNum()>0) {
            animateCount(appraisalVOModel.getApprialNum());
        }
        // Fixed default label, replaced only when the model supplies a non-empty title.
        String title = "申请鉴别";
        if (null != appraisalVOModel) {
            if (ValueUtils.isNotEmptyText(appraisalVOModel.getTitle())) {
                title = appraisalVOModel.getTitle();
            }
            // The tip is shown only for non-empty copy, but its text is set either way.
            ViewUtils.setVisible(tvRequestFreeTip,ValueUtils.isNotEmptyText(appraisalVOModel.getCopyWriting()) );
            tvRequestFreeTip.setText(appraisalVOModel.getCopyWriting());
        }else {
            ViewUtils.setVisible(tvRequestFreeTip,false);
        }
        tvRequest.setText(title);
        // Tracking content is read back from tvRequest after the label is set, so it records the
        // label actually shown.
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setContent(tvRequest.getText().toString());
        setTrackViewData(trackViewData);
        setVisibility(VISIBLE);

        ServiceModuleBaseConfigBean finalConfig = config;
        // The listener is replaced on every call, so a tap always uses the config from the latest
        // setViewContent.
        rlRequest.setOnClickListener(v -> onRequestClick(finalConfig, v));

        // Runs last, after the card has been made visible.
        setAppraisal(appraisalVOModel);

    }
}
