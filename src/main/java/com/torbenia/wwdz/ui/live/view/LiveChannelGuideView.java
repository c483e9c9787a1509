/*
 * A full-screen, three-step guide overlay whose views are bound by ButterKnife when it is
 * inflated. showGuide sets each image's top margin, resets to step 1 and shows the overlay. Taps
 * on the button or on an image advance guideStep, and showCurrentStep updates which image is shown
 * and the button label. Past step 3 the overlay hides itself and calls the finish listener. The
 * overlay consumes touches on its background, so views beneath it do not react while it is shown.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.FontLoader;
import com.torbenia.wwdz.util.ScreenUtils2;

public class LiveChannelGuideView extends FrameLayout {
    /**
     * These fields are filled by ButterKnife.bind in initView and are null before that call.
     */
    @BindView(2131301065)
    TextView mTvBtnOperate;
    @BindView(2131298130)
    ImageView mIvGuideFirst;
    @BindView(2131298133)
    ImageView mIvGuideSecond;
    @BindView(2131298134)
    ImageView mIvGuideThird;
    private GuideFinishListener finishListener;
    /**
     * Values 1 to 3 show one guide image each; 4 means the guide is finished.
     */
    private int guideStep = 1;

    public LiveChannelGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChannelGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // Must run after initView, because the button is only bound there.
        mTvBtnOperate.setTypeface(FontLoader.getBrownRegularTypeface());
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_channel_guide, this);
        // Binding has to come before adjustImageWidths, which reads the bound image views.
        ButterKnife.bind(this);

        adjustImageWidths();
        // Returning true consumes every touch on the overlay itself, so the screen behind it
        // cannot be tapped; children with click listeners still receive their own clicks.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 调整图片宽度以适应不同屏幕尺寸（基于375宽度）
     */
    private void adjustImageWidths() {
        // 获取实际屏幕宽度
        int screenWidth = ScreenUtils2.getRealScreenWidth(getContext());

        // 调整第一张图片宽度
        ViewGroup.LayoutParams firstParams = mIvGuideFirst.getLayoutParams();
        // 根据屏幕宽度计算适配后的宽度
        firstParams.width = screenWidth * 196 / 375;
        // Multiplying before dividing keeps integer precision; on a 1080-px screen the first width
        // is 1080*196/375 = 564 (564.48 truncated), and the third below is 1080*172/375 = 495. The
        // second image is not resized.
        mIvGuideFirst.setLayoutParams(firstParams);

        // 调整第三张图片宽度
        ViewGroup.LayoutParams thirdParams = mIvGuideThird.getLayoutParams();
        // 根据屏幕宽度计算适配后的宽度
        thirdParams.width = screenWidth * 172 / 375;
        mIvGuideThird.setLayoutParams(thirdParams);
    }

    /**
     * 隐藏引导
     */
    public void hideGuide() {
        setVisibility(GONE);
    }

    /**
     * Margins are applied before the step is reset, so calling this again restarts from the first
     * image even after the guide has finished.
     */
    public void showGuide(int topMargin1, int topMargin2, int topMargin3) {
        setTopMargins(topMargin1, topMargin2, topMargin3);
        guideStep = 1;
        showCurrentStep();
    }

    /**
     * 设置三张图片的上边距
     *
     * @param topMargin1 第一张图片的上边距
     * @param topMargin2 第二张图片的上边距
     * @param topMargin3 第三张图片的上边距
     */
    private void setTopMargins(int topMargin1, int topMargin2, int topMargin3) {
        // Each image's top margin is replaced with the caller's value; the other margins are kept.
        MarginLayoutParams params1 = (MarginLayoutParams) mIvGuideFirst.getLayoutParams();
        params1.topMargin = topMargin1;
        mIvGuideFirst.setLayoutParams(params1);

        MarginLayoutParams params2 = (MarginLayoutParams) mIvGuideSecond.getLayoutParams();
        params2.topMargin = topMargin2;
        mIvGuideSecond.setLayoutParams(params2);

        MarginLayoutParams params3 = (MarginLayoutParams) mIvGuideThird.getLayoutParams();
        params3.topMargin = topMargin3;
        mIvGuideThird.setLayoutParams(params3);
    }

    /**
     * Cases are matched on the R.id constants; tapping an image jumps to the step after it, so
     * tapping the second image moves to step 3.
     */
    @OnClick({2131301065, 2131298130, 2131298133, 2131298134})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_operate:
                // The button advances one step at a time; at step 3 it moves to 4, which hides the
                // overlay and fires the finish listener; at 4 it does nothing.
                if (guideStep == 1) {
                    guideStep = 2;
                    showCurrentStep();
                } else if (guideStep == 2) {
                    guideStep = 3;
                    showCurrentStep();
                } else if (guideStep == 3) {
                    guideStep = 4;
                    showCurrentStep();
                }
                break;
            case R.id.iv_guide_first:
                guideStep = 2;
                showCurrentStep();
                break;
            case R.id.iv_guide_second:
                guideStep = 3;
                showCurrentStep();
                break;
            case R.id.iv_guide_third:
                guideStep = 4;
                showCurrentStep();
                break;
            default:
                break;
        }
    }

    /**
     * Steps 1 and 2 show the progress label and step 3 the final label, each with exactly one
     * image visible; any other step hides the overlay and notifies the listener if one is set.
     */
    private void showCurrentStep() {
        if (guideStep == 1) {
            setVisibility(VISIBLE);
            mTvBtnOperate.setText("下一步（1/3）");

            mIvGuideFirst.setVisibility(VISIBLE);
            mIvGuideSecond.setVisibility(GONE);
            mIvGuideThird.setVisibility(GONE);
        } else if (guideStep == 2) {
            setVisibility(VISIBLE);
            mTvBtnOperate.setText("下一步（2/3）");

            mIvGuideFirst.setVisibility(GONE);
            mIvGuideSecond.setVisibility(VISIBLE);
            mIvGuideThird.setVisibility(GONE);
        } else if (guideStep == 3) {
            setVisibility(VISIBLE);
            mTvBtnOperate.setText("我知道了");

            mIvGuideFirst.setVisibility(GONE);
            mIvGuideSecond.setVisibility(GONE);
            mIvGuideThird.setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }
    }

    /**
     * A null listener is allowed; showCurrentStep checks for it before calling.
     */
    public void setOnOperateGuideListener(GuideFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface GuideFinishListener {
        void onFinish();
    }
}
