/*
 * A tappable tip that stays hidden until showTip receives non-empty text. It then shows the text,
 * stores it with the jump URL as tracking data, and opens that URL through SchemeUtil when the
 * root is tapped. The constructor inflates the layout into this view and binds the fields with
 * ButterKnife, so every field is in place before showTip runs.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;

public class ActivityCashBackTip extends TrackRelativeLayout {
    @BindView(2131296819)
    View rootView;

    @BindView(2131300686)
    TextView tvDesc;

    @BindView(2131297640)
    View imgLeft;
    @BindView(2131297652)
    View imgRight;

    public ActivityCashBackTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_activity_cash_back_tip, this, true);
        ButterKnife.bind(this, view);

        setVisibility(GONE);

        // Lowers the text by half the font's bottom metric, truncated, so a bottom of 7.2px adds
        // 3px to the bottom margin. This runs once, in the constructor.
        if (tvDesc.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            Paint.FontMetrics fontMetrics = tvDesc.getPaint().getFontMetrics();
            if (null != fontMetrics) {
                ((ViewGroup.MarginLayoutParams) tvDesc.getLayoutParams()).bottomMargin += (int)(fontMetrics.bottom / 2f);
            }
        }
    }

    public void showTip(String desc, String jumpUrl, String activityCode) {
        if (ValueUtils.isNotEmptyText(desc)) {
            // Only the "order" code changes styling, giving its own background and hiding both
            // side images. No branch undoes this, so the view keeps that look on later calls.
            if (TextUtils.equals(activityCode, "order")) {
                rootView.setBackgroundResource(R.drawable.bg_cash_back_tip_order);
                ViewUtils.setViewVisible(imgLeft, false);
                ViewUtils.setViewVisible(imgRight, false);
            }
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setContent(desc);
            trackViewData.setJumpUrl(jumpUrl);
            setTrackViewData(trackViewData);

            setVisibility(VISIBLE);
            tvDesc.setText(desc);
            // Each call installs a new listener holding that call's jumpUrl; when the URL is
            // empty, a tap does nothing.
            findViewById(2131296819).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ValueUtils.isNotEmptyText(jumpUrl)) {
                        SchemeUtil.openUrl(getContext(), jumpUrl);
                    }
                }
            });
        }else {
            setVisibility(GONE);
        }
    }
}
