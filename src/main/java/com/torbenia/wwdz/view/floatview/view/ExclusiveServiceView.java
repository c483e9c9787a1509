package com.torbenia.wwdz.view.floatview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.floatview.model.ExclusiveServiceModel;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;

/**
 * 专属服务浮标 (viewType 1): the service icon with its label, a red dot while there is an unread
 * message, and a tip bubble (the guide) while the model carries a floating text.
 */
public class ExclusiveServiceView extends RelativeLayout {
    @BindView(R.id.rl_exclusive_service_root)
    RelativeLayout rl_exclusive_service_root;
    @BindView(R.id.iv_service_guide)
    ImageView iv_service_guide;
    @BindView(R.id.rl_service_content)
    RelativeLayout rl_service_content;
    @BindView(R.id.iv_service_image)
    ImageView iv_service_image;
    @BindView(R.id.view_unread_point)
    View view_unread_point;
    @BindView(R.id.tv_service_tip)
    TextView tv_service_tip;

    private ExclusiveServiceModel serviceModel;

    public ExclusiveServiceView(Context context) {
        super(context);
        initView();
    }

    public ExclusiveServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExclusiveServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_exclusive_service, this);
        ButterKnife.bind(this);
    }

    /**
     * A null model is ignored. The tip bubble shows the floating text, and the red dot marks an
     * unread message text.
     */
    public void setViewDate(ExclusiveServiceModel model) {
        if (model == null) {
            return;
        }
        this.serviceModel = model;
        if (!TextUtils.isEmpty(model.getServiceImage())) {
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getServiceImage()).build(), iv_service_image);
        }
        boolean hasTip = !TextUtils.isEmpty(model.getFloatingText());
        tv_service_tip.setText(hasTip ? model.getFloatingText() : "");
        ViewUtils.setVisibleOrGone(rl_service_content, hasTip);
        ViewUtils.setVisibleOrGone(iv_service_guide, hasTip);
        ViewUtils.setVisibleOrGone(view_unread_point, !TextUtils.isEmpty(model.getMessageText()));
    }

    public boolean isGuideShown() {
        return ViewUtils.isVisible(rl_service_content);
    }

    /**
     * Hides the tip bubble; the icon and the red dot stay.
     */
    public void hideGuide() {
        ViewUtils.setVisibleOrGone(rl_service_content, false);
        ViewUtils.setVisibleOrGone(iv_service_guide, false);
    }

    /**
     * 去除红点. The read state is reported only when the dot was showing.
     */
    public void refreshUnreadPoint() {
        if (!ViewUtils.isVisible(view_unread_point)) {
            return;
        }
        ViewUtils.setVisibleOrGone(view_unread_point, false);
        FloatViewUtil.markFloatViewRead(getContext(), 1, serviceModel == null ? 0 : serviceModel.getSubViewType());
    }

    @OnClick({R.id.iv_service_guide, R.id.rl_exclusive_service_root})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_service_guide:
                hideGuide();
                break;
            case R.id.rl_exclusive_service_root:
                if (serviceModel == null || !AccountUtil.checkLogin()) {
                    break;
                }
                hideGuide();
                refreshUnreadPoint();
                if (!TextUtils.isEmpty(serviceModel.getPersonalServiceUrl())) {
                    SchemeUtil.openUrl(getContext(), serviceModel.getPersonalServiceUrl());
                }
                break;
            default:
                break;
        }
    }
}
