/*
 * Tracked custom layout that renders the certificate-check service card: an optional header, a
 * certificate picture, a title, an organization count, a description and an action button.
 * setViewContent binds one model per call. It hides the card when the model or its service info is
 * missing. Otherwise it shows or hides each element depending on whether its text is empty, builds
 * tracking data from the bound views, and only then makes the card visible. The header button and
 * the action button both require login. The action button also asks for camera and storage
 * permissions before it opens the jump URL.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalCertificateCheckModel;
import com.torbenia.wwdz.ui.appraisal.model.ServiceModuleBaseConfigBean;
import com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;

import java.util.List;

/**
 * 验真证书
 */
public class AppraisalCertificateCheckView extends TrackRelativeLayout {
    @BindView(R.id.ivCertificate)
    ImageView ivCertificate;
    @BindView(R.id.tvAppraisalTitle)
    TextView tvAppraisalTitle;
    @BindView(R.id.tvAppraisalCount)
    TextView tvAppraisalCount;
    @BindView(R.id.tvAppraisalDesc)
    TextView tvAppraisalDesc;
    @BindView(R.id.tvCertificateCheck)
    TextView tvCertificateCheck;
    @BindView(R.id.llServiceTitle)
    HeaderTitleWithRightButtonView llServiceTitle;

    public AppraisalCertificateCheckView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout into this view and binds the fields through ButterKnife before anything
     * touches them. The count gets the typeface from ViewUtil, and the card stays hidden until
     * setViewContent receives usable data.
     */
    public AppraisalCertificateCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, inflate(getContext(), R.layout.layout_appraisal_certificate_check, this));
        tvAppraisalCount.setTypeface(ViewUtil.getDinProMediumTypeface());
        setVisibility(GONE);
    }

    /**
     * Can be called again with a new model. Each call resets the visibility of every optional
     * element, so the card reflects only the latest data. A text view hidden in this call still
     * holds its text from an earlier call.
     */
    public void setViewContent(AppraisalCertificateCheckModel model) {
        if (model == null || model.getCertificateCheckServiceInfo() == null) {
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

        AppraisalCertificateCheckModel.CertificateCheckServiceInfoBean certificateCheckServiceInfo = model.getCertificateCheckServiceInfo();
        if (ValueUtils.isNotEmptyText(certificateCheckServiceInfo.getPicUrl())) {
            ViewUtils.setViewVisible(ivCertificate, true);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),
                    certificateCheckServiceInfo.getPicUrl());
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), ivCertificate);
        } else {
            ViewUtils.setViewVisible(ivCertificate, false);
        }
        if (ValueUtils.isNotEmptyText(certificateCheckServiceInfo.getHeadDescribe())) {
            ViewUtils.setViewVisible(tvAppraisalTitle, true);
            tvAppraisalTitle.setText(certificateCheckServiceInfo.getHeadDescribe());
        } else {
            ViewUtils.setViewVisible(tvAppraisalTitle, false);
        }
        // Unlike the other texts, the organization count is always set and its visibility is never
        // toggled here, so it shows even when the value is empty.
        tvAppraisalCount.setText(certificateCheckServiceInfo.getOrganizationNum());
        if (ValueUtils.isNotEmptyText(certificateCheckServiceInfo.getTailDescribe())) {
            ViewUtils.setViewVisible(tvAppraisalDesc, true);
            tvAppraisalDesc.setText(certificateCheckServiceInfo.getTailDescribe());
        } else {
            ViewUtils.setViewVisible(tvAppraisalDesc, false);
        }
        if (ValueUtils.isNotEmptyText(certificateCheckServiceInfo.getButtonDesc())) {
            ViewUtils.setViewVisible(tvCertificateCheck, true);
            tvCertificateCheck.setText(certificateCheckServiceInfo.getButtonDesc());
        } else {
            ViewUtils.setViewVisible(tvCertificateCheck, false);
        }
        // Tracking reads text back from the views, so this has to come after the setText calls. A
        // title or button hidden in this bind still has the text from an earlier bind, because
        // hidden views are not cleared, so an empty value is reported for it instead.
        TrackViewData data = new TrackViewData();
        data.setContent("" + (ValueUtils.isNotEmptyText(certificateCheckServiceInfo.getHeadDescribe())
                ? tvAppraisalTitle.getText().toString() : ""));
        data.setButtonName(ValueUtils.isNotEmptyText(certificateCheckServiceInfo.getButtonDesc())
                ? tvCertificateCheck.getText().toString() : "");
        // The jump URL is recorded as given, even when empty, while the click handler ignores an
        // empty one.
        data.setJumpUrl(certificateCheckServiceInfo.getJumpUrl());
        setTrackViewData(data);
        // The card becomes visible only after content and tracking data are both in place, so it
        // never appears half-bound.
        setVisibility(VISIBLE);
        // The listener is replaced on each bind, and the lambda captures this call's service info,
        // so a click always acts on the latest model.
        tvCertificateCheck.setOnClickListener(view -> handleCertificateCheckClick(certificateCheckServiceInfo, view));
    }

    /**
     * Fills the header title and subtitle. The right button and its listener are set up only when
     * both a link URL and a button label are non-empty.
     */
    private void setRightTitleView(ServiceModuleBaseConfigBean bean) {
        ViewUtils.setViewVisible(llServiceTitle, true);
        llServiceTitle.setTitle(bean.getMainTitle());
        llServiceTitle.setSubTitle(bean.getSubTitle());
        if (ValueUtils.isNotEmptyText(bean.getLinkUrl()) && ValueUtils.isNotEmptyText(bean.getButtonDesc())) {
            llServiceTitle.setDefaultRightButton(bean.getButtonDesc());
            llServiceTitle.setOnRightButtonClickListener(new HeaderTitleWithRightButtonView.RightButtonClickListener() {
                @Override
                public void onClick() {
                    // Nothing further happens unless AccountUtil.checkLogin returns true.
                    if (!AccountUtil.checkLogin()) {
                        return;
                    }
                    if (ValueUtils.isNotEmptyText(bean.getLinkUrl())) {
                        SchemeUtil.openUrl(getContext(), bean.getLinkUrl());
                    }
                }
            });
        }
    }


    /**
     * Needs login and a non-empty jump URL. It then requests camera, read-storage and
     * write-storage permissions in one call and opens the URL only when all of them are granted.
     */
    private void handleCertificateCheckClick(AppraisalCertificateCheckModel.CertificateCheckServiceInfoBean certificateCheckServiceInfo, View view) {
        if (!AccountUtil.checkLogin()) {
            return;
        }
        if (ValueUtils.isNotEmptyText(certificateCheckServiceInfo.getJumpUrl())) {
            PermissionUtil.requestPermissions(getContext(),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<PermissionResult> permissions) {
                            if (allGranted) {
                                SchemeUtil.openUrl(getContext(), certificateCheckServiceInfo.getJumpUrl());
                            } else {
                                // The denied results go to a dialog that needs the hosting
                                // Activity. This cast requires that the view was created with an
                                // Activity context; any other context type throws
                                // ClassCastException here.
                                PermissionUtil.showDeniedDialog((Activity) getContext(), permissions);
                            }
                        }
                    });
        }
    }
}
