/*
 * Bottom dialog telling the viewer that their queued link turn is near, built from a
 * LiveLinkReadyBean in the arguments. initView sets each of five texts from the bean and falls
 * back to a fixed default whenever the bean's string is empty. The left button only closes. The
 * right button closes and then routes to the confirm link if one is present.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.link.model.LiveLinkReadyBean;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ValueUtils;

public class LiveUserLinkSoonDialog extends WwdzBaseBottomDialog {

    /**
     * Argument key shared by newInstance and initView.
     */
    private static final String EXTRA_DATA_BEAN = "extra_data_bean";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_last_num)
    TextView mTvLastNum;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_left_btn)
    TextView mTvLeftBtn;
    @BindView(R.id.tv_right_btn)
    TextView mTvRightBtn;

    private LiveLinkReadyBean mData;

    public static LiveUserLinkSoonDialog newInstance(LiveLinkReadyBean data) {
        LiveUserLinkSoonDialog liveUserLinkSoonDialog = new LiveUserLinkSoonDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA_BEAN, data);
        liveUserLinkSoonDialog.setArguments(bundle);
        return liveUserLinkSoonDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_live_user_link_soon;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            mData = (LiveLinkReadyBean) getArguments().getSerializable(EXTRA_DATA_BEAN);
        }

        // Without a bean no text can be set, so the dialog closes before any view is touched.
        if (mData == null) {
            close();
            return;
        }

        // Each of the five texts follows the same rule: the bean's value if it is non-empty,
        // otherwise the built-in default. For example, an empty subtitle shows 还剩 1 人.
        if (ValueUtils.isStringNotEmpty(mData.getTitle())) {
            mTvTitle.setText(mData.getTitle());
        } else {
            mTvTitle.setText("即将到号");
        }

        // The typeface is set whether the subtitle comes from the bean or from the default.
        mTvLastNum.setTypeface(ViewUtil.getBrownRegularTypeface());
        if (ValueUtils.isStringNotEmpty(mData.getSubTitle())) {
            mTvLastNum.setText(mData.getSubTitle());
        } else {
            mTvLastNum.setText("还剩 1 人");
        }

        if (ValueUtils.isStringNotEmpty(mData.getTips())) {
            mTvContent.setText(mData.getTips());
        } else {
            mTvContent.setText("您申请的视频连麦即将到号\n请返回直播间以免过号");
        }

        if (ValueUtils.isStringNotEmpty(mData.getCancelBtnText())) {
            mTvLeftBtn.setText(mData.getCancelBtnText());
        } else {
            mTvLeftBtn.setText("不，现在忙");
        }

        if (ValueUtils.isStringNotEmpty(mData.getConfirmBtnText())) {
            mTvRightBtn.setText(mData.getConfirmBtnText());
        } else {
            mTvRightBtn.setText("返回连麦");
        }
    }

    @OnClick({R.id.tv_left_btn, R.id.tv_right_btn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left_btn:
                // The cancel button only dismisses and sends no request.
                close();
                break;
            case R.id.tv_right_btn:
                // close() runs before the link check, so the dialog is dismissed even when the
                // link is empty and no route happens.
                close();
                if (mData != null) {
                    if (ValueUtils.isStringNotEmpty(mData.getConfirmBtnLink())) {
                        RouteUtils.route(getContext(), mData.getConfirmBtnLink());
                    }
                }
                break;
            default:
                break;
        }
    }
}
