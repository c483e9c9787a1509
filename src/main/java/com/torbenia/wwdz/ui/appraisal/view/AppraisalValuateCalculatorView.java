/*
 * Shows the valuation calculator block: a white-on-dark header, a horizontal list of example
 * pictures and a Lottie start button. initView inflates the layout, sets up the overlapping list
 * and attaches the start click. setData must come later: it fills the header, stores the link the
 * start button opens, and installs a new adapter. The header's right button and the start button
 * lead to different config links; only the start button checks login.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.appraisal.adapter.AppraisalCustomizationAdapter;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalCustomizationModel;
import com.torbenia.wwdz.ui.appraisal.model.ServiceModuleBaseConfigBean;
import com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class AppraisalValuateCalculatorView extends RelativeLayout {

    @BindView(R.id.viewStartAppraisal)
    WwdzLottieAnimationView viewStartAppraisal;
    @BindView(R.id.rvAppraisalList)
    RecyclerView rvAppraisalList;
    @BindView(R.id.titleButtonView)
    HeaderTitleWithRightButtonView titleButtonView;

    /**
     * Target of the start button. It is written only by setRightTitleView when a config is
     * present, so it stays null until then.
     */
    private String linkUrl;

    public AppraisalValuateCalculatorView(Context context) {
        this(context, null);
    }

    public AppraisalValuateCalculatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors funnel here, so initView runs exactly once per instance.
     */
    public AppraisalValuateCalculatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        View rootView = inflate(getContext(), R.layout.layout_appraisiul_calculate, this);

        ButterKnife.bind(this, rootView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvAppraisalList.setLayoutManager(linearLayoutManager);
        // Negative offsets make neighbouring pictures overlap by 10dp at each inner edge. With
        // three items: item 0 gets right -5, item 1 gets left -5 and right -5, item 2 gets left
        // -5.
        rvAppraisalList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A single item matches this first branch, so it gets no left overlap even though
                // it is also the last item.
                if (parent.getChildLayoutPosition(view)==0){
                    outRect.left = CommonUtil.dp2px(0);
                    outRect.right = CommonUtil.dp2px(-5);
                }else if (parent.getChildLayoutPosition(view)==parent.getAdapter().getItemCount()-1){
                    outRect.left=CommonUtil.dp2px(-5);
                    outRect.right = CommonUtil.dp2px(0);
                }else {
                    outRect.left=CommonUtil.dp2px(-5);
                    outRect.right = CommonUtil.dp2px(-5);
                }
            }
        });

        // The animation is loaded from the asset path and the click is bound only if the view was
        // found in the layout.
        if (viewStartAppraisal != null) {
            LottieLoader lottieLoader1 = LottieLoader.create();
            lottieLoader1
                    .setUrl("lottie/to_appraisal.json");
            lottieLoader1.applyTo(viewStartAppraisal);
            viewStartAppraisal.setOnClickListener(this::onStartAppraisalClick);
        }
    }

    /**
     * Does nothing when checkLogin is false or when no link has been stored yet.
     */
    private void onStartAppraisalClick(View v) {
        if(!AccountUtil.checkLogin()){
            return;
        }
        if (ValueUtils.isNotEmptyText(linkUrl)) {
            SchemeUtil.openUrl(getContext(), linkUrl);
        }

    }

    /**
     * A null config hides the header and leaves linkUrl unchanged.
     */
    private void setRightTitleView(ServiceModuleBaseConfigBean config) {
        if (config != null) {
            ViewUtils.setVisible(titleButtonView, true);
            titleButtonView.setTitle(config.getMainTitle());
            titleButtonView.setSubTitle(config.getSubTitle());
            titleButtonView.setTvTitleColor(Color.parseColor("#ffffff"));
            titleButtonView.setTvSubTitleColor(Color.parseColor("#c9ffffff"));
            titleButtonView.setWhiteRightButton(config.getButtonDesc());
            // A later setData with a null config keeps this earlier value, so the start button
            // still opens the old link.
            linkUrl = config.getLinkUrl();
            titleButtonView.setOnRightButtonClickListener(new HeaderTitleWithRightButtonView.RightButtonClickListener() {
                @Override
                public void onClick() {
                    // The right button uses the config's other link and, unlike the start button,
                    // has no login check.
                    if (ValueUtils.isNotEmptyText(config.getOtherLinkUrl())) {
                        SchemeUtil.openUrl(getContext(), config.getOtherLinkUrl());
                    }
                }
            });
        } else {
            ViewUtils.setVisible(titleButtonView, false);
        }

    }

    /**
     * The model must be non-null, because its getters are called directly.
     */
    public void setData(AppraisalCustomizationModel appraisalCustomizationModel) {
        setRightTitleView(appraisalCustomizationModel.getServiceModuleBaseConfig());
        // A fresh adapter replaces any earlier one, so repeated calls show only the latest picture
        // list.
        AppraisalCustomizationAdapter appraisalCustomizationAdapter = new AppraisalCustomizationAdapter(getContext());
        rvAppraisalList.setAdapter(appraisalCustomizationAdapter);
        appraisalCustomizationAdapter.addAll(appraisalCustomizationModel.getExamplePicList());
    }
}
