package com.torbenia.wwdz.view.floatview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.floatview.model.ResourceImageModel;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;

/**
 * 资源位浮标 (viewType 3): one image that opens its jump url, with a close button that hides it and
 * reports it as read.
 */
public class ResourceImageView extends RelativeLayout {
    @BindView(R.id.rl_resource_image_root)
    RelativeLayout rl_resource_image_root;
    @BindView(R.id.iv_resource_image)
    ImageView iv_resource_image;
    @BindView(2131298487)
    ImageView iv_resource_close;

    private ResourceImageModel resourceModel;

    public ResourceImageView(Context context) {
        super(context);
        initView();
    }

    public ResourceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ResourceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_resource_image, this);
        ButterKnife.bind(this);
    }

    /**
     * The caller shows this view only for a model whose image has a url.
     */
    public void setViewDate(ResourceImageModel model) {
        if (model == null) {
            return;
        }
        this.resourceModel = model;
        if (model.getImg() != null && !TextUtils.isEmpty(model.getImg().getUrl())) {
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getImg().getUrl()).build(), iv_resource_image);
        }
    }

    @OnClick({2131298487, R.id.rl_resource_image_root})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (view.getId() == 2131298487) {
            ViewUtils.setViewVisible(this, false);
            FloatViewUtil.markFloatViewRead(getContext(), 3, resourceModel == null ? 0 : resourceModel.getSubViewType());
        } else if (view.getId() == R.id.rl_resource_image_root) {
            if (resourceModel != null && !TextUtils.isEmpty(resourceModel.getJumpUrl())) {
                SchemeUtil.openUrl(getContext(), resourceModel.getJumpUrl());
            }
        }
    }
}
