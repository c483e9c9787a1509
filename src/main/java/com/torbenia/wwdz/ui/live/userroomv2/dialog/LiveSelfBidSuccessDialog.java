/*
 * Full-width, top-aligned tips dialog shown after the user's own successful bid; an outside tap
 * cannot dismiss it. initView reads the bid body, room id and invite code from the arguments.
 * showData then fills in the price, blurred goods image, title, avatar, fans level badge and a
 * masked nickname, or closes at once if there is no body. The info block is hidden after binding
 * and a posted runnable fades it in; onDestroyView removes that runnable if it is still pending.
 * Go pay opens ConfirmTheOrderDialog with the order id, invite code and room id, then closes this
 * dialog.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.dialog.ConfirmTheOrderDialog;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 直播：出价成功弹窗，带自定义入场动画
 */
public class LiveSelfBidSuccessDialog extends WwdzBaseTipsDialog {

    @BindView(R.id.csl_container)
    ConstraintLayout mCslContainer;
    @BindView(R.id.csl_info_container)
    ConstraintLayout mCslInfoContainer;
    @BindView(R.id.lottie_container)
    ImageView mLottieContainer;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay;
    private BodyBean mBodyBean;
    /**
     * Order id taken from the body in showData; goPay passes it to the order dialog.
     */
    private String mOrderId;
    private static final String EXTRA_BODY_BEAN = "extra_body_bean";
    private static final String EXTRA_ROOM_ID = "extra_room_id";
    private static final String EXTRA_INVITED_CODE = "extra_invited_code";

    private String mRoomId;
    private String mInvitedCode;

    public static LiveSelfBidSuccessDialog newInstance(BodyBean bodyBean, String roomId, String invitedCode) {
        LiveSelfBidSuccessDialog dialog = new LiveSelfBidSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BODY_BEAN, bodyBean);
        bundle.putString(EXTRA_ROOM_ID, roomId);
        bundle.putString(EXTRA_INVITED_CODE, invitedCode);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_self_bid_success;
    }

    @OnClick({R.id.tv_go_pay, R.id.iv_close})
    void onViewClick(View view) {

        int id = view.getId();
        if (id == R.id.tv_go_pay) {
            // The order dialog is added to the activity before this one closes.
            goPay();
            close();
        } else if (id == R.id.iv_close) {
            close();
        }
    }


    @Override
    public void initView() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Anchors the dialog to the top of the window.
                layoutParams.gravity = Gravity.TOP;
                window.setAttributes(layoutParams);
            }
        }
        if (getArguments() != null) {
            mBodyBean = (BodyBean) getArguments().getSerializable(EXTRA_BODY_BEAN);
            mRoomId = getArguments().getString(EXTRA_ROOM_ID);
            mInvitedCode = getArguments().getString(EXTRA_INVITED_CODE);
        }
        // showData closes the dialog when no body was passed.
        showData(mBodyBean);
    }


    @Override
    public void onDestroyView() {
        // Removing the posted runnable first keeps showAnimation from touching views after they
        // are destroyed.
        resetState();
        super.onDestroyView();
    }


    public void resetState() {
        //取消延时入场动画
        MainThreadUtils.removeCallbacks(delayShowAnimation);
    }

    private void goPay() {
        if (mBodyBean == null) {
            return;
        }
        // Uses the framework fragment manager from android.app, not the androidx one; without an
        // activity nothing opens.
        if (null == getActivity() || null == getActivity().getFragmentManager()) {
            return;
        }
        ConfirmTheOrderDialog dialog =
                ConfirmTheOrderDialog.newInstanceByOrderWithInvite(mOrderId, mInvitedCode, mRoomId);
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        ft.add(dialog, "ConfirmTheOrderDialog");
        ft.commitAllowingStateLoss();

    }

    private AnimatorSet mStartAnimator;
    private ObjectAnimator mAllStartAlphaAnimator;

    private void showAnimation() {
        mCslInfoContainer.setVisibility(View.VISIBLE);
        // A running fade is cancelled so that two animators never drive alpha at once.
        if (mStartAnimator != null) {
            mStartAnimator.cancel(); // 取消之前的动画，避免冲突
        }
        mStartAnimator = new AnimatorSet();
        mStartAnimator.setDuration(120);

        //执行入场动画
        mAllStartAlphaAnimator = ObjectAnimator.ofFloat(mCslInfoContainer, "alpha", 0f, 1f);
        mStartAnimator.playTogether(mAllStartAlphaAnimator);
        mStartAnimator.start();
    }


    private void showData(BodyBean bodyBean) {
        // Checks the field, not the parameter; the one caller passes mBodyBean, so both are the
        // same object.
        if (mBodyBean == null) {
            close();
            return;
        }
        mOrderId = mBodyBean.getOrderId();
        mCslContainer.setVisibility(View.VISIBLE);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.icon_show_container);
        requestBuilder.clearPlaceholderAndError();
        ImageLoader.load(requestBuilder.build(), mLottieContainer);
        mTvPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(getString(R.string.common_symbol));
        // setFontSize applies to the symbol appended just before it, making the symbol 14sp; the
        // price text keeps the view's size.
        spanUtils.setFontSize(14, true);
        spanUtils.append(bodyBean.getPriceStr());
        mTvPrice.setText(spanUtils.create());
        ImageLoader.RequestBuilder requestBuilder1 = ImageLoader.RequestBuilder.fromFragmentUrl(this, mBodyBean.getImageUrl());
        requestBuilder1.setBlurRadius(ViewUtil.dpToPx(4.0F));
        requestBuilder1.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder1.build(), mIvGoods);
        mTvTitle.setText(mBodyBean.getTitle());

        // Without user info or a head image URL, the avatar view keeps what the layout gives it.
        if (bodyBean.getUserBaseInfo() != null && bodyBean.getUserBaseInfo().getHeadImg() != null) {
            ImageLoader.RequestBuilder requestBuilder2 = ImageLoader.RequestBuilder.fromContextUrl(getContext(), bodyBean.getUserBaseInfo().getHeadImg());
            requestBuilder2.setDontAnimate(true);
            requestBuilder2.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder2.build(), mIvAvatar);
        }
        SpanUtils spanUtils1 = new SpanUtils();
        // The level is parsed with parseIntSafe; when no grade drawable exists for it, the badge
        // and its 5dp gap are left out.
        int level = ValueUtils.parseIntSafe(bodyBean.getUserLevel());
        Drawable grade = FansLevelUtils.getGradeDrawable(level);
        if (grade != null) {
            spanUtils1.appendImage(grade, 2);
            spanUtils1.appendSpace(ViewUtil.dpToPx(5.0F));
        }
        String name = bodyBean.getNickName();
        if (name != null) {
            int nameLength = name.length();
            // Keeps the first and last characters around one star: "abcde" becomes "a*e", "ab"
            // becomes "a*", "a" becomes "a*" and an empty name becomes "*".
            if (nameLength > 2) {
                name = name.substring(0, 1) + "*" + name.substring(nameLength - 1);
            } else if (nameLength == 2) {
                name = name.substring(0, 1) + "*";
            } else {
                name = name + "*";
            }
            spanUtils1.append(name);
        } else {
            spanUtils1.append("");
        }

        mTvName.setText(spanUtils1.create());
        // Posted with no delay, the runnable runs after the current work. The GONE set on the next
        // line is therefore in place before showAnimation makes the block visible and fades it in.
        MainThreadUtils.postDelayed(delayShowAnimation, 0);
        mCslInfoContainer.setVisibility(View.GONE);

    }

    // 延时播放信息区域的入场动画
    private final Runnable delayShowAnimation = new Runnable() {
        @Override
        public void run() {
            showAnimation();
        }
    };

}
