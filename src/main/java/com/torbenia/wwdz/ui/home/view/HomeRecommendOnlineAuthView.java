/*
 * Builds a home-page card from a BannerModel: a title row with optional icons, three side-by-side
 * banner images sized from the screen width, an optional vertically flipping text strip, and a
 * click that routes the whole card through SchemeUtil. The layout is inflated once in the
 * constructor and its child views are cached in fields. setData then fills those views and can be
 * called again for each new model, while setBackground tints only the inner content layout. Every
 * method first offers the call to PatchProxy and returns early if that call reports it as handled.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.home.adapter.HomeRedioAdapter;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.List;

public class HomeRecommendOnlineAuthView extends LinearLayout {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; when the returned
     * result reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private View contentView;
    private ImageView titleIconView;
    private ImageView leftBannerView;
    private ImageView middleBannerView;
    private ImageView rightBannerView;
    private TextView titleView;
    private TextView descView;
    private ImageView iconView;
    private RelativeLayout contentLayout;
    private View redioWrapLayout;
    private ViewsFlipper redioFlipper;
    /**
     * Shared by all three banner images: CenterCrop runs before RoundedCorners so the corners are
     * cut on the already-cropped picture, and the default head image serves as both the loading
     * and the failure image.
     */
    private com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(ScreenUtils2.dp2px(4.0F))})
            .error(R.mipmap.icon_default_head)
            .placeholder(R.mipmap.icon_default_head);

    public HomeRecommendOnlineAuthView(Context context) {
        this(context, null);
    }

    public HomeRecommendOnlineAuthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendOnlineAuthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All constructors funnel here, so the child views exist before any setData or
        // setBackground call; those methods use the cached fields without null checks.
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing this as root but attachToRoot false lets this LinearLayout generate the layout
        // params for the inflated root, and the view is attached once by addView at the end of
        // initView.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_recommend_online_authenticate, this, false);
        contentLayout = contentView.findViewById(R.id.layout_content);
        titleIconView = contentView.findViewById(R.id.iv_title_icon);
        titleView = contentView.findViewById(R.id.title);
        descView = contentView.findViewById(R.id.desc);
        leftBannerView = contentView.findViewById(R.id.iv_banner_pic_left);
        middleBannerView = contentView.findViewById(R.id.iv_banner_pic_middle);
        rightBannerView = contentView.findViewById(R.id.iv_banner_pic_right);
        redioFlipper = contentView.findViewById(R.id.vf_redios);
        redioWrapLayout = contentView.findViewById(R.id.layout_redio_wrap);
        iconView = contentView.findViewById(R.id.iv_icon);

        addView(contentView);
    }

    public void setData(BannerModel bannerModel) {
        // bannerModel must be non-null, since its getters are called directly. The icon, title
        // icon and flipper strip are hidden when their data is missing, while the three banners
        // simply keep whatever image they already held.
        if (PatchProxy.proxy(new Object[]{bannerModel}, this, changeQuickRedirect, false, 5292, new Class[]{BannerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing icon object or an empty URL hides the icon; otherwise the view is shown at
        // once and its drawable arrives later.
        if (bannerModel.getIconImage() == null || TextUtils.isEmpty(bannerModel.getIconImage().getUrl())){
            iconView.setVisibility(GONE);

        }else{
            iconView.setVisibility(VISIBLE);

              // The loaded drawable is set as the view's background rather than its image, and
              // only once Glide delivers the resource to this target.
              ImageLoader.getInstance().loadIntoTarget(getContext(), bannerModel.getIconImage().getUrl(), new SimpleTarget<Drawable>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            setIconBackground(drawable,transition);
                        }
                        public void setIconBackground(final Drawable drawable, Transition<? super Drawable> transition) {
                            if (PatchProxy.proxy(new Object[]{drawable, transition}, this, changeQuickRedirect, false, 5294, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            iconView.setBackground(drawable);
                        }
                    });

        }


        // Card width is the screen width minus 30dp, and the banner height keeps a 90:375 ratio
        // against it. With a 1080-px screen where dp2px(30), dp2px(90) and dp2px(375) give 90, 270
        // and 1125, targetWidth is 990 and bannerCurHeight is 990*270/1125 = 237 after integer
        // division.
        int screentWidth = ScreenUtil.getScreenWidth(getContext());
        int targetWidth = screentWidth - ScreenUtils2.dp2px(30.0F);
        float bannerBackgroundW = 345f;
        int originHeight = ScreenUtils2.dp2px(90.0F);
        int bannerCurHeight = targetWidth * originHeight / ScreenUtils2.dp2px(375.0F);
        // The 345-unit background splits 165:90:90 across the left, middle and right banners. For
        // a targetWidth of 990 the widths are 473, 258 and 258, which sum to 989 because each
        // division truncates. Multiplying before dividing keeps that loss under one pixel per
        // banner.
        int leftBannerW = targetWidth * 165 / (int)bannerBackgroundW;
        int rightBannerW = targetWidth * 90 / (int)bannerBackgroundW;
        // Unqualified LayoutParams here means LinearLayout.LayoutParams, so each banner's parent
        // in the layout must supply that type or the cast throws ClassCastException.
        LayoutParams lp = (LayoutParams)leftBannerView.getLayoutParams();
        lp.width = leftBannerW;
        lp.height = bannerCurHeight;
        leftBannerView.setLayoutParams(lp);
        lp = (LayoutParams)middleBannerView.getLayoutParams();
        // The middle banner takes rightBannerW, the same 90-unit share as the right banner.
        lp.width = rightBannerW;
        lp.height = bannerCurHeight;
        middleBannerView.setLayoutParams(lp);
        lp = (LayoutParams)rightBannerView.getLayoutParams();
        lp.width = rightBannerW;
        lp.height = bannerCurHeight;
        rightBannerView.setLayoutParams(lp);
        titleView.setText(bannerModel.getTitle());
        descView.setText(bannerModel.getExplain());
        if (bannerModel.getLeftImg() != null && !TextUtils.isEmpty(bannerModel.getLeftImg().getUrl())) {
            String leftUrl = bannerModel.getLeftImg().getUrl();
                // Any URL containing .gif anywhere, not only as a suffix, goes through loadGif;
                // both branches use the shared rounded-crop requestOptions.
                if(leftUrl.contains(".gif")){
                    ImageLoader.getInstance().loadGif(getContext(), leftUrl, leftBannerView, requestOptions);
                }else{
                    ImageLoader.getInstance().loadImageWithOptions(getContext(), leftUrl, leftBannerView, requestOptions);
                }
        }
        // The right and middle images follow the same rule, and a missing or empty URL leaves that
        // view untouched.
        if (bannerModel.getRightImg() != null && !TextUtils.isEmpty(bannerModel.getRightImg().getUrl())) {
            String rightUrl = bannerModel.getRightImg().getUrl();
            if(rightUrl.contains(".gif")){
                ImageLoader.getInstance().loadGif(getContext(), rightUrl, rightBannerView, requestOptions);
            }else{
                ImageLoader.getInstance().loadImageWithOptions(getContext(), rightUrl, rightBannerView, requestOptions);
            }
        }

        if (bannerModel.getMiddleImg() != null && !TextUtils.isEmpty(bannerModel.getMiddleImg().getUrl())) {
            String middleUrl = bannerModel.getMiddleImg().getUrl();
            if(middleUrl.contains(".gif")){
                ImageLoader.getInstance().loadGif(getContext(), middleUrl, middleBannerView, requestOptions);
            }else{
                ImageLoader.getInstance().loadImageWithOptions(getContext(), middleUrl, middleBannerView, requestOptions);
            }
        }
        // The title icon is made visible here. Without a URL it is hidden.
        if(bannerModel.getTitleIconImg() != null && !TextUtils.isEmpty(bannerModel.getTitleIconImg().getUrl())){
            titleIconView.setVisibility(VISIBLE);
            // Unlike the banners, the title icon is loaded without requestOptions, so no crop or
            // rounding is applied.
            ImageLoader.getInstance().loadImage(getContext(), bannerModel.getTitleIconImg().getUrl(), titleIconView);
        } else {
            titleIconView.setVisibility(GONE);
        }
        List<String> redios = bannerModel.getRedio();
        // A null or empty list hides the whole strip.
        if (redios == null || redios.size() == 0) {
            redioWrapLayout.setVisibility(View.GONE);
        } else {
            redioWrapLayout.setVisibility(View.VISIBLE);
            // A fresh adapter is built on each bind so the flipper always shows the current list.
            HomeRedioAdapter homeRedioAdapter = new HomeRedioAdapter(redios, getContext());
            redioFlipper.setAdapter(homeRedioAdapter);
            redioFlipper.setOrientation(ViewsFlipper.VERTICAL);
            // Flipping starts only with two or more entries; a single entry stays still.
            if(redios.size() > 1){
                redioFlipper.startFlipping();
            }
            redioFlipper.setVisibility(VISIBLE);
        }
        // The whole-card click handler is installed on every bind.
        setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5295, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // setOnClickListener replaces the earlier listener, so a click always routes with
                // the model from the latest setData call.
                SchemeUtil.jumpByBanner(getContext(), bannerModel);
            }
        });
    }

    /**
     * 设置背景色
     * @param backgroundColor 背景色
     */
    public void setBackground(String backgroundColor) {
        // Takes a colour string, which overloads rather than overrides
        // View.setBackground(Drawable).
        if (PatchProxy.proxy(new Object[]{backgroundColor}, this, changeQuickRedirect, false, 5293, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null string falls back to white; any other value must be a form
        // Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or it throws
        // IllegalArgumentException.
        if (TextUtils.isEmpty(backgroundColor)) {
            backgroundColor = "#FFFFFF";
        }
        // Only the inner content layout is coloured; this outer LinearLayout keeps its own
        // background.
        contentLayout.setBackgroundColor(Color.parseColor(backgroundColor));
    }
}
