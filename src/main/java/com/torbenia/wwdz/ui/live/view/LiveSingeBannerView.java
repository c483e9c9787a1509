/*
 * Displays one banner as a Lottie animation, a GIF or a static picture, and supplies banner data
 * to the tracker. setData and setNewData store a model, show the view, set a click target and call
 * setBanner. setBanner bumps a request counter and routes to showLottieImage, showGifImage or
 * showPicImage. Lottie results arrive asynchronously and compare their captured counter with the
 * current one, so a stale result cannot replace a newer banner. makeTrackData reads whichever
 * model is stored, and the lifecycle overrides forward attach, detach, size and visibility changes
 * to the tracker's view manager.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.NewBannerModel;
import com.torbenia.wwdz.ui.home.model.BannerBean;
import com.torbenia.wwdz.ui.home.model.LiveBannerBean;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.view.ResizableImageView;

public class LiveSingeBannerView extends ResizableImageView implements IViewDataTrack {

    /**
     * Set by setData and read by makeTrackData. When newBanner is also set, newBanner's values
     * override these.
     */
    private LiveBannerBean liveBanner;
    private NewBannerModel newBanner;
    /**
     * Created once and reused, so each makeTrackData call overwrites the trace info, image and
     * jump URL on the same object.
     */
    private TrackViewData trackData;
    /**
     * Incremented on every setBanner call. Lottie callbacks capture it and drop their result once
     * it has moved on.
     */
    private int bannerRequestId;

    public LiveSingeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加载gif图片
     *
     * @param img_url 图片地址
     */
    private void showGifImage(String img_url) {
        LogConfig.logDebug("set gif Image:" + img_url);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), img_url);
        requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
        requestBuilder.setPlaceholderRes(2131232201);
        ImageLoader.load(requestBuilder.build(), this);
    }

    /**
     * lottie方式显示动图
     *
     * @param img_url    如果lottie加载失败，显示图片
     * @param lottie_url lottie动画地址
     */
    private void showLottieImage(String img_url, String lottie_url) {
        LogConfig.logDebug("set Lottie Image:" + lottie_url);
        // The placeholder shows at once because the composition only arrives later through a
        // listener.
        setImageResource(2131232201);
        // For example, the callback captures 3; a later setBanner raises the field to 4, so the
        // late success or failure returns without touching the view.
        final int requestId = bannerRequestId;
        LottieTask<LottieComposition> gif_mResult = LottieCompositionFactory.fromUrl(getContext(), lottie_url);
        gif_mResult.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                if (requestId != bannerRequestId) {
                    return;
                }
                // The animation loops endlessly and restarts from the first frame each time.
                setRepeatMode(LottieDrawable.RESTART);
                setRepeatCount(LottieDrawable.INFINITE);
                onCompositionLoaded(result);
            }
        });
        gif_mResult.addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                if (requestId != bannerRequestId) {
                    return;
                }
                LogConfig.logDebug("set Lottie error set pic Image:" + img_url);
                // When the Lottie load fails, the static image URL is loaded instead, but only if
                // no newer banner was requested.
                showPicImage(img_url);
            }
        });
    }

    /**
     * 加载静态图片
     *
     * @param img_url 图片地址
     */
    private void showPicImage(String img_url) {
        LogConfig.logDebug("set pic Image:" + img_url);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), img_url);
        requestBuilder.setPlaceholderRes(2131232201);
        requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
        ImageLoader.load(requestBuilder.build(), this);
    }

    public void setBanner(final String img_url, final String lottie_url) {
        // The counter rises before any branch, so a pending Lottie result from an earlier call is
        // ignored even when the new banner is not Lottie.
        bannerRequestId++;
        // 判断是否是Lottie动图
        if (WwdzConfigHelper.switchEnable("lottieEnable",false) && !TextUtils.isEmpty(lottie_url)) {
            final String url_temp = lottie_url.toLowerCase();
            boolean is_http_url = url_temp.startsWith("http://") || url_temp.startsWith("https://");
            // The test uses contains rather than endsWith, so a URL such as ".../a.json?v=1" still
            // counts as Lottie.
            if (is_http_url && url_temp.contains(".json")) {
                showLottieImage(img_url, lottie_url);
                return;
            }
        }

        // 2.判断是否使http:// 、https://开头的网络图片
        if (TextUtils.isEmpty(img_url)) {
            // set empty img
            showPicImage("");
            return;
        }
        String url_temp = img_url.toLowerCase();
        if (url_temp.startsWith("http://") || url_temp.startsWith("https://")) {
            if (url_temp.contains(".gif")) {
                // set gif Image
                showGifImage(img_url);
            } else {
                // set pic Image
                showPicImage(img_url);
            }
        } else {
            // set pic Image
            showPicImage(img_url);
        }
    }


    /**
     * A null composition is ignored. Otherwise the composition is set, image assets it references
     * are looked up under the "lottie/" assets folder, and playback starts.
     */
    public void onCompositionLoaded(LottieComposition composition) {
        if (composition == null) {
            return;
        }
        setComposition(composition);
        setImageAssetsFolder("lottie/");
        playAnimation();
    }

    @Override
    public TrackViewData makeTrackData(View childView, boolean isClick) {
        if (liveBanner == null && newBanner == null ) {
            return null;
        }
        if (trackData == null) {
            trackData = new TrackViewData();
        }
        String image = null;
        String jumpUrl = null;

        if (liveBanner != null) {
            trackData.setAgentTraceInfo_(liveBanner.agentTraceInfo_);
            image = liveBanner.image != null ? liveBanner.image.getUrl() : null;
            jumpUrl = liveBanner.jumpUrl;
        }
        if (newBanner != null) {
            trackData.setAgentTraceInfo_(newBanner.getAgentTraceInfo_());
            image = newBanner.getImageUrl();
            jumpUrl = newBanner.getJumpUrl();
        }

        trackData.setImage(image);
        trackData.setJumpUrl(jumpUrl);
        return trackData;
    }

    @Override
    public boolean ignoreCover() {
        return false;
    }

    @Override
    public boolean needStayTime() {
        return false;
    }


    @Override
    protected void onAttachedToWindow() {
        // The tracker is notified before the superclass handles each of these lifecycle callbacks.
        TrackApi.get().getViewManager().bindView(this).onAttachedToWindow(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        TrackApi.get().getViewManager().bindView(this).onDetachedFromWindow(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        TrackApi.get().getViewManager().bindView(this).onSizeChanged(this);
        super.onSizeChanged(w, h, oldW, oldH);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        TrackApi.get().getViewManager().bindView(this).onVisibilityChanged(this, visibility);
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * 设置活动Banner
     */
    public void setData(final LiveBannerBean liveBanner) {
        // A null banner or null context hides the view and keeps any previously stored model.
        // setData never clears newBanner, so tracking keeps reporting newBanner's values if
        // setNewData ran earlier.
        if (liveBanner == null) {
            setVisibility(GONE);
            return;
        }

        if (getContext() == null) {
            setVisibility(GONE);
            return;
        }
        this.liveBanner = liveBanner;

        LiveBannerBean.ImageBean image = liveBanner.image;
        setVisibility(VISIBLE);
        // A missing image object passes "", which takes the empty-URL path in setBanner unless the
        // Lottie path applies.
        setBanner(image != null ? image.getUrl() : "", liveBanner.lottieImg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump URL is read from the banner when the click happens.
                SchemeUtil.openUrl(getContext(), liveBanner.jumpUrl);
            }
        });
    }

    public void setNewData(final NewBannerModel item){
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        if (getContext() == null) {
            setVisibility(GONE);
            return;
        }
        newBanner = item;
        setVisibility(VISIBLE);
        setBanner(newBanner.getImageUrl(),newBanner.getLottieImg());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from the newBanner field at click time, not from the item
                // argument.
                String jumpUrl = newBanner.getJumpUrl();
                newBanner.getImageUrl();
                BannerBean bannerBean_ = new BannerBean();
                bannerBean_.setJumpUrl(jumpUrl);
                SchemeUtil.openUrl(getContext(), jumpUrl);
            }
        });
    }
}
