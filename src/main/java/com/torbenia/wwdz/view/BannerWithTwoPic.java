/*
 * A LinearLayout for a two-picture banner. It inflates a title, an explanation, left and right
 * pictures and a small tag image, and fills them from a BannerModel's leftBigLImg, leftBigRImg and
 * leftBigIconImg fields. Clicks go to SchemeUtil.jumpByBanner with the model. createModel builds
 * such a model, and applyBackground recolors the container, which needs initView to have run in
 * the constructor. Each method first defers to a PatchProxy redirect registered under its method
 * id and returns early when one handles the call.
 */
package com.torbenia.wwdz.view;

import com.torbenia.wwdz.util.SchemeUtil;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.util.image.ImageLoader;

/**
 * 双图样式广告 Banner
 */
public class BannerWithTwoPic extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView explainView;
    private ImageView tagView;
    private ImageView leftPicView;
    private ImageView rightPicView;
    private View container;

    /**
     * Shared by both main pictures: the default head icon covers loading and failure, and images
     * are center-cropped.
     */
    private com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
            .placeholder(R.mipmap.icon_live_default_head)
            .error(R.mipmap.icon_live_default_head)
            .centerCrop();

    /**
     * The tag image is loaded with center-crop only, without the placeholder and error icon the
     * main pictures use.
     */
    private com.bumptech.glide.request.RequestOptions iconOptions = new com.bumptech.glide.request.RequestOptions()
            .centerCrop();

    public BannerWithTwoPic(Context context) {
        this(context, null);
    }

    public BannerWithTwoPic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerWithTwoPic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15533, new Class[0], void.class).isSupported) {
            return;
        }
        // Inflated without attaching so this view supplies the layout params, then added
        // explicitly as its child.
        container = LayoutInflater.from(getContext()).inflate(R.layout.view_banner_with_two_pic, this, false);
        titleView = container.findViewById(R.id.tv_banner_title);
        explainView = container.findViewById(R.id.tv_banner_explain);
        leftPicView = container.findViewById(R.id.iv_banner_pic_left);
        rightPicView = container.findViewById(R.id.iv_banner_pic_right);
        tagView = container.findViewById(R.id.iv_banner_tag);
        addView(container);
    }

    public void setData(final BannerModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 15534, new Class[]{BannerModel.class}, void.class).isSupported) {
            return;
        }
        BannerModel.ImageBean leftImgBean = model.getLeftBigLImg();
        BannerModel.ImageBean rightImgBean = model.getLeftBigRImg();
        // A missing image bean leaves its URL empty instead of null, so both pictures are always
        // handed to the loader.
        String leftImgUrl = "";
        String rightImgUrl = "";
        if (leftImgBean != null) {
            leftImgUrl = leftImgBean.getUrl();
        }
        if (rightImgBean != null) {
            rightImgUrl = rightImgBean.getUrl();
        }

        String title = model.getTitle();
        String explain = model.getExplain();

        // Each picture picks loadGif when ".gif" appears anywhere in its URL. For example,
        // "x.gif?size=2" goes to loadGif, while "x.jpg" or a null URL go to load.
        if (leftImgUrl != null && leftImgUrl.contains(".gif")) {
            ImageLoader.getInstance().loadGif(getContext(), leftImgUrl, leftPicView, requestOptions);
        } else {
            ImageLoader.getInstance().load(getContext(), leftImgUrl, leftPicView, requestOptions);
        }

        if (rightImgUrl != null && rightImgUrl.contains(".gif")) {
            ImageLoader.getInstance().loadGif(getContext(), rightImgUrl, rightPicView, requestOptions);
        } else {
            ImageLoader.getInstance().load(getContext(), rightImgUrl, rightPicView, requestOptions);
        }

        String leftBigIconImgUrl = "";
        if (model.getLeftBigIconImg() != null) {
            leftBigIconImgUrl = model.getLeftBigIconImg().getUrl();
        }
        // A GIF URL always shows the tag. Otherwise the tag is GONE for a null or empty URL and
        // VISIBLE for any other. For example, a model with no icon bean gives "" and hides the
        // tag.
        if (leftBigIconImgUrl != null && leftBigIconImgUrl.contains(".gif")) {
            ImageLoader.getInstance().loadGif(getContext(), leftBigIconImgUrl, tagView, iconOptions);
            tagView.setVisibility(VISIBLE);
        } else {
            ImageLoader.getInstance().load(getContext(), leftBigIconImgUrl, tagView, iconOptions);
            tagView.setVisibility(TextUtils.isEmpty(leftBigIconImgUrl) ? GONE : VISIBLE);
        }

        titleView.setText(title);
        explainView.setText(explain);
        // Replaced on each setData call, so a click always jumps with the latest model.
        setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15537, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                SchemeUtil.jumpByBanner(getContext(), model);
            }
        });
    }

    /**
     * Sets only the fields this layout reads: title, explanation, the left and right pictures, the
     * tag icon (stored as leftBigIconImg) and the jump URL.
     */
    public static BannerModel createModel(String title, String explain, BannerModel.ImageBean leftBigLImg,
                                                   BannerModel.ImageBean leftBigRImg, BannerModel.ImageBean iconImg, String jumpUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, explain, leftBigLImg, leftBigRImg, iconImg, jumpUrl}, null, changeQuickRedirect, true, 15535,
                new Class[]{String.class, String.class, BannerModel.ImageBean.class, BannerModel.ImageBean.class,
                BannerModel.ImageBean.class, String.class}, BannerModel.class);
        if (result.isSupported) {
            return (BannerModel) result.result;
        }
        BannerModel model = new BannerModel();
        model.setTitle(title);
        model.setExplain(explain);
        model.setLeftBigLImg(leftBigLImg);
        model.setLeftBigRImg(leftBigRImg);
        model.setLeftBigIconImg(iconImg);
        model.setJumpUrl(jumpUrl);
        return model;
    }

    public void applyBackground(String color, int background) {
        if (PatchProxy.proxy(new Object[]{color, new Integer(background)}, this, changeQuickRedirect, false, 15536,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        // An empty color leaves the background untouched, even when a drawable resource id is
        // given.
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // A non-positive background means a flat color. A positive one is taken as a drawable
        // resource id, and the given color replaces its colors through PorterDuff.Mode.SRC.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (background <= 0) {
            container.setBackgroundColor(Color.parseColor(color));
        } else {
            Drawable drawable = getResources().getDrawable(background);
            drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC);
            container.setBackground(drawable);
        }
    }
}
