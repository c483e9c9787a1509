/*
 * Shows one top entry icon built from home header data. updateHeader uses the first item of type
 * 143 and loads a Lottie animation, an animated GIF or a static image into a single view.
 * bindDetail then records tracking data, shows the view and makes a tap open the first detail's
 * jump URL. An optional spacer view given through setSpaceView is shown and hidden together with
 * this view, so it should be set before updateHeader runs. A GIF that fails to load is replaced by
 * the static image URL.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.ui.home.model.HomeHeadAndBotModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.TrackView.TrackFrameLayout;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class TopResourceIconView extends TrackFrameLayout {
    /**
     * This is the single image target for every icon kind: the Lottie loader and all Glide
     * requests draw into it.
     */
    private WwdzLottieAnimationView lottieView;
    /**
     * May be null, in which case only this view's visibility changes.
     */
    private View spaceView;

    public TopResourceIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setSpaceView(View spaceView) {
        this.spaceView = spaceView;
    }

    public TopResourceIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true the layout is added as a child of this view and the returned view
        // is this view, so the lookups below search the inflated children.
        View viewGroup = LayoutInflater.from(getContext()).inflate(2131494721, this, true);
        TrackRelativeLayout rlContainer = viewGroup.findViewById(R.id.rl_container);
        lottieView = viewGroup.findViewById(2131299542);
    }

    /**
     * The jump URL always comes from the first detail, and image is the URL actually loaded, which
     * is recorded for tracking.
     */
    private void bindDetail(List<HomeHeadAndBotModel.DetailModel> details, String image) {
        String jumpUrl = details.get(0).getJumpUrl();
        // Any error while building tracking data is swallowed, so the view is still shown and
        // still gets its click listener.
        try {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setJumpUrl(jumpUrl);
            trackViewData.setImage(image);
            trackViewData.setAgentTraceInfo_(details.get(0).getAgentTraceInfo_());
            trackViewData.setButtonName("顶部入口");
            setTrackViewData(trackViewData);
        } catch (Exception e) {
        }
        // The view is shown here before the image finishes loading; for a GIF, setResource shows
        // it again once the drawable is decoded.
        show();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty jump URL the icon stays visible but a tap does nothing.
                if (ValueUtils.isNotEmpty(jumpUrl)) {
                    SchemeUtil.openUrl(getContext(), jumpUrl);
                }
            }
        });
    }

    public void hide() {
        setVisibility(View.GONE);
        if (spaceView != null) {
            spaceView.setVisibility(GONE);
        }
    }

    private void show() {
        setVisibility(View.VISIBLE);
        if (spaceView != null) {
            spaceView.setVisibility(VISIBLE);
        }
    }

    public void updateHeader(HomeHeadAndBotModel header, boolean lauchAnimation) {
        // A null model, or a header list that is present but empty, returns without touching
        // visibility, so the previous state stays. A null list hides the view instead: an empty
        // list keeps the icon, while null hides it.
        if (header == null || (header.getHeader() != null && header.getHeader().size() <= 0)) {
            return;
        }
        List<HomeHeadAndBotModel.HomeHeadAndBotModelItem> headerData = header.getHeader();
        if (headerData == null || headerData.isEmpty()) {
            hide();
            return;
        }
        // Only the first type-143 item is used. A malformed item met before it, meaning a null
        // item or one with no first detail, hides the view. A list with no type-143 item leaves
        // visibility unchanged.
        for (int i = 0; i < headerData.size(); i++) {
            if (headerData.get(i) == null || headerData.get(i).getDetail() == null || headerData.get(i).getDetail().isEmpty() || headerData.get(i).getDetail().get(0) == null) {
                hide();
                return;
            }
            if (143 == headerData.get(i).getType()) {
                // Image type "2" selects the Lottie path, which needs a non-empty Lottie URL and
                // ignores img and moveImg.
                if (TextUtils.equals(headerData.get(i).getDetail().get(0).getImageType(), "2")) {
                    String lottieUrl = headerData.get(i).getDetail().get(0).getLottieImage();
                    if (TextUtils.isEmpty(lottieUrl)) {
                        hide();
                        return;
                    }
                    LottieLoader lottieLoader = LottieLoader.create();
                    lottieLoader.setUrl(lottieUrl);
                    lottieLoader.applyTo(lottieView);
                    bindDetail(headerData.get(i).getDetail(), lottieUrl);
                    return;
                }
                // The static image is required even when an animated one exists, because it is
                // both the GIF fallback and the tracked image.
                if (headerData.get(i).getDetail().get(0).getImg() == null) {
                    hide();
                    return;
                }
                String url = headerData.get(i).getDetail().get(0).getImg().getUrl();
                // Without a non-empty moving-image URL, only the static image loads.
                if (headerData.get(i).getDetail().get(0).getMoveImg() != null &&
                        !TextUtils.isEmpty(headerData.get(i).getDetail().get(0).getMoveImg().getUrl())) {
                    // With lauchAnimation false the GIF always loads; with it true, the detail's
                    // own isLauchAnimation flag chooses between the GIF and the static image.
                    if (lauchAnimation) {
                        if (headerData.get(i).getDetail().get(0).isLauchAnimation()) {
                            loadAnimatedIcon(headerData.get(i).getDetail().get(0).getMoveImg().getUrl(), url);
                        } else {
                            com.bumptech.glide.Glide.with(getContext()).load(url).into(lottieView);
                        }
                    } else {
                        loadAnimatedIcon(headerData.get(i).getDetail().get(0).getMoveImg().getUrl(), url);
                    }
                } else {
                    com.bumptech.glide.Glide.with(getContext()).load(url).into(lottieView);
                }
                // The static url is passed as the tracked image, even when a GIF is shown.
                bindDetail(headerData.get(i).getDetail(), url);
                return;
            }
        }
    }

    /**
     * Loads iconUrl into lottieView as an animated drawable, or fallbackUrl as a static image if
     * that fails.
     */
    private void loadAnimatedIcon(String iconUrl, String fallbackUrl) {
        // asGif requires the resource to decode as a GIF; anything else ends in onLoadFailed and
        // the static fallback.
        com.bumptech.glide.Glide.with(getContext()).asGif().load(iconUrl).listener(new RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
                // The static image shows instead. Posted, as Glide starts no load from its own callback.
                lottieView.post(() -> com.bumptech.glide.Glide.with(getContext()).load(fallbackUrl).into(lottieView));
                // Returning false lets Glide also run its normal failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, Object model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    Field field = com.bumptech.glide.load.resource.gif.GifDrawable.class.getDeclaredField("b");
                    field.setAccessible(true);
                    Object gifState = field.get(resource);

                    Field cField = Class.forName("com.bumptech.glide.load.k.f.c$a")
                            .getDeclaredField("frameLoader");
                    cField.setAccessible(true);

                    Field decoder = Class.forName("com.bumptech.glide.load.k.f.g")
                            .getDeclaredField("gifDecoder");
                    decoder.setAccessible(true);

                    Class gifClass = Class.forName("com.bumptech.glide.j.a");
                    Object state = cField.get(gifState);
                    Object mGifDecoder = decoder.get(state);
                    Method getDelay = gifClass.getDeclaredMethod("getDelay", int.class);
                    getDelay.setAccessible(true);

                    // Sets the GIF to play 100 loops; because this call sits in the same try
                    // block, it is skipped if any reflective lookup above throws.
                    resource.setLoopCount(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets Glide pass the drawable on to the target's setResource.
                return false;
            }
        }).into(new com.bumptech.glide.request.target.ImageViewTarget<com.bumptech.glide.load.resource.gif.GifDrawable>(lottieView) {
            @Override
            protected void setResource(@Nullable com.bumptech.glide.load.resource.gif.GifDrawable drawable) {
                // A null drawable is ignored; only a decoded GIF replaces the image and reveals
                // the view.
                if (drawable != null) {
                    try {
                        // Showing the view here keeps it visible when the GIF arrives, even if
                        // hide ran after bindDetail showed it.
                        show();
                        lottieView.setImageDrawable(drawable);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }
}
