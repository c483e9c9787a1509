/*
 * Tracked custom layout for the send-for-appraisal goods card: an optional header, a goods
 * picture, main and sub text, and an action button. setViewContent hides the card when the model
 * or its service module is missing. Otherwise it shows or hides each element depending on whether
 * its text is empty. It then fills tracking data from the header config and the module, and only
 * after that makes the card visible. The header button and the action button both require login
 * and open their link only when it is non-empty.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalGoodsCheckModel;
import com.torbenia.wwdz.ui.appraisal.model.ServiceModuleBaseConfigBean;
import com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;
import com.torbenia.wwdz.view.TrackView.TrackTextView;

public class AppraisalGoodsCheckView extends TrackRelativeLayout {

    @BindView(R.id.ivGoods)
    ImageView ivGoods;
    @BindView(R.id.tvAppraisalTitle)
    TextView tvAppraisalTitle;
    @BindView(R.id.tvAppraisalDesc)
    TextView tvAppraisalDesc;
    @BindView(R.id.tvGoodsCheck)
    TrackTextView tvGoodsCheck;
    @BindView(R.id.llServiceTitle)
    HeaderTitleWithRightButtonView llServiceTitle;

    public AppraisalGoodsCheckView(Context context) {
        this(context, null);
    }

    public AppraisalGoodsCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden and becomes visible only through a setViewContent call that has both a
        // model and a service module.
        ButterKnife.bind(this, inflate(getContext(), R.layout.layout_appraisal_goods_check, this));
        setVisibility(GONE);
    }

    private void onServiceLinkClick(ServiceModuleBaseConfigBean bean) {
        if (!AccountUtil.checkLogin()) {
            return;
        }
        if (ValueUtils.isNotEmptyText(bean.getLinkUrl())) {
            SchemeUtil.openUrl(getContext(), bean.getLinkUrl());
        }
    }

    /**
     * Login must pass first. Then the module's link opens only if it is non-empty. The module is
     * the one captured by the listener at bind time.
     */
    private void onGoodsCheckClick(AppraisalGoodsCheckModel.SendAppraisalServiceInfoModule sendAppraisalServiceInfoModule, View view) {
        if (!AccountUtil.checkLogin()) {
            return;
        }
        if (ValueUtils.isNotEmptyText(sendAppraisalServiceInfoModule.getLinkUrl())) {
            SchemeUtil.openUrl(getContext(), sendAppraisalServiceInfoModule.getLinkUrl());
        }
    }

    /**
     * Sets the header title and subtitle. The right button is added only when both the link URL
     * and the button label are non-empty.
     */
    private void setRightTitleView(ServiceModuleBaseConfigBean bean) {
        ViewUtils.setViewVisible(llServiceTitle, true);
        llServiceTitle.setTitle(bean.getMainTitle());
        llServiceTitle.setSubTitle(bean.getSubTitle());
        if (ValueUtils.isNotEmptyText(bean.getLinkUrl()) && ValueUtils.isNotEmptyText(bean.getButtonDesc())) {
            llServiceTitle.setDefaultRightButton(bean.getButtonDesc());
            llServiceTitle.setOnRightButtonClickListener(() -> onServiceLinkClick(bean));
        }
    }

    /**
     * Can be called again with a new model. Each call resets the visibility of every optional
     * element, but hidden text views keep the text from an earlier call.
     */
    public void setViewContent(AppraisalGoodsCheckModel model) {
        if (model == null || model.getSendAppraisalServiceInfoModule() == null) {
            setVisibility(GONE);
            return;
        }
        ServiceModuleBaseConfigBean serviceModuleBaseConfig = model.getServiceModuleBaseConfig();
        if (serviceModuleBaseConfig == null) {
            // 头部未配置时隐藏头部
            ViewUtils.setViewVisible(llServiceTitle, false);
        } else {
            ViewUtils.setViewVisible(llServiceTitle, true);
            setRightTitleView(serviceModuleBaseConfig);
        }

        final AppraisalGoodsCheckModel.SendAppraisalServiceInfoModule sendAppraisalServiceInfoModule = model.getSendAppraisalServiceInfoModule();
        if (ValueUtils.isNotEmptyText(sendAppraisalServiceInfoModule.getPicUrl())) {
            ViewUtils.setViewVisible(ivGoods, true);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),
                    sendAppraisalServiceInfoModule.getPicUrl());
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), ivGoods);

        } else {
            ViewUtils.setViewVisible(ivGoods, false);
        }
        if (ValueUtils.isNotEmptyText(sendAppraisalServiceInfoModule.getDesMainWord())) {
            ViewUtils.setViewVisible(tvAppraisalTitle, true);
            tvAppraisalTitle.setText(sendAppraisalServiceInfoModule.getDesMainWord());
        } else {
            ViewUtils.setViewVisible(tvAppraisalTitle, false);
        }
        if (ValueUtils.isNotEmptyText(sendAppraisalServiceInfoModule.getDesSubWord())) {
            ViewUtils.setViewVisible(tvAppraisalDesc, true);
            tvAppraisalDesc.setText(sendAppraisalServiceInfoModule.getDesSubWord());
        } else {
            ViewUtils.setViewVisible(tvAppraisalDesc, false);
        }
        if (ValueUtils.isNotEmptyText(sendAppraisalServiceInfoModule.getButtonDesc())) {
            ViewUtils.setViewVisible(tvGoodsCheck, true);
            tvGoodsCheck.setText(sendAppraisalServiceInfoModule.getButtonDesc());
        } else {
            ViewUtils.setViewVisible(tvGoodsCheck, false);
        }
        TrackViewData data = new TrackViewData();
        // Title and content come from the header config, so both are null when no header is
        // configured.
        data.setTitle(serviceModuleBaseConfig != null ? serviceModuleBaseConfig.getMainTitle() : null);
        // The button name is read back from the view after setText. When the module has no button
        // text, the view is hidden but this still reports whatever text it held before.
        data.setButtonName(tvGoodsCheck.getText().toString());
        data.setElement(ObjectUtil.getViewName(tvGoodsCheck));
        data.setContent(serviceModuleBaseConfig != null ? serviceModuleBaseConfig.getSubTitle() : null);
        data.setImage(model.getSendAppraisalServiceInfoModule().getPicUrl());
        data.setJumpUrl(model.getSendAppraisalServiceInfoModule().getLinkUrl());
        setTrackViewData(data);
        setVisibility(VISIBLE);
        // The listener is replaced on each bind and captures this call's module, so a click uses
        // the latest link.
        tvGoodsCheck.setOnClickListener(view -> onGoodsCheckClick(sendAppraisalServiceInfoModule, view));
    }
}
