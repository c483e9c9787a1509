/*
 * Shows a bottom bar with a publish button and an optional tip line. The labels come from the
 * model's fee button, or a fixed default label when it is absent. A tap checks login, routes to
 * the appraisal page and reports the click, tagged by the page state set through setType.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalPriceAndLevelModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class AppraiseIdentifyBottomView extends LinearLayout {

    @BindView(R.id.llPublish)
    LinearLayout llPublish;
    @BindView(R.id.btnPublish)
    TextView btnPublish;
    @BindView(R.id.btnPublishFreeTip)
    TextView btnPublishFreeTip;
    int type = 1;  //0 0态 1 非0态

    public AppraiseIdentifyBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Returns before routing or tracking when checkLogin is false, so only logged-in taps are
     * reported.
     */
    private void openAppraisal() {
        if(!AccountUtil.checkLogin()){
            return;
        }
        WWDZRouterJump.toAppraisal(getContext());
        TrackViewData trackViewData = new TrackViewData();
        // Any type other than 1 is reported with the zero-state label.
        trackViewData.setContent(type == 1 ? "非0态页面" : "0态页面");
        TrackUtil.get().report().uploadElementClick(this, trackViewData);
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_appraise_detail_view_bottom, this);
        ButterKnife.bind(this);


        llPublish.setOnClickListener(v -> onPublishClick(v));
    }

    private void onPublishClick(View v) {
        openAppraisal();
    }




    /**
     * The model must be non-null. When the fee button exists, the tip is shown only if its
     * second-level text is non-empty.
     */
    public void setData(AppraisalPriceAndLevelModel appraisalPriceModel) {
        if (appraisalPriceModel.getFeeButton() != null) {
            AppraisalPriceAndLevelModel.FeeButtonBean feeButton = appraisalPriceModel.getFeeButton();
            btnPublish.setText (feeButton.getDescLevelOne());

            ViewUtils.setVisible(btnPublishFreeTip, ValueUtils.isNotEmptyText(feeButton.getDescLevelTwo()));
            btnPublishFreeTip.setText(feeButton.getDescLevelTwo());
        } else {
            btnPublish.setText("申请鉴别");
            ViewUtils.setVisible(btnPublishFreeTip, false);

        }
    }


    /**
     * Affects only the tracking content of later taps; the displayed labels do not change.
     */
    public void setType(int type) {
        this.type = type;
    }
}
