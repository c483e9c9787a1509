/*
 * Plays a one-shot fans-level upgrade celebration. show picks and loads a Lottie file; on success
 * it makes the view visible and calls playUpgradeAnimation. That method starts the Lottie
 * animation plus a scale-in, then a delayed scale-out, of a congratulation line built from model.
 * The view hides itself when the Lottie animation ends, and onVisibilityChanged cancels all three
 * animations whenever it becomes GONE, so show's initial hide also stops an earlier run. model is
 * the shared state that playUpgradeAnimation reads, so show must set it first.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.liveextend.FansIntimacyEx;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * 粉丝等级升级 lottie 动画 View
 */
public class LiveFansLevelUpgradeView extends RelativeLayout {
    @BindView(2131303103)
    WwdzLottieAnimationView upgrade_lottie_view;
    @BindView(2131302951)
    TextView tv_upgrade_desc;
    private LiveCommonMsgBaseInfoModel model;
    private AnimatorSet upgradeAnimatorSet;
    private AnimatorSet dismissAnimatorSet;

    public LiveFansLevelUpgradeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveFansLevelUpgradeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.live_view_fans_level_uodgrade, this);
        // ButterKnife fills the annotated fields from the layout inflated just above, so binding
        // must come after inflation.
        ButterKnife.bind(this);
    }

    private void playUpgradeAnimation() {
        try {
            // The listener hides the view once the Lottie animation ends. It removes itself on end
            // or cancel, so repeated shows do not pile up listeners that would hide a later run.
            upgrade_lottie_view.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animation.removeListener(this);
                    // Going GONE also triggers onVisibilityChanged, which cancels the text scale
                    // animations.
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    animation.removeListener(this);
                }
            });
            upgrade_lottie_view.playAnimation();

            String nickName = model.getNickName();
            // Names over four characters keep two characters at each end, so "abcdefg" becomes
            // "ab...fg"; names of four or fewer stay whole.
            if (nickName.length() > 4) {
                nickName = nickName.substring(0, 2) + "..." + nickName.substring(nickName.length() - 2);
            }
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("恭喜");
            spanUtils.appendSpace(ViewUtil.dpToPx(3.0F));
            spanUtils.appendImage(FansLevelUtils.getGradeDrawable(model.getUserLevel()), 2);
            spanUtils.appendSpace(ViewUtil.dpToPx(3.0F));
            spanUtils.append(nickName);
            // SpanUtils applies the color to the segment just appended, so only the nickname is
            // tinted.
            spanUtils.setForegroundColor(Color.parseColor("#FFFFD169"));
            spanUtils.appendSpace(ViewUtil.dpToPx(3.0F));
            spanUtils.append("升级成为");
            spanUtils.appendSpace(ViewUtil.dpToPx(3.0F));
            spanUtils.appendImage(FansLevelUtils.getLevelDrawable(model.getFansLevel()), 2);
            tv_upgrade_desc.setText(spanUtils.create());

            // The text grows from zero to full size over 366 ms while the Lottie animation plays.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(tv_upgrade_desc, "scaleX", 0f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(tv_upgrade_desc, "scaleY", 0f, 1f);
            scaleX.setDuration(366);
            scaleY.setDuration(366);
            upgradeAnimatorSet = new AnimatorSet();
            upgradeAnimatorSet.playTogether(scaleX, scaleY);
            upgradeAnimatorSet.start();

            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(tv_upgrade_desc, "scaleX", 1f, 0f);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(tv_upgrade_desc, "scaleY", 1f, 0f);
            scaleX2.setDuration(200);
            scaleY2.setDuration(200);
            dismissAnimatorSet = new AnimatorSet();
            // The shrink starts 1666 ms after start() and lasts 200 ms, so the text is gone about
            // 1866 ms after the animation begins.
            dismissAnimatorSet.setStartDelay(1666);
            dismissAnimatorSet.playTogether(scaleX2, scaleY2);
            dismissAnimatorSet.start();
        } catch (Exception e) {
            // Failures while building or starting the animations are printed and otherwise
            // ignored, leaving the visibility as it was.
            e.printStackTrace();
        }
    }

    public void show(LiveCommonMsgBaseInfoModel model, FansIntimacyEx sendObj) {
        // Hiding first cancels any earlier run through onVisibilityChanged, and keeps the view
        // hidden until the new file has loaded.
        setVisibility(GONE);
        this.model = model;
        LottieLoader lottieLoader = LottieLoader.create();
        String url;
        // Target level 3 uses its own file; every other level uses the v4 file.
        if (sendObj.getTargetFansLevel() == 3) {
            url = "lottie/live_fans_level_upgrade_v3.json";
        } else {
            url = "lottie/live_fans_level_upgrade_v4.json";
        }
        lottieLoader.setUrl(url);
        lottieLoader.setFromFile(true);
        lottieLoader.load(getContext(), new LottieLoader.LoadListener() {
            @Override
            public void onError() {
                // A failed load leaves the view hidden.
                setVisibility(GONE);
            }

            @Override
            public void onSuccess(LottieLoader loader, LottieResult<LottieComposition> result) {
                // Only a non-null composition with a bound Lottie view is shown; otherwise the
                // view stays hidden from the GONE set in show.
                if (result != null && result.getValue() != null && upgrade_lottie_view != null) {
                    setVisibility(VISIBLE);
                    // A repeat count of 0 plays the animation once, so its end callback fires and
                    // hides the view.
                    upgrade_lottie_view.setRepeatCount(0);
                    upgrade_lottie_view.setComposition(result.getValue());
                    playUpgradeAnimation();
                }
            }
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility argument belongs to changedView, which may be this view or an ancestor;
        // becoming GONE in either case stops all running animations.
        if (visibility == GONE) {
            if (upgrade_lottie_view != null) {
                upgrade_lottie_view.cancelAnimation();
            }
            if (upgradeAnimatorSet != null) {
                upgradeAnimatorSet.cancel();
            }
            if (dismissAnimatorSet != null) {
                dismissAnimatorSet.cancel();
            }
        }
    }
}
