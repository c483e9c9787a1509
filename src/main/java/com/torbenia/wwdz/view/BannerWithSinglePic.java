/*
 * A LinearLayout that inflates a banner with a title, an explanation and one picture, fills it
 * from a BannerModel and sends clicks to SchemeUtil.jumpByBanner with that model. Callers pass a
 * model, optionally built by createModel, to setData, and may then recolor the texts and
 * background. The setters rely on the child views that initView finds during construction. Each
 * method first defers to a PatchProxy redirect registered for its method id.
 */
package com.torbenia.wwdz.view;

import com.torbenia.wwdz.util.SchemeUtil;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
 * 单图样式广告 Banner
 */
public class BannerWithSinglePic extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView explainView;
    private ImageView picView;

    /**
     * Used for every image load here: the same default head icon shows while loading and on
     * failure, and images are center-cropped.
     */
    private com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
            .placeholder(R.mipmap.icon_live_default_head)
            .error(R.mipmap.icon_live_default_head)
            .centerCrop();

    private ConstraintLayout container;

    public BannerWithSinglePic(Context context) {
        this(context, null);
    }

    public BannerWithSinglePic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerWithSinglePic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15525, new Class[0], void.class).isSupported) {
            return;
        }
        // Inflating with attachToRoot false lets this view supply the layout params, and the
        // explicit addView then makes the container its child.
        container = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_banner_with_single_pic, this, false);
        titleView = container.findViewById(R.id.tv_banner_title);
        explainView = container.findViewById(R.id.tv_banner_explain);
        picView = container.findViewById(R.id.iv_banner_pic);
        addView(container);
    }

    public void setData(final BannerModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 15527, new Class[]{BannerModel.class}, void.class).isSupported) {
            return;
        }
        BannerModel.ImageBean imageBean = model.getImg();
        // A model without an image bean leaves the URL empty instead of null, so picView is still
        // handed to the loader.
        String imgUrl = "";
        if (imageBean != null) {
            imgUrl = imageBean.getUrl();
        }
        String title = model.getTitle();
        String explain = model.getExplain();


        // The GIF branch is picked by a substring test anywhere in the URL. For example,
        // "a.gif?w=100" goes to loadGif and "a.png" goes to load. The null check covers an image
        // bean whose getUrl returns null.
        if (imgUrl != null && imgUrl.contains(".gif")) {
            ImageLoader.getInstance().loadGif(getContext(), imgUrl, picView, requestOptions);
        } else {
            ImageLoader.getInstance().load(getContext(), imgUrl, picView, requestOptions);
        }
        titleView.setText(title);
        explainView.setText(explain);

        // Each setData call sets a new listener that replaces the previous one, so a click always
        // jumps with the most recently passed model.
        setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15532, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                SchemeUtil.jumpByBanner(getContext(), model);
            }
        });

    }

    /**
     * Builds a detached model holding only title, explanation, image and jump URL, ready for
     * setData.
     */
    public static BannerModel createModel(String title, String explain, BannerModel.ImageBean img, String jumpUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, explain, img, jumpUrl}, null, changeQuickRedirect, true, 15528,
                new Class[]{String.class, String.class, BannerModel.ImageBean.class, String.class}, BannerModel.class);
        if (result.isSupported) {
            return (BannerModel) result.result;
        }
        BannerModel model = new BannerModel();
        model.setTitle(title);
        model.setExplain(explain);
        model.setImg(img);
        model.setJumpUrl(jumpUrl);
        return model;
    }

    public void setTitleColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 15529, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if(TextUtils.isEmpty(color)){
            return;
        }
        // Null or empty colors return above. Color.parseColor accepts forms such as "#RRGGBB" and
        // "#AARRGGBB", and throws IllegalArgumentException for anything it cannot parse.
        titleView.setTextColor(Color.parseColor(color));
    }

    public void setDescColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 15530, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if(TextUtils.isEmpty(color)){
            return;
        }
        explainView.setTextColor(Color.parseColor(color));
    }

    public void applyBackground(String color, int background) {
        if (PatchProxy.proxy(new Object[]{color, new Integer(background)}, this, changeQuickRedirect, false, 15531,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        if(TextUtils.isEmpty(color)){
            return;
        }
        // A non-positive background means no drawable resource, so the container gets a flat
        // color. A positive value is loaded as a drawable resource and filtered with
        // PorterDuff.Mode.SRC, so the given color replaces the drawable's own colors wherever it
        // draws. An empty color returns earlier and leaves the background unchanged in both cases.
        if(background<=0){
            container.setBackgroundColor(Color.parseColor(color));
        } else {
            Drawable drawable = getResources().getDrawable(background);
            drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC);
            container.setBackground(drawable);
        }
    }
}
