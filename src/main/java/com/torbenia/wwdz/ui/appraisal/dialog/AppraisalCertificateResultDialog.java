/*
 * Shows the outcome of a certificate recognition, carried in an AppraisalCertificateResultModel,
 * as a bottom dialog that reports canCancel and canDismissOutSide as false to its base.
 * newInstance stores the model in the arguments, and initView reads it back; when it is present,
 * setViewContent switches the layout between an unrecognized message and an organization result
 * block. The parsed result decides both the button label and what onViewClicked does, and
 * makeTrackData derives the same label separately from the arguments. An optional
 * OnAppraisalShareListener receives onConfirm on the retry and close paths.
 */
package com.torbenia.wwdz.ui.appraisal.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.auction.model.AppraisalCertificateResultModel;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;

/**
 * 证书识别  真假结果弹窗
 */
public class AppraisalCertificateResultDialog extends WwdzBaseBottomDialog {

    /**
     * Bundle key under which newInstance stores the model and from which initView and
     * makeTrackData read it back.
     */
    public static final String PARAM_CONTENT = "param_content";

    @BindView(2131302949)
    TextView tvUnrecognizedDescription;
    @BindView(2131301118)
    TextView tvCertificateNext;
    @BindView(2131301119)
    TextView tvReminder;
    /**
     * Set from the arguments in initView, not by the binder, so it stays null until initView has
     * run with arguments.
     */
    AppraisalCertificateResultModel resultModel;

    @BindView(2131299263)
    LinearLayout llOrganizationResult;
    @BindView(2131298420)
    ImageView ivLogo;
    @BindView(2131302191)
    TextView tvName;
    @BindView(2131302192)
    TextView tvResult;
    @BindView(2131302190)
    TextView tvDesc;

    /**
     * The model travels in the standard Fragment arguments bundle rather than a field. It is
     * therefore available to both initView and makeTrackData.
     */
    public static AppraisalCertificateResultDialog newInstance(AppraisalCertificateResultModel model) {
        AppraisalCertificateResultDialog dialog = new AppraisalCertificateResultDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_CONTENT, model);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Requires resultModel to be non-null. A result that parses to 0 shows only the unrecognized
     * description with the label "重新识别"; any other value, for example "1" or "2", shows the
     * organization block with "邀请好友体验".
     */
    private void setViewContent() {
        tvReminder.setText(resultModel.getReminder());
        if (ValueUtils.parseIntSafe(resultModel.getResult()) == 0) {
            // 无法识别结果
            ViewUtils.setVisible(tvUnrecognizedDescription, true);
            ViewUtils.setVisible(llOrganizationResult, false);
            tvUnrecognizedDescription.setText(resultModel.getUnrecognizedDescription());
            tvCertificateNext.setText("重新识别");
        } else {
            // 鉴定结果
            ViewUtils.setVisible(tvUnrecognizedDescription, false);
            ViewUtils.setVisible(llOrganizationResult, true);
            tvCertificateNext.setText("邀请好友体验");

            // Each organization field is shown only when its text is non-empty and hidden
            // otherwise, so every view's visibility is set explicitly on this path.
            if (resultModel.getOrganizationResultVO() != null) {
                AppraisalCertificateResultModel.AppraisalOrganizationResultVO organizationResultVO =
                        resultModel.getOrganizationResultVO();

                // logo
                if (ValueUtils.isNotEmptyText(organizationResultVO.getLogo())) {
                    ViewUtils.setVisible(ivLogo, true);
                    ImageLoader.load(
                            ImageLoader.RequestBuilder.fromContextUrl(getContext(), organizationResultVO.getLogo()).build(),
                            ivLogo);
                } else {
                    ViewUtils.setVisible(ivLogo, false);
                }

                // 鉴定机构名称
                if (ValueUtils.isNotEmptyText(organizationResultVO.getName())) {
                    ViewUtils.setVisible(tvName, true);
                    tvName.setText(organizationResultVO.getName());
                } else {
                    ViewUtils.setVisible(tvName, false);
                }

                // 鉴定结果
                if (ValueUtils.isNotEmptyText(organizationResultVO.getIdentificationResults())) {
                    ViewUtils.setVisible(tvResult, true);
                    tvResult.setText(organizationResultVO.getIdentificationResults());
                } else {
                    ViewUtils.setVisible(tvResult, false);
                }

                // 结果说明
                if (ValueUtils.isNotEmptyText(organizationResultVO.getDescribe())) {
                    ViewUtils.setVisible(tvDesc, true);
                    tvDesc.setText(organizationResultVO.getDescribe());
                } else {
                    ViewUtils.setVisible(tvDesc, false);
                }
            } else {
                // Without an organization object only the logo is hidden; the name, result and
                // description views keep whatever visibility the layout gives them.
                ViewUtils.setVisible(ivLogo, false);
            }
        }
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    public void initView() {
        // With no arguments at all nothing is filled in and resultModel stays null. A bundle whose
        // model is null instead closes the dialog before any view is touched.
        if (getArguments() != null) {
            resultModel = (AppraisalCertificateResultModel) getArguments().getSerializable(PARAM_CONTENT);
            if (resultModel == null) {
                close();
                return;
            }
            setViewContent();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493244;
    }

    @Override
    public TrackDialogData makeTrackData(View itemView, boolean isVisibleToUser) {
        // Reads the model from the arguments again instead of using resultModel, so it does not
        // depend on initView having run. The button name mirrors the label choice in
        // setViewContent: "1" gives "邀请好友体验", "0" gives "重新识别".
        if (getArguments() == null){
            return null;
        }
        AppraisalCertificateResultModel serializable = (AppraisalCertificateResultModel) getArguments().getSerializable(PARAM_CONTENT);
        TrackDialogData trackDialogData = new TrackDialogData();
        if(serializable != null){
            trackDialogData.setTitle("证书识别真假结果页弹窗");
            trackDialogData.bindButtonName(2131301118, ValueUtils.parseIntSafe(serializable.getResult()) == 0 ? "重新识别" : "邀请好友体验").toBind(itemView);
        }
        return trackDialogData;
    }

    /**
     * Both the next-step text and the close view reach this method through the binder's debounced
     * listeners.
     */
    @OnClick({2131301118, 2131297926})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == 2131301118) {
            // For the next-step text: result 0 asks the listener to retry, result 1 opens the
            // share sheet with the model's share parameters, and any other value only closes.
            // Every branch ends in close().
            if (ValueUtils.parseIntSafe(resultModel.getResult()) == 0) {
                if (mListener != null) {
                    mListener.onConfirm();
                }
            } else if (ValueUtils.parseIntSafe(resultModel.getResult()) == 1) {
                if (resultModel != null && resultModel.getShareVO() != null){
                    FlutterShareHelper.launchShareWithMap(getActivity().getSupportFragmentManager(),
                            -1, 1,
                            resultModel.getShareVO().getShareParams(true));
                }
            }
            close();
        } else if (i == 2131297926) {
            // The close view fires the same onConfirm as the retry path before closing.
            if (mListener != null) {
                mListener.onConfirm();
            }
            close();
        }
    }

    /* 分享监听 */
    private OnAppraisalShareListener mListener;
    /**
     * Single callback shared by the retry and close paths. It is optional, since every call is
     * null-checked.
     */
    public interface OnAppraisalShareListener {
        void onConfirm();
    }
    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnAppraisalShareListener(OnAppraisalShareListener listener) {
        this.mListener = listener;
    }
}
