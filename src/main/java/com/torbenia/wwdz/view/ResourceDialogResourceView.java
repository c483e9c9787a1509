/*
 * Shows one banner image scaled to the screen width and turns taps into banner events. A tap on
 * the image reports a click, while a tap on resources_ll or the close_view id reports the banner
 * as changed. bind() stores the banner that these events pass to the listener.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.dialog.BannerActionListener;

public class ResourceDialogResourceView extends FrameLayout {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.resources_ll)
    LinearLayout resourcesLl;
    private BannerActionListener resourceListener;
    private BannerModel banner;

    public ResourceDialogResourceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ResourceDialogResourceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_resource_dialog_view, this, true);
        ButterKnife.bind(this);
    }

    public void bind(BannerModel banner) {
        this.banner = banner;
        // Visibility is set before the image is read, so a failure below still leaves the view
        // visible with no image loaded.
        try {
            setVisibility(VISIBLE);
            int width = banner.getImg().getWidth();
            int height = banner.getImg().getHeight();
            // The height keeps the image's aspect ratio at screen width; for example, 750 by 500
            // on a 1080px screen gives round(1080 * 0.6667) = 720px. A zero image width makes this
            // division infinite or NaN instead of throwing.
            float scale = (float) height / (float) width;
            int screenWidth = ViewUtil.getScreenWidth();
            int mHeight = Math.round(screenWidth * scale);
            ImageLoader.RequestBuilder requestTarget = ImageLoader.RequestBuilder.fromContextUrl(getContext(), banner.getImg().getUrl());
            requestTarget.setOverrideSize(screenWidth, mHeight);
            requestTarget.clearPlaceholderAndError();
            ImageLoader.load(requestTarget.build(), ivImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.resources_ll, 2131299898, R.id.iv_img})
    public void closeDialog(View view) {
        // Ids outside these cases reach default and do nothing, and with no listener set, every
        // tap is ignored.
        switch (view.getId()) {
            case R.id.close_view:
            case R.id.resources_ll:
                if (resourceListener != null) {
                    resourceListener.onBannerChanged(this.banner);
                }
                break;
            case R.id.iv_img:
                if (resourceListener != null) {
                    resourceListener.onBannerClick(this.banner);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This setter does not return the view; banner events are dropped until it is called.
     */
    public void setResourceListener(BannerActionListener resourceListener) {
        this.resourceListener = resourceListener;
    }
}
