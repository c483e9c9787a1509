/*
 * Wraps a Banner that pages through CenterTaskModel items with a CenterTaskBannerAdapter. Both
 * constructors end in initBanner, which inflates the layout into this frame, binds the banner and
 * sets up the adapter and indicator. setCenterType and setData then only forward to that adapter.
 */
package com.torbenia.wwdz.ui.seller.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.torbenia.wwdz.ui.seller.adapter.CenterTaskBannerAdapter;
import com.torbenia.wwdz.ui.seller.model.CenterTaskModel;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class CenterTaskBannerView extends FrameLayout {

    @BindView(R.id.banner)
    Banner<CenterTaskModel, CenterTaskBannerAdapter> mBanner;
    private CenterTaskBannerAdapter adapter;

    /**
     * Delegates with defStyle 0; this is the constructor used when the view is inflated from XML.
     */
    public CenterTaskBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterTaskBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBanner();
    }

    private void initBanner() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_center_task_banner, this);
        ButterKnife.bind(this);
        // The indicator uses the same 12dp width for normal and selected states, a 1.5dp height
        // with square corners and a 4dp bottom margin; pages advance every 3000 ms.
        int indicatorWidth = ViewUtil.dpToPx(12);
        // Created with no data; setData supplies the list later.
        adapter = new CenterTaskBannerAdapter(null);
        mBanner.setAdapter(adapter).setIndicator(new RectangleIndicator(getContext()))
                .setIndicatorHeight(ViewUtil.dpToPx(1.5f))
                .setIndicatorRadius(0)
                .setIndicatorWidth(indicatorWidth, indicatorWidth)
                .setIndicatorNormalColor(Color.parseColor("#66C9ADA1"))
                .setIndicatorSelectedColor(Color.parseColor("#C9ADA1"))
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, ScreenUtils2.dp2px(4)))
                .setLoopTime(3000);
    }

    public void setCenterType(int sellerCenterType) {
        if (adapter != null){
            adapter.setStyle(sellerCenterType);
        }
    }

    public void setData(List<CenterTaskModel> taskList) {
        adapter.setDatas(taskList);
    }
}
