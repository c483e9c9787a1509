/*
 * Shows a live-room announcement that switches between an expanded panel and a collapsed title
 * strip. setData hides the view unless displayType is 1 and reports a dialog-show event. It then
 * either expands and starts an auto-collapse countdown, or starts collapsed. An announcement with
 * an image shows that image in a scroll view in place of the text content. The countdown lives in
 * a shared timer under a fixed key and is removed on collapse and whenever the view is set GONE.
 * Tapping the expand or collapse area toggles the state and reports a click with the button name.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.RoundedImageView;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.CountdownTask;

public class BulletinView extends RelativeLayout {

    /**
     * Filled by ButterKnife in initView; bound fields must not be private so the generated binder
     * can assign them.
     */
    @BindView(2131298189)
    RoundedImageView ivImg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(2131300188)
    RelativeLayout rlUp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(2131302918)
    TextView tvTopShrink;
    @BindView(2131299438)
    RelativeLayout llDown;
    @BindView(2131300430)
    ScrollView scrollView;
    @BindView(2131300503)
    LinearLayout scrollViewContent;

    private LiveEx.LiveAnnouncementBO announcement;

    public BulletinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BulletinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The duration arrives in seconds and is multiplied by 1000 for the task's milliseconds, so 5
     * gives 5000.
     */
    private void startCountdown(int time) {
        WwdzCountdownTimer.getInstance().startKeyedCountdown(getContext(), "BulletinView",
                new CountdownTask(time * 1000) {
            @Override
            public void onFinish() {
                // The automatic collapse reports its own button name, so tracking can tell it
                // apart from a manual collapse.
                trackClick("自动收起");
                collapse();
            }

            @Override
            public void onTicks(long millisUntilFinished) {

            }
        });
    }

    private void initView() {
        inflate(getContext(), 2131494019, this);
        // Binding must follow inflate because it looks up views in the inflated hierarchy; the
        // movement method lets long text scroll inside the TextView.
        ButterKnife.bind(this);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Removing the keyed countdown here stops a later automatic collapse and its extra click
     * report after a manual one.
     */
    private void collapse(){
        ViewUtils.setVisible(tvTopShrink,true);
        ViewUtils.setVisible(tvTitle,false);
        ViewUtils.setVisible(rlUp,false);
        ViewUtils.setVisible(scrollViewContent,false);
        WwdzCountdownTimer.getInstance().removeSecondCountdown(getContext(), "BulletinView");
    }

    private void expand(){
        // The title is shown only when there is no image, matching the image branch in setData.
        ViewUtils.setVisible(tvTitle,announcement == null || TextUtils.isEmpty(announcement.getImage()));
        ViewUtils.setVisible(tvTopShrink,false);
        ViewUtils.setVisible(rlUp,true);
        ViewUtils.setVisible(scrollViewContent,true);
    }

    private void trackClick(String name) {
        TrackDialogData dialogData = new TrackDialogData();
        dialogData.setTitle("直播间公告");
        dialogData.setButtonName(name);
        TrackUtil.get().report().uploadDialogClick(this, dialogData);
    }

    /**
     * A manual expand does not restart the countdown, so the panel stays open until tapped again.
     */
    @OnClick({2131299438, 2131300188})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_down:
                trackClick("展开");
                expand();
                break;
            case R.id.rl_up:
                trackClick("收起");
                collapse();
                break;
        }
    }

    public void setData(LiveEx.LiveAnnouncementBO announcement) {
        this.announcement = announcement;
        // A null announcement or any displayType other than 1 hides the view, and the
        // setVisibility override then drops the countdown as well.
        if (announcement == null || announcement.getDisplayType() != 1) {
            setVisibility(GONE);
            return;
        }
        TrackDialogData dialogData = new TrackDialogData();
        dialogData.setTitle("直播间公告");
        dialogData.setObjectKey(ObjectUtil.getKeyAuto(getContext()));
        TrackUtil.get().report().uploadDialogShow(this, dialogData);

        setVisibility(VISIBLE);
        if(announcement.isOpenFlag()){
            expand();
            startCountdown(announcement.getCloseCountdown());
        }else {
            collapse();
        }
        tvTitle.setText(announcement.getName());
        tvTopShrink.setText(announcement.getName());
        if (!TextUtils.isEmpty(announcement.getImage())) {
            // The image keeps rounded corners of 6 dp converted to pixels; the content background
            // is cleared so only the image shows.
            ivImg.setCornerRadius(1, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(6.0F));
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), announcement.getImage());
            builder.setPlaceholderRes(2131232203);
            builder.setErrorRes(2131624474);
            builder.setCrossFade(true);
            ImageLoader.load(builder.build(), ivImg);
            scrollView.setVisibility(VISIBLE);
            ivImg.setVisibility(VISIBLE);
            tvContent.setVisibility(GONE);
            tvTitle.setVisibility(GONE);
            scrollViewContent.setBackground(null);
        } else {
            scrollView.setVisibility(GONE);
            ivImg.setVisibility(GONE);
            tvContent.setVisibility(VISIBLE);
            tvTitle.setVisibility(VISIBLE);
            tvContent.setText(announcement.getContent());
            scrollViewContent.setBackgroundResource(2131231380);
        }
    }

    /**
     * Any path that sets GONE, including setData, removes the countdown, so onFinish cannot
     * collapse a hidden view; INVISIBLE leaves it running.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == GONE){
            WwdzCountdownTimer.getInstance().removeSecondCountdown(getContext(), "BulletinView");
        }
    }
}
