/*
 * Inflates a follow-guide layout, binds its views with ButterKnife and passes close and follow
 * taps to one optional OptionListener. It also holds an IntervalTimer, which it cancels when the
 * view is set to GONE.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.util.timer.IntervalTimer;

public class FollowGuideView extends RelativeLayout {

    @BindView(2131302676)
    TextView tvShopName;
    @BindView(2131301556)
    TextView tvGoFollow;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(2131297861)
    ImageView ivAvatar;

    private IntervalTimer guideHelper;

    public FollowGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FollowGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.layout_view_follow_guide, this);
        // Must come after the inflate call so that the bound ids exist among this view's children.
        ButterKnife.bind(this);
        guideHelper = new IntervalTimer();
    }

    @OnClick({R.id.iv_close, 2131301556})
    public void onViewClicked(View view) {
        // Ids other than the two cases are ignored. With no listener set, both taps do nothing.
        switch (view.getId()) {
            case R.id.iv_close:
                if (null != optionListener) {
                    optionListener.onCloseClicked();
                }
                break;
            case R.id.tv_go_follow:
                if (null != optionListener) {
                    optionListener.onFollowClicked();
                }
                break;
        }
    }

    /**
     * Only one listener is kept. Setting a new one replaces the old one, and null is accepted.
     */
    private OptionListener optionListener;

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE cancels the timer; INVISIBLE or VISIBLE leave it as is. The null check covers
        // a call made before initViews has created the timer, and isCancelled skips a second
        // cancel.
        if (visibility == GONE ) {
            if (null != guideHelper && !guideHelper.isCancelled()) {
                guideHelper.cancel();
            }
        }
    }

    public interface OptionListener {
        void onCloseClicked();

        void onFollowClicked();
    }


}
