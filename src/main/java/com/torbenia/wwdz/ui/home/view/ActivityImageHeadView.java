/*
 * Shows one banner image that opens its target when tapped. The constructors chain to the
 * three-argument one, which builds the Glide request options and then inflates the layout. setData
 * loads the banner image with those options and attaches a click handler that passes the model to
 * SchemeUtil.jumpByBanner. Each method body is skipped when PatchProxy reports a patch for the
 * call.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.SchemeUtil;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class ActivityImageHeadView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ImageView imageView;
    private RequestOptions requestOptions ;


    public ActivityImageHeadView(Context context) {
        this(context, null);
    }


    public ActivityImageHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ActivityImageHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Built once per view with banner placeholder and error images, caching decoded resources
        // on disk and center-cropping, then reused by every setData call.
        requestOptions = ImageOptions.create(this.context, R.mipmap.ic_load_banner_placeholder, R.mipmap.ic_load_banner_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop();
        initView();
    }


    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5182, new Class[0], Void.TYPE).isSupported) {
            // Passing this as the root attaches the layout to this view, so the lookup below
            // searches this view's children.
            View rootView = View.inflate(getContext(), R.layout.module_view_activity_head, this);
            imageView = (ImageView) rootView.findViewById(R.id.iv_head_image);



        }
    }

    public void setData(BannerModel bannerModel){
        if (!PatchProxy.proxy(new Object[]{bannerModel}, this, changeQuickRedirect, false, 5183, new Class[]{BannerModel.class}, Void.TYPE).isSupported) {

            // A null model or an empty image returns early, leaving any earlier image and click
            // handler as they were.
            if (bannerModel == null||TextUtils.isEmpty(bannerModel.getImage())) {
                return;
            }
            ImageLoader.getInstance().loadImage(getContext(),bannerModel.getImage(),imageView,requestOptions);
            // The handler captures this call's model, so each setData that gets this far replaces
            // the target opened on tap.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBanner(bannerModel,v);
                }
            });
        }
    }

    /**
     * 页面跳转
     */
    private void openBanner(BannerModel model, View triggerType) {
        if (!PatchProxy.proxy(new Object[]{model, triggerType}, this, changeQuickRedirect, false, 5184, new Class[]{BannerModel.class, View.class}, Void.TYPE).isSupported) {
            SchemeUtil.jumpByBanner(getContext(), model);
        }
    }


}
