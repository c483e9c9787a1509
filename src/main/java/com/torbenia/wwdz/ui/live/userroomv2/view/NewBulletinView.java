/*
 * Shows the live-room announcement panel, which switches between an expanded state (title, content
 * area and a collapse control) and a collapsed bar that shows the name. setData shows the panel
 * only for display type 1. It opens expanded with an auto-collapse countdown when the open flag is
 * set, and fills in either an image or scrollable text. The countdown is keyed "BulletinView" in
 * the shared WwdzCountdownTimer, and both collapse and setVisibility(GONE) remove that key.
 * refreshVisibility hides the panel during link-mic and restores it only from the stored
 * announcement. Shows, expand and collapse clicks, and auto-collapse are all reported to tracking.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.RoundedImageView;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

public class NewBulletinView extends RelativeLayout {
    /**
     * Last value passed to setData, including null or a non-type-1 announcement. expand and
     * refreshVisibility read it.
     */
    private LiveEx.LiveAnnouncementBO announcement;
    @BindView(R.id.iv_img)
    RoundedImageView ivImg;
    @BindView(R.id.ll_down)
    RelativeLayout llDown;
    @BindView(R.id.rl_up)
    RelativeLayout rlUp;
    @BindView(R.id.scroll_view_content)
    LinearLayout scrollViewContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_top_shrink)
    TextView tvTopShrink;

    public NewBulletinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewBulletinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The time is in seconds and becomes milliseconds for CountdownTask, so 5 becomes 5000. The
     * product is an int, so values above 2147483 overflow. When the countdown finishes, the panel
     * reports an automatic collapse and then collapses.
     */
    private void startCountdown(int time) {
        WwdzCountdownTimer.getInstance().startKeyedCountdown(getContext(), "BulletinView", new CountdownTask(time * 1000) {
            @Override
            public void onTicks(long last) {
            }

            @Override
            public void onFinish() {
                NewBulletinView.this.trackBulletinClick("自动收起");
                NewBulletinView.this.collapse();
            }
        });
    }

    private void initView() {
        View.inflate(getContext(), 2131494056, this);
        ButterKnife.bind(this);
        // Lets tvContent scroll long text inside its own bounds.
        this.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * The name moves to tvTopShrink. The countdown is removed because collapse is reached either
     * from its onFinish or from a click.
     */
    private void collapse() {
        ViewUtils.setVisible(this.tvTopShrink, true);
        ViewUtils.setVisible(this.tvTitle, false);
        ViewUtils.setVisible(this.rlUp, false);
        ViewUtils.setVisible(this.scrollViewContent, false);
        WwdzCountdownTimer.getInstance().removeSecondCountdown(getContext(), "BulletinView");
    }

    /**
     * The title shows only when there is no announcement or it has no image. No countdown is
     * started here, so a panel opened by a click stays open until it is collapsed or hidden.
     */
    private void expand() {
        TextView textView = this.tvTitle;
        LiveEx.LiveAnnouncementBO liveAnnouncementBO = this.announcement;
        ViewUtils.setVisible(textView, liveAnnouncementBO == null || TextUtils.isEmpty(liveAnnouncementBO.getImage()));
        ViewUtils.setVisible(this.tvTopShrink, false);
        ViewUtils.setVisible(this.rlUp, true);
        ViewUtils.setVisible(this.scrollViewContent, true);
    }

    private void trackBulletinClick(String button) {
        TrackDialogData data = new TrackDialogData();
        data.setTitle("直播间公告");
        data.setButtonName(button);
        TrackUtil.get().report().uploadDialogClick(this, data);
    }

    /**
     * Only drops the stored announcement. Visibility is not changed, but refreshVisibility(false)
     * will no longer show the panel.
     */
    public void clear() {
        this.announcement = null;
    }

    /**
     * true hides the panel. false shows it only for a stored type-1 announcement and otherwise
     * leaves visibility as it is.
     */
    public void refreshVisibility(boolean usingLinkMic) {
        if (usingLinkMic) {
            if (getVisibility() == View.VISIBLE) {
                setVisibility(View.GONE);
            }
        } else {
            LiveEx.LiveAnnouncementBO liveAnnouncementBO = this.announcement;
            if (liveAnnouncementBO != null && liveAnnouncementBO.getDisplayType() == 1) {
                setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.ll_down, R.id.rl_up})
    public void onViewClicked(View view) {
        int id = view.getId();
        // ll_down (the collapsed bar with iv_bulletin_shrink) expands and rl_up (with tv_shrink_up)
        // collapses: the binder wires these two views. Each click is tracked twice, as a dialog
        // click and as an element click.
        if (id != R.id.ll_down) {
            if (id == R.id.rl_up) {
                trackBulletinClick("收起");
                collapse();
                TrackUtil.get().report().uploadElement(view, "直播间公告收起", true, getContext());
            }
        } else {
            trackBulletinClick("展开");
            expand();
            TrackUtil.get().report().uploadElement(view, "直播间公告打开", true, getContext());
        }
    }

    public void setData(LiveEx.LiveAnnouncementBO liveAnnouncementBO) {
        // Stored before the check so that refreshVisibility also sees a null or non-type-1 value
        // and keeps the panel hidden.
        this.announcement = liveAnnouncementBO;
        if (liveAnnouncementBO == null || liveAnnouncementBO.getDisplayType() != 1) {
            setVisibility(View.GONE);
            return;
        }
        TrackDialogData data = new TrackDialogData();
        data.setTitle("直播间公告");
        data.setObjectKey(ObjectUtil.getKeyAuto(getContext()));
        TrackUtil.get().report().uploadDialogShow(this, data);
        setVisibility(View.VISIBLE);
        // The open flag picks the starting state: expanded with the auto-collapse timer, or
        // collapsed.
        if (liveAnnouncementBO.isOpenFlag()) {
            expand();
            startCountdown(liveAnnouncementBO.getCloseCountdown());
        } else {
            collapse();
        }
        // Both title views get the name. The tvTitle visibility set in the branches below runs
        // after expand or collapse, so it is the one that stays.
        this.tvTitle.setText(liveAnnouncementBO.getName());
        this.tvTopShrink.setText(liveAnnouncementBO.getName());
        // An image announcement shows only the image, with 6dp corners, a placeholder and a
        // cross-fade. The text and title are hidden and the content background removed, and the
        // return skips the text setup.
        if (!TextUtils.isEmpty(liveAnnouncementBO.getImage())) {
            this.ivImg.setCornerRadius(1, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(6.0f));
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), liveAnnouncementBO.getImage());
            builder.setPlaceholderRes(2131232203);
            builder.setErrorRes(2131624474);
            builder.setCrossFade(true);
            ImageLoader.load(builder.build(), this.ivImg);
            this.ivImg.setVisibility(View.VISIBLE);
            this.tvContent.setVisibility(View.GONE);
            this.tvTitle.setVisibility(View.GONE);
            this.scrollViewContent.setBackground(null);
            return;
        }
        // A text announcement hides the image and shows the title and the content text on the
        // content background.
        this.ivImg.setVisibility(View.GONE);
        this.tvContent.setVisibility(View.VISIBLE);
        this.tvTitle.setVisibility(View.VISIBLE);
        this.tvContent.setText(liveAnnouncementBO.getContent());
        this.scrollViewContent.setBackgroundResource(2131231380);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == 8) {
            WwdzCountdownTimer.getInstance().removeSecondCountdown(getContext(), "BulletinView");
        }
    }
}
