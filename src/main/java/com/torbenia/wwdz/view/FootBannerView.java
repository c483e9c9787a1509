/*
 * Shows one banner image that opens the banner's jump URL when tapped. The image view is looked up
 * once in initView, which every constructor reaches, and setData fills it from a
 * LiveDrawerBannerVO.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.FootLive;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class FootBannerView extends FrameLayout {
    private ImageView bannerImage;

    public FootBannerView(@NonNull Context context) {
        this(context, null);
    }

    public FootBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_foot_live_banner_view, this);
        bannerImage = view.findViewById(R.id.banner_image);
    }

    /**
     * A null banner leaves the view unchanged. When the banner has no image URL, nothing is loaded
     * and a previous image stays, but the click target is still replaced.
     */
    public void setData(FootLive.LiveDrawerList.LiveDrawerBannerVO banner) {
        if (banner == null) {
            return;
        }
        FootLive.LiveDrawerList.LiveDrawerBannerVO.Image image = banner.getImage();
        if (image != null && !TextUtils.isEmpty(image.getUrl())) {
            // Loads through ImageLoader with a colour placeholder, no memory cache and a 6dp blur
            // radius converted to pixels.
            ImageLoader.RequestBuilder request = ImageLoader.RequestBuilder.fromContextUrl(bannerImage.getContext(), image.getUrl());
            request.setPlaceholderRes(R.color.color_default);
            request.setSkipMemoryCache(true);
            request.setBlurRadius(ViewUtil.dpToPx(6.0F));
            ImageLoader.load(request.build(), bannerImage);
        }
        // The listener reads banner.getJumpUrl() at click time and passes it to
        // SchemeUtil.openUrl.
        bannerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeUtil.openUrl(getContext(), banner.getJumpUrl());
            }
        });
    }
}
