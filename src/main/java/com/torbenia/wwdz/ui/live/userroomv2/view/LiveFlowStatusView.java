/*
 * Shows a flow-status ball made of a background image, an icon, an optional arrow and a vertical
 * banner that cycles through text lines. setData fills all of these from one model. It wires both
 * a banner item click and a click anywhere on the view to openLink, which opens the model's link
 * and reports the click. Each setData call also reports an exposure for the same tracked element.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.LiveFlowStatusModel;
import com.torbenia.wwdz.ui.live.userroomv2.adapter.LiveFlowStatusAdapter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

public class LiveFlowStatusView extends FrameLayout {
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.iv_right_arrow)
    ImageView mIvRightArrow;
    @BindView(R.id.banner_info)
    Banner<String, LiveFlowStatusAdapter> mBannerInfo;

    private LiveFlowStatusAdapter adapter;

    public LiveFlowStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveFlowStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_view_flow_status, this);
        ButterKnife.bind(this);
        // The adapter starts with no data; setData later supplies the lines through the banner.
        adapter = new LiveFlowStatusAdapter(null);
        // Swiping is disabled, and pages move vertically every 3000 ms with a 500 ms scroll,
        // styled by the custom scale transformer.
        mBannerInfo.setAdapter(adapter)
                .setUserInputEnabled(false)
                .setIntercept(true)
                .setLoopTime(3000)
                .setScrollTime(500)
                .setOrientation(Banner.VERTICAL)
                .setBannerGalleryEffect(0, 0, 0, 0)
                .addPageTransformer(new CustomScaleInTransformer(0.83f, 0));
    }

    private void openLink(LiveFlowStatusModel model) {
        // An empty link makes clicks do nothing, and then no click report is sent either.
        if (ValueUtils.isNotEmptyText(model.getLinkUrl())) {
            SchemeUtil.openUrl(getContext(), model.getLinkUrl());
            // The true flag marks this report as a click, as against the false exposure report in
            // setData.
            TrackUtil.get().report().uploadElement(this, "流量球", true, getContext());
        }
    }

    public void setData(LiveFlowStatusModel model) {
        ImageLoader.RequestBuilder bgRequestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getBgrImage());
        bgRequestBuilder.clearPlaceholderAndError();
        ImageLoader.load(bgRequestBuilder.build(), mIvBg);

        ImageLoader.RequestBuilder iconRequestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getIconImage());
        iconRequestBuilder.clearPlaceholderAndError();
        ImageLoader.load(iconRequestBuilder.build(), mIvStatus);
        if (model.isShowArrow()) {
            mIvRightArrow.setVisibility(VISIBLE);
        } else {
            mIvRightArrow.setVisibility(GONE);
        }

        if (mBannerInfo != null) {
            mBannerInfo.setDatas(model.getContentList());
        }

        // Both listeners are replaced on every call and capture this model, so clicks always
        // follow the latest data.
        adapter.setOnBannerListener(new OnBannerListener<String>() {
            @Override
            public void OnBannerClick(String data, int position) {
                openLink(model);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(model);
            }
        });

        TrackUtil.get().report().uploadElement(this, "流量球", false, getContext());
    }
}
