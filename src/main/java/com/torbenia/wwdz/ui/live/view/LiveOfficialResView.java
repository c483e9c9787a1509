/*
 * Shows one full-width banner image for a live official channel page. Both constructors inflate
 * the layout and bind the views. setData then sizes the image to the banner's aspect ratio,
 * reports an exposure event, loads the picture and sets a debounced click that reports a click
 * event and opens the jump link. Without an image URL the image is hidden instead.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.LiveOfficialBannerModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;

/**
 * @describe: 直播官方频道 资源位
 */
public class LiveOfficialResView extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in initView, which both constructors call, so it is bound before
     * setData can run.
     */
    @BindView(2131298480)
    ImageView ivRes;

    public LiveOfficialResView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public LiveOfficialResView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_view_official_res_layout, this);
        ButterKnife.bind(this);
    }

    public void setData(LiveOfficialBannerModel model) {
        try {
            // Height changes only when both dimensions are non-zero, which avoids a division by
            // zero. Otherwise the view keeps whatever height it had, including one set by an
            // earlier model.
            if (model.getImage() != null && model.getImage().getWidth() != 0 && model.getImage().getHeight() != 0) {
                ViewGroup.LayoutParams params = ivRes.getLayoutParams();
                // Multiplying before dividing keeps integer precision: a 1080 px wide screen and a
                // 750x300 image give 1080*300/750 = 432 px.
                params.height = ScreenUtils2.getRealScreenWidth(getContext()) * model.getImage().getHeight()/model.getImage().getWidth();
                ivRes.setLayoutParams(params);
            }
            if (model.getImage() != null && ValueUtils.isNotEmptyText(model.getImage().getUrl())) {
                TrackViewData data = new TrackViewData();
                data.setButtonName("直播官方频道资源位");
                data.setAgentTraceInfo_(model.getAgentTraceInfo_());
                // An exposure is reported on every setData call that has an image URL, not once
                // per view.
                TrackUtil.get().report().uploadElementShow(LiveOfficialResView.this,data);
                ivRes.setVisibility(VISIBLE);
                ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getImage().getUrl()).build(), ivRes);
                ivRes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped before any tracking or navigation happens.
                        if (ClickFilter.isQuickClick()) return;

                        TrackViewData data = new TrackViewData();
                        data.setButtonName("直播官方频道资源位");
                        data.setAgentTraceInfo_(model.getAgentTraceInfo_());
                        // The click is reported even when there is no jump URL to open.
                        TrackUtil.get().report().uploadElementClick(LiveOfficialResView.this,data);
                        if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                            SchemeUtil.openUrl(getContext(), model.getJumpUrl());
                        }
                    }
                });
            } else {
                ivRes.setVisibility(GONE);
            }
        }catch (Exception e){
            // A null model, or any failure in sizing, tracking or loading, is logged and
            // swallowed, so steps already done stay applied.
            e.printStackTrace();
        }

    }
}
