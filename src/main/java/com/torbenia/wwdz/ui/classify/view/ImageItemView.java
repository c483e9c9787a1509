/*
 * Shows one rounded-corner image loaded from a URL, inside a layout inflated into the view itself.
 * The constructor inflates the layout and builds one set of request options, which every later
 * setImageView call reuses with the shared image loader.
 */
package com.torbenia.wwdz.ui.classify.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.glide.GlideImageUtil;

/**
 * ImageItemView : 图片item布局
 */
public class ImageItemView extends RelativeLayout {

    private View rootView;

    private ImageView imageView;

    private RequestOptions requestOptions;

    private final Context context;

    public ImageItemView(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    private void initView(){
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.include_community_pic_layout, this);

        imageView = rootView.findViewById(R.id.iv);

        // Built once per view: the disk cache keeps the transformed resource, a placeholder shows
        // while loading, a color resource is the error fallback, corners are rounded by 6dp
        // converted to pixels, and no fade animation runs.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.default_331517_2)
                .error(R.color.cl_48_b6_dc)
                .transform(new RoundedCorners(CommonUtil.dp2px(6.0F)))
                .dontAnimate();
    }

    public void setImageView(String imageUrl) {
        // An empty or null URL leaves whatever image or placeholder the view already shows.
        if (TextUtils.isEmpty(imageUrl)) return;

        GlideImageUtil.getInstance().loadSafe(context, imageUrl, imageView, requestOptions);
    }

}
