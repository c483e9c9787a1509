/*
 * Compound view showing a fan's current intimacy, the cap of the current level, a welcome line and
 * a level icon. init inflates the layout into this FrameLayout and binds the four views, then
 * applies a shared typeface to the two number texts. setData either fills the view from a
 * FansIntimacyStatus or hides it entirely.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.fans.model.FansIntimacyStatus;
import com.torbenia.wwdz.util.ViewUtil;
import com.example.modelcommon.R;

public class LiveCurrentIntimateView extends FrameLayout {
    @BindView(R.id.iv_fans_level)
    ImageView mIvFansLevel;
    @BindView(R.id.tv_current_intimate)
    TextView mTvCurrentIntimate;
    @BindView(R.id.tv_total_intimate)
    TextView mTvTotalIntimate;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    public LiveCurrentIntimateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveCurrentIntimateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131494585, this);
        // Binding must come after the inflate, because the bound views exist only once the layout
        // has been added to this view.
        ButterKnife.bind(this);
        Typeface typeface = ViewUtil.getBrownRegularTypeface();
        mTvCurrentIntimate.setTypeface(typeface);
        mTvTotalIntimate.setTypeface(typeface);
    }

    public void setData(FansIntimacyStatus status) {
        // A null status hides the whole view, so the old values are no longer seen.
        if (status == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mTvCurrentIntimate.setText(status.getCurrentIntimacyStr());
            mTvTotalIntimate.setText(status.getCurrentLvMaxIntimacyStr());
            mTvDesc.setText(status.getWelcomeWords());
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), status.getLevelIcon());
            builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // If the icon fails to load, a fixed error drawable is shown in its place.
            builder.setErrorRes(2131232202);
            ImageLoader.load(builder.build(), mIvFansLevel);
        }
    }
}
