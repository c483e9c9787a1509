/*
 * Shows one image whose address comes from the launching intent under KEY_IMAGE, sized to the full
 * view height for portrait images or the full screen width otherwise. initView starts the load,
 * and the load callback passes the bitmap to showScaledBitmap, which posts the resize and display
 * onto ivShow. The back arrow and the system back button close the screen. The change-image text
 * forwards the intent's key_videoPath extra to the change-image route, then closes. Each method
 * first offers the call to PatchProxy and returns early when the result reports isSupported.
 */
package com.torbenia.wwdz.ui.community.activity;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

public class ImageActivity extends BaseActivity {

    //全路径
    public static final String KEY_IMAGE = "image_url";
    /**
     * Passed to PatchProxy.proxy at the start of each method of this class; when the returned
     * result reports isSupported, the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are filled through ImageActivity_ViewBinder and must stay non-private so the
     * binding code can assign them.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.tv_change_image)
    TextView tvChangeImage;

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2381, new Class[0], void.class).isSupported) {
            return;
        }

        String stringExtra = getIntent().getStringExtra(KEY_IMAGE);
        // An absent or empty extra skips loading, leaving ivShow without an image, but both click
        // listeners below are still attached.
        if (!TextUtils.isEmpty(stringExtra)){
            // With no memory or disk cache, each opening fetches the image again. The default head
            // icon shows while loading and on failure. The transform list crops to fill and rounds
            // the corners by 4 dp.
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .centerInside()
                    .dontAnimate().skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .transform(new com.bumptech.glide.load.Transformation[]{
                            new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new RoundedCorners(ScreenUtils2.dp2px(4.0F))
                    })
                    .error(R.mipmap.icon_default_head
                    ).placeholder(R.mipmap.icon_default_head);
            // A SimpleTarget receives the decoded Bitmap instead of letting Glide draw into a
            // view, so the view can be resized to the bitmap's proportions first.
            ImageLoader.getInstance().load(this, stringExtra, requestOptions, new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> dVar) {
                    setBitmap(bitmap,dVar);
                }

                public void setBitmap(final Bitmap bitmap, final com.bumptech.glide.request.transition.Transition<? super Bitmap> dVar) {
                    if (PatchProxy.proxy(new Object[]{bitmap, dVar}, this, changeQuickRedirect, false, 2384,
                            new Class[]{Bitmap.class, com.bumptech.glide.request.transition.Transition.class}, void.class).isSupported) {
                        return;
                    }
                    showScaledBitmap(bitmap);
                }
            });
        }


        ivBack.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2385, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                finish();
            }
        });

        tvChangeImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2386, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                //跳转修改
                String stringExtra = getIntent().getStringExtra("key_videoPath");
                Bundle bundle = new Bundle();
                bundle.putString("key_videoPath", stringExtra);
                BusinessRouter.openChangeImage(ImageActivity.this, bundle);
                // Finishing here means that leaving the change-image screen does not return to
                // this preview.
                finish();
            }
        });
    }


    private void showScaledBitmap(final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2382, new Class[]{Bitmap.class},
                void.class).isSupported) {
            return;
        }
        // Posting defers the sizing until ivShow has been laid out. Before layout, getHeight
        // returns 0 and a portrait image would get zero size.
        ivShow.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2387, new Class[0], void.class).isSupported) {
                    return;
                }
                // This cast requires ivShow's parent in activity_image_full to be a
                // RelativeLayout; any other parent throws ClassCastException.
                RelativeLayout.LayoutParams x = (RelativeLayout.LayoutParams) ivShow.getLayoutParams();
                int vheight = ivShow.getHeight();

                //獲取图片信息
                int bWidth = bitmap.getWidth();
                int bHeight = bitmap.getHeight();

                // 竖图按控件高度缩放，横图按屏幕宽度缩放
                if (bHeight > bWidth) {
                    x.height = vheight;
                    // The float cast keeps the ratio fractional; integer division of 600 by 1200
                    // would give 0 and a zero width.
                    x.width = (int) (vheight * ((float) bWidth / bHeight));
                }else {
                    int vWidth = ScreenUtil.getScreenWidth(ImageActivity.this);
                    x.height = (int) (vWidth * ((float) bHeight / bWidth));
                    x.width = vWidth;
                }

                ivShow.setLayoutParams(x);
                ivShow.setImageBitmap(bitmap);

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2383, new Class[0], void.class).isSupported) {
            return;
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the iv_back, iv_show and tv_change_image ids that the bound
        // fields expect.
        return R.layout.activity_image_full;
    }
}
